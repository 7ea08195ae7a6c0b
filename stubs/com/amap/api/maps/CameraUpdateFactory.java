// Stands in for the AMap SDK's CameraUpdateFactory: bounds move the camera to their centre, zoom kept.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(latLng, zoom); }

    /**
     * The padding is ignored and the current zoom is kept. The SDK picks the zoom that fits the
     * bounds inside the padding.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds b, int padding) {
        return new CameraUpdate(new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                (b.southwest.longitude + b.northeast.longitude) / 2), Float.NaN);
    }
}
