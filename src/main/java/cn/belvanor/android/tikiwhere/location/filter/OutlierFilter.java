package cn.belvanor.android.tikiwhere.location.filter;

import android.location.Location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.LinkedList;

public class OutlierFilter extends LocationFilter {
    private static final float ALLOWED_DEVIATION = 3.0f;
    private static final int BUFFER_SIZE = 5;
    private static final int LOCATION_SKIP_TOLERANCE = 3;
    private int outlierCount = 0;
    private LinkedList<Location> window = new LinkedList<>();

    @Override
    public boolean accept(Location loc) {
        // Fixes are only tested once five are buffered. The head is the oldest.
        if (this.window.size() == BUFFER_SIZE) {
            Location oldest = this.window.get(0);
            Location newest = this.window.get(4);
            // average speed over the buffered locations
            float averageSpeed = Math.abs(AMapUtils.calculateLineDistance(new LatLng(oldest.getLatitude(), oldest.getLongitude()), new LatLng(newest.getLatitude(), newest.getLongitude())) * 1000.0f / (newest.getTime() - oldest.getTime()));
            // A fix moving away from newest faster than (average + 3) * 5 m/s is an outlier.
            // For example, an average of 2 m/s allows up to 25 m/s.
            if (Math.abs(AMapUtils.calculateLineDistance(new LatLng(loc.getLatitude(), loc.getLongitude()), new LatLng(newest.getLatitude(), newest.getLongitude())) * 1000.0f / (loc.getTime() - newest.getTime())) > (averageSpeed + ALLOWED_DEVIATION) * 5.0f) {
                loc.setLatitude(newest.getLatitude());
                loc.setLongitude(newest.getLongitude());
                loc.setAccuracy(newest.getAccuracy());
                // On every fourth outlier the count resets and the oldest entry is dropped, so the
                // next fix refills the window without a check.
                this.outlierCount++;
                if (this.outlierCount <= LOCATION_SKIP_TOLERANCE) {
                    return true;
                }
                this.outlierCount = 0;
                this.window.poll();
                return true;
            }
            this.window.poll();
            this.window.add(loc);
        } else {
            this.window.add(loc);
        }
        return false;
    }
}
