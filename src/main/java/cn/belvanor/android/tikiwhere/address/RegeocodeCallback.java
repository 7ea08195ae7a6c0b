/*
 * Listener for the AMap geocode search that uses only reverse-geocode results. It fills in the
 * picked address's name and reveals it on the screen.
 */
package cn.belvanor.android.tikiwhere.address;

import android.view.View;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Names the point picked on the map from the reverse geocode, then shows it with its marker.
 */
class RegeocodeCallback implements GeocodeSearch.OnGeocodeSearchListener {
  final BaseMapPickerActivity activity;

  RegeocodeCallback(BaseMapPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int responseCode) {
    // Only code 0 is handled; any other code leaves the progress bar showing and the confirm
    // button as it was.
    if (responseCode == 0) {
      // The name is stored before the marker is drawn, so showAddressMarker gets the named
      // address.
      activity.selectedAddress.name = result.getRegeocodeAddress().getFormatAddress();
      activity.addressText.setText(activity.selectedAddress.name);
      activity.progressBar.setVisibility(View.GONE);
      activity.showAddressMarker(activity.selectedAddress);
      activity.confirmButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int responseCode) {
    // Do nothing.
  }
}
