/*
 * Base for location sources: subclasses implement start and stop, and share helpers for the system
 * LocationManager and for converting GPS coordinates to AMap coordinates in place.
 */
package cn.belvanor.android.tikiwhere.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cn.belvanor.android.tikiwhere.TikiApplication;

import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;

public abstract class BaseProvider {
    public abstract void start();

    public abstract void stop();

    protected LocationManager getLocationManager() {
        return (LocationManager) TikiApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Mutates the given location; null is ignored. The E6 values are divided by a million, so
     * 39915000 becomes 39.915 degrees.
     */
    protected void toAMapCoordinates(Location location) {
        if (location != null) {
            GeoPoint amap = CoordinateConvert.fromGpsToAMap(location.getLatitude(), location.getLongitude());
            location.setLatitude(amap.getLatitudeE6() / 1000000.0d);
            location.setLongitude(amap.getLongitudeE6() / 1000000.0d);
        }
    }
}
