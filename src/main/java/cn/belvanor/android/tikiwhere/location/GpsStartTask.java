/*
 * Requests GPS updates for the provider's listener with a 5000 ms minimum interval and no minimum
 * distance.
 */
package cn.belvanor.android.tikiwhere.location;

import android.location.LocationManager;

class GpsStartTask implements Runnable {
    final GpsProvider provider;

    GpsStartTask(GpsProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        this.provider.getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 0.0f, this.provider.listener);
    }
}
