/*
 * Click handler for the map button that opens the map picker with request code 1 through
 * openMapPicker.
 */
package cn.belvanor.android.tikiwhere.address;

import android.view.View;

class OpenMapClickListener implements View.OnClickListener {
  final AddressPickerActivity_ activity;

  OpenMapClickListener(AddressPickerActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.openMapPicker();
  }
}
