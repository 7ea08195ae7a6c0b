/*
 * Builds the intent that opens DesMapPickerActivity_, optionally carrying a selected address as
 * JSON, and starts it for a result.
 */
package cn.belvanor.android.tikiwhere.address;

import android.app.Fragment;
import android.content.Context;

public class DesMapPickerIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<DesMapPickerIntentBuilder> {
  /**
   * Both fragment fields are private and never assigned in this class, so startForResult always
   * falls through to the base builder.
   */
  private Fragment fragment;

  private android.support.v4.app.Fragment supportFragment;

  public DesMapPickerIntentBuilder(Context context) {
    super(context, DesMapPickerActivity_.class);
  }

  @Override
  public void startForResult(int requestCode) {
    if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else if (fragment != null) {
      fragment.startActivityForResult(intent, requestCode);
    } else {
      super.startForResult(requestCode);
    }
  }

  /**
   * Stores the JSON under "selectedAddressJson", the key that DesMapPickerActivity_.injectExtras
   * reads back.
   */
  public DesMapPickerIntentBuilder withSelectedAddress(String selectedAddress) {
    return super.extra("selectedAddressJson", selectedAddress);
  }
}
