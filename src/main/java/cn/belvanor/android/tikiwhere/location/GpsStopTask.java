/*
 * Unregisters the provider's listener from the LocationManager, ending GPS updates started by
 * GpsStartTask.
 */
package cn.belvanor.android.tikiwhere.location;

class GpsStopTask implements Runnable {
    final GpsProvider provider;

    GpsStopTask(GpsProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        this.provider.getLocationManager().removeUpdates(this.provider.listener);
    }
}
