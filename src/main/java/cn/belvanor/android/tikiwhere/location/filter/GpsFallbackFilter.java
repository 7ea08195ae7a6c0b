/*
 * Records each GPS-tagged fix and ends the chain with it; a non-GPS fix gets the last GPS position
 * if that is under 60000 ms old.
 */
package cn.belvanor.android.tikiwhere.location.filter;

import android.location.Location;
import android.location.LocationManager;

public class GpsFallbackFilter extends LocationFilter {
    private Location lastGpsLocation;

    @Override
    public boolean accept(Location loc) {
        if (LocationManager.GPS_PROVIDER.equals(loc.getProvider())) {
            this.lastGpsLocation = loc;
        } else if (this.lastGpsLocation == null || System.currentTimeMillis() - this.lastGpsLocation.getTime() >= 60000) {
            // False lets the later filters handle the fix.
            return false;
        } else {
            replaceCoordinates(loc, this.lastGpsLocation);
        }
        return true;
    }
}
