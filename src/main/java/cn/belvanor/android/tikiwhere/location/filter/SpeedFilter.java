/*
 * Rejects a jump faster than 83 m/s from the previous fix by restoring the previous position,
 * accuracy and time.
 */
package cn.belvanor.android.tikiwhere.location.filter;

import android.location.Location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class SpeedFilter extends LocationFilter {
    private static final float FILTER_SPEED = 83.0f;
    private Location lastLocation;

    @Override
    public boolean accept(Location loc) {
        boolean result = false;
        if (this.lastLocation != null) {
            float d = AMapUtils.calculateLineDistance(new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude()), new LatLng(loc.getLatitude(), loc.getLongitude()));
            // Metres times 1000 over milliseconds gives m/s; 1000 m in 10000 ms is 100 m/s, over
            // the limit. Equal times are skipped to avoid dividing by zero.
            if (loc.getTime() - this.lastLocation.getTime() != 0 && Math.abs((1000.0f * d) / ((float) (loc.getTime() - this.lastLocation.getTime()))) > FILTER_SPEED) {
                result = true;
                replaceCoordinates(loc, this.lastLocation);
                loc.setTime(this.lastLocation.getTime());
            }
        }
        this.lastLocation = loc;
        return result;
    }
}
