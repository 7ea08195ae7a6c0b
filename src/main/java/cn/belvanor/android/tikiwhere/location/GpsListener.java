/*
 * Receives raw GPS fixes, converts them to AMap coordinates in place, stamps them with ServerClock
 * time instead of the device fix time, and forwards them to the callback.
 */
package cn.belvanor.android.tikiwhere.location;

import android.location.Location;

import cn.belvanor.android.core.util.ServerClock;

class GpsListener extends LocationListenerAdapter {
    final GpsProvider provider;
    final LocationCallback callback;

    GpsListener(GpsProvider provider, LocationCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.provider.toAMapCoordinates(location);
        location.setTime(ServerClock.currentTimeMillis());
        this.callback.onLocation(location);
    }
}
