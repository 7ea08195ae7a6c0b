// Stands in for the Baidu location SDK's LocationClient (a device): while started it hands on, every scan span,
// the Android LocationManager's last network fix as a network (161) BDLocation, on the main looper, in GCJ-02 when
// the option's coordinate type asks for gcj02.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final Runnable scan = new Runnable() {
        @Override public void run() {
            Location fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // With no last fix nothing is delivered here, whereas Baidu's client still calls back
            // with a location whose type marks the failure.
            if (fix != null) {
                BDLocation loc = new BDLocation();
                loc.setLocType(161);
                loc.setLatitude(fix.getLatitude());
                loc.setLongitude(fix.getLongitude());
                // Only "gcj02" is converted here; any other type, bd09ll included, gets the raw
                // fix, whereas Baidu's client returns Baidu coordinates for bd09ll.
                if ("gcj02".equals(option.coorType)) {
                    GeoPoint p = CoordinateConvert.fromGpsToAMap(fix.getLatitude(), fix.getLongitude());
                    loc.setLatitude(p.getLatitudeE6() / 1e6);
                    loc.setLongitude(p.getLongitudeE6() / 1e6);
                }
                loc.setRadius(fix.getAccuracy());
                // The bearing is set whether or not needDeviceDirect was asked for, whereas
                // Baidu's client returns a direction only when it is requested.
                loc.setDirection(fix.getBearing());
                loc.setSpeed(fix.getSpeed());
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(loc);
            }
            // Any positive span repeats here, even one under 1000 ms, whereas Baidu's client
            // locates only once when the span is below 1000.
            if (option.scanSpan > 0) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) { this.context = context; }

    public void setLocOption(LocationClientOption option) { this.option = option; }
    public void registerLocationListener(BDLocationListener l) { listeners.add(l); }

    /** The first scan runs at once, then one every scan span. */
    public void start() {
        handler.removeCallbacks(scan);
        handler.post(scan);
    }

    public void stop() { handler.removeCallbacks(scan); }
}
