/*
 * Shares one provider among many location listeners. The provider runs while at least one listener
 * is registered, and the last known location is replayed to each new listener. All access to the
 * list and the location holds the instance lock.
 */
package cn.belvanor.android.tikiwhere.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public abstract class LocationSource {
    private static Logger LOG = org.slf4j.LoggerFactory.getLogger(LocationSource.class);
    /**
     * Null until a location arrives; addListener replays it only when it is set.
     */
    Location lastLocation;
    List<LocationCallback> listeners = new ArrayList<>();
    /**
     * Runs during field initialisation, before any subclass constructor body, so createProvider
     * must not rely on subclass fields.
     */
    private final BaseProvider provider = createProvider(new SourceListener(this));

    public synchronized void addListener(LocationCallback listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
            // The provider starts with the first listener and stops in removeListener when the
            // last one leaves. Duplicates are ignored.
            if (this.listeners.size() == 1) {
                this.provider.start();
            }
            if (this.lastLocation != null) {
                // The new listener is called at once, while the lock is still held.
                listener.onLocation(this.lastLocation);
            }
        }
    }

    public synchronized void removeListener(LocationCallback listener) {
        if (listener != null) {
            // stop runs whenever the list is empty after this call, even when the listener was not
            // in it.
            this.listeners.remove(listener);
            if (this.listeners.size() == 0) {
                this.provider.stop();
            }
        }
    }

    public synchronized Location getLastLocation() {
        return this.lastLocation;
    }

    /**
     * Called once per instance, while the provider field is being initialised.
     */
    protected abstract BaseProvider createProvider(LocationCallback locationCallback);
}
