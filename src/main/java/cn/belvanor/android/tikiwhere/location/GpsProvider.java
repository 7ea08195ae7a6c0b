/*
 * Registers and removes one GpsListener with the system LocationManager through tasks posted to a
 * main-looper handler.
 */
package cn.belvanor.android.tikiwhere.location;

import android.location.LocationListener;
import android.os.Handler;

import cn.belvanor.android.tikiwhere.TikiApplication;

public class GpsProvider extends BaseProvider {
    private Handler handler = new Handler(TikiApplication.getInstance().getMainLooper());
    LocationListener listener;

    public GpsProvider(LocationCallback callback) {
        // Created once so stop removes the same listener object that start registered.
        this.listener = new GpsListener(this, callback);
    }

    @Override
    public void start() {
        this.handler.post(new GpsStartTask(this));
    }

    @Override
    public void stop() {
        this.handler.post(new GpsStopTask(this));
    }
}
