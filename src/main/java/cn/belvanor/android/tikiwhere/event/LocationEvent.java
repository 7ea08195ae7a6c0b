package cn.belvanor.android.tikiwhere.event;

import android.location.Location;

/**
 * Wraps one location fix; LocationRunnable passes it to deliverLocationEvent.
 */
public class LocationEvent {
    public final Location location;

    public LocationEvent(Location location) {
        this.location = location;
    }
}
