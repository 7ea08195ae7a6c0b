/*
 * Turns each Baidu fix into an android Location for the callback held by the init task; the
 * location type decides whether it is logged, forwarded or dropped.
 */
package cn.belvanor.android.tikiwhere.location;

import android.location.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import cn.belvanor.android.core.util.ServerClock;

class BaiduListener implements BDLocationListener {
    final BaiduInitTask task;

    BaiduListener(BaiduInitTask task) {
        this.task = task;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only types 61 and 161 are forwarded; the listed codes are logged and any other type is
        // dropped silently.
        switch (location.getLocType()) {
            case 0:
            case 62:
            case 63:
            case 67:
            case 68:
            case 167:
                BaiduProvider.LOG.info("onReceiveLocationError:" + location.getLocType());
                break;
            case 61:
                // Tagged "gps", which matches the GPS provider name, so GpsFallbackFilter treats
                // these fixes as GPS fixes.
                android.location.Location loc = new android.location.Location("gps");
                loc.setLatitude(location.getLatitude());
                loc.setLongitude(location.getLongitude());
                loc.setAccuracy(location.getRadius());
                // The fix time is replaced by ServerClock time, as GpsListener also does.
                loc.setTime(ServerClock.currentTimeMillis());
                loc.setBearing(location.getDirection());
                loc.setSpeed(location.getSpeed());
                this.task.listener.onLocation(loc);
                break;
            case 161:
                // Same mapping, tagged "baidu", so GpsFallbackFilter may swap in a recent GPS
                // position.
                android.location.Location loc2 = new android.location.Location("baidu");
                loc2.setLatitude(location.getLatitude());
                loc2.setLongitude(location.getLongitude());
                loc2.setAccuracy(location.getRadius());
                loc2.setTime(ServerClock.currentTimeMillis());
                loc2.setBearing(location.getDirection());
                loc2.setSpeed(location.getSpeed());
                this.task.listener.onLocation(loc2);
                break;
            default:
                break;
        }
    }
}
