/*
 * Builds the intent that opens AddressPickerActivity_ and starts it for a result. It prefers a
 * support fragment, then a platform fragment, then the context.
 */
package cn.belvanor.android.tikiwhere.address;

import android.app.Fragment;
import android.content.Context;

public class AddressPickerIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<AddressPickerIntentBuilder> {
  /**
   * Both fragment fields are private and never assigned in this class, so startForResult always
   * falls through to the base builder.
   */
  private Fragment fragment;

  private android.support.v4.app.Fragment supportFragment;

  public AddressPickerIntentBuilder(Context context) {
    super(context, AddressPickerActivity_.class);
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
}
