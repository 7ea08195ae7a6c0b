/*
 * Merges the GPS and Baidu providers into one stream: their fixes come back through onLocation,
 * pass an ordered filter chain that may rewrite them, and go on to the outer callback. GPS joins
 * at construction if enabled, or later once it becomes enabled.
 */
package cn.belvanor.android.tikiwhere.location;

import android.location.Location;
import android.location.LocationManager;

import cn.belvanor.android.core.util.CrashReporter;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.location.filter.AccuracyFilter;
import cn.belvanor.android.tikiwhere.location.filter.GpsFallbackFilter;
import cn.belvanor.android.tikiwhere.location.filter.LocationFilter;
import cn.belvanor.android.tikiwhere.location.filter.OutlierFilter;
import cn.belvanor.android.tikiwhere.location.filter.SpeedFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;

public class FusedProvider extends BaseProvider implements LocationCallback {
    private static Logger LOG = org.slf4j.LoggerFactory.getLogger(FusedProvider.class);
    private LocationCallback callback;
    private List<LocationFilter> filters = new ArrayList<>();
    /**
     * Evaluated as a field initialiser, before the constructor body reads it.
     */
    private transient boolean gpsEnabled = getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    private List<BaseProvider> providers = new ArrayList<>();

    public FusedProvider(LocationCallback callback) {
        if (this.gpsEnabled) {
            this.providers.add(new GpsProvider(this));
        }
        this.providers.add(new BaiduProvider(this));
        // Order matters: the first filter whose accept returns true ends the chain, so a GPS fix
        // accepted by GpsFallbackFilter skips the others.
        this.filters.add(new GpsFallbackFilter());
        this.filters.add(new AccuracyFilter());
        this.filters.add(new SpeedFilter());
        this.filters.add(new OutlierFilter());
        this.callback = callback;
    }

    /**
     * Synchronized so filter state and the provider list are updated by one caller at a time.
     */
    @Override
    public synchronized void onLocation(Location location) {
        // GPS may have been switched on after creation; add its provider lazily
        if (!this.gpsEnabled) {
            this.gpsEnabled = getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
            // Once true the flag is never re-read, so at most one GpsProvider is added here, and
            // only if none was added at construction.
            if (this.gpsEnabled) {
                GpsProvider gpsProvider = new GpsProvider(this);
                gpsProvider.start();
                this.providers.add(gpsProvider);
            }
        }
        LOG.info("onLocationChanged:" + location);
        // the first filter that handles the location stops the chain
        Iterator<LocationFilter> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().accept(location)) {
                break;
            }
        }
        // Runs whether or not a filter handled the fix, possibly with rewritten coordinates.
        this.callback.onLocation(location);
    }

    @Override
    public void start() {
        LOG.info("Start Provider");
        for (BaseProvider provider : this.providers) {
            try {
                // Errors are reported per provider, so one failure does not stop the rest.
                provider.start();
            } catch (Exception e) {
                CrashReporter.report(TikiApplication.getInstance(), e);
            }
        }
    }

    @Override
    public void stop() {
        LOG.info("Stop Provider");
        for (BaseProvider provider : this.providers) {
            try {
                provider.stop();
            } catch (Exception e) {
                CrashReporter.report(TikiApplication.getInstance(), e);
            }
        }
    }
}
