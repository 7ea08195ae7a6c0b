/*
 * One-shot camera listener. On the first camera change after a passed-in address is shown, it
 * moves the camera so both the last stored location and the selected address fit in view, using a
 * padding taken from resources. It then removes itself, so later pans and zooms are left alone. If
 * no location is stored, it stays registered and does nothing.
 */
package cn.belvanor.android.tikiwhere.address;

import android.location.Location;

import cn.belvanor.android.tikiwhere.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.google.gson.Gson;

class FitBoundsCameraListener implements AMap.OnCameraChangeListener {
    final BaseMapPickerActivity activity;

    FitBoundsCameraListener(BaseMapPickerActivity activity) {
        this.activity = activity;
    }

    @Override public void onCameraChange(CameraPosition cameraPosition) {
        // Reads the stored location afresh instead of using activity.currentLocation.
        if (activity.locationStore.getLastLocationJson().exists()) {
            Location location =
                new Gson().fromJson(activity.locationStore.getLastLocationJson().get(), Location.class);
            if (location != null) {
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                LatLng selectedPoint =
                    new LatLng(activity.selectedAddress.position.lat,
                        activity.selectedAddress.position.lng);
                // getDimension returns pixels, and the cast drops the fraction.
                int padding = (int) activity.getResources().getDimension(R.dimen.zoom_map_fitall_padding);
                activity.mapView.getMap().moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        LatLngBounds.builder().include(point).include(selectedPoint).build(),
                        padding));
            }

            // Once and for all.
            activity.mapView.getMap().setOnCameraChangeListener(null);
        }
    }

    @Override public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }
}
