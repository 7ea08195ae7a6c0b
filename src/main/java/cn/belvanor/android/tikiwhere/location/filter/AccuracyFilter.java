/*
 * Keeps the previous position when it was more accurate and the new fix is close to it in space or
 * time.
 */
package cn.belvanor.android.tikiwhere.location.filter;

import android.location.Location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class AccuracyFilter extends LocationFilter {
    private Location lastLocation;

    @Override
    public boolean accept(Location loc) {
        boolean result = false;
        if (this.lastLocation != null) {
            float d = AMapUtils.calculateLineDistance(new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude()), new LatLng(loc.getLatitude(), loc.getLongitude()));
            // Example: previous accuracy 20 m, new 50 m, 3000 ms apart gives true, and the fix
            // takes accuracy 20.
            if (this.lastLocation.getAccuracy() < loc.getAccuracy() && (d < this.lastLocation.getAccuracy() || loc.getTime() - this.lastLocation.getTime() < 6000)) {
                result = true;
                replaceCoordinates(loc, this.lastLocation);
            }
        }
        // Stored after any replacement, so a kept better position carries forward.
        this.lastLocation = loc;
        return result;
    }
}
