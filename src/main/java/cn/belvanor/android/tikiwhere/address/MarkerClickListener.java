/*
 * Marker tap handler that opens a text input dialog when the tapped marker is the address marker;
 * the entered text comes back through the activity's TextInputEvent handler.
 */
package cn.belvanor.android.tikiwhere.address;

import cn.belvanor.android.tikiwhere.ui.TextInputDialogFragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener {
  final BaseMapPickerActivity activity;

  MarkerClickListener(BaseMapPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    if (marker.equals(this.activity.addressMarker)) {
      TextInputDialogFragment.newBuilder().build().show(activity.getFragmentManager(), "dialog");
    }
    // Returning false lets the map also run its default marker click behaviour.
    return false;
  }
}
