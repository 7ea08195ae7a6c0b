/*
 * Adapts the search activity's address list into reusable row views. The row whose item is the
 * activity's selected address is marked checked once that address has a position, or shows
 * progress while it has none.
 */
package cn.belvanor.android.tikiwhere.address;

import android.view.View;
import android.view.ViewGroup;

import cn.belvanor.android.tikiwhere.view.AddressItemView;
import cn.belvanor.android.tikiwhere.view.InflatedAddressItemView;

class AddressAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<AddressItem> {
  final AddressSearchActivity activity;

  AddressAdapter(AddressSearchActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * Rows for other items are bound, but keep whatever checked and progress state the recycled view
   * already had.
   */
  @Override public View getView(int position, View view, ViewGroup viewGroup) {
    AddressItemView addressView = (AddressItemView) view;
    if (addressView == null) {
      addressView = InflatedAddressItemView.create(activity);
    }
    addressView.bindAddress(getItem(position));
    // This is an identity comparison: only the very same AddressItem instance counts as the
    // selected one.
    if (getItem(position) == activity.selectedAddress) {
      addressView.setChecked(activity.selectedAddress.position != null);
      addressView.setProgressStatus(!(activity.selectedAddress.position != null));
    }
    return addressView;
  }
}
