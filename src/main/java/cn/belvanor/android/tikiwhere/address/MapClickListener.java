/*
 * Map tap handler used when no address was passed in. It records the tapped coordinates in the
 * activity's selected address, creating one if needed, removes the old marker and shows a
 * transparent progress bar. It then starts a reverse geocode for the point, whose result goes to
 * the activity's RegeocodeCallback.
 */
package cn.belvanor.android.tikiwhere.address;

import android.graphics.Color;
import android.view.View;

import cn.belvanor.android.tikiwhere.ws.event.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

class MapClickListener implements AMap.OnMapClickListener {
    final BaseMapPickerActivity activity;

    MapClickListener(BaseMapPickerActivity activity) {
        this.activity = activity;
    }

    @Override public void onMapClick(LatLng latLng) {
        if (activity.selectedAddress == null) {
            activity.selectedAddress = new AddressItem();
        }
        if (activity.addressMarker != null) {
            activity.addressMarker.remove();
        }
        // The position is set before the lookup, so the tapped point is kept even if the reverse
        // geocode fails.
        activity.selectedAddress.position = new Point(latLng.latitude, latLng.longitude);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setBackgroundColor(Color.TRANSPARENT);
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 200 meters of the point, with the coordinates given in the AMAP system.
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);// 范围米,可设置米数
        // geocodeSearch exists only after initGeocoder, which is also what registers this
        // listener.
        activity.geocodeSearch.getFromLocationAsyn(query);
    }
}
