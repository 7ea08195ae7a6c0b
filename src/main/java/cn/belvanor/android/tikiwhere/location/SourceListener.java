package cn.belvanor.android.tikiwhere.location;

import android.location.Location;

class SourceListener implements LocationCallback {
    final LocationSource source;

    SourceListener(LocationSource source) {
        this.source = source;
    }

    @Override
    public void onLocation(Location location) {
        // the cached copy has its accuracy capped at 500 m
        Location capped = new Location(location);
        if (capped.getAccuracy() > 500.0f) {
            capped.setAccuracy(500.0f);
        }
        LocationCallback[] listeners;
        // Cached and copied under the source's lock, which addListener and removeListener hold.
        synchronized (this.source) {
            this.source.lastLocation = capped;
            listeners = this.source.listeners.toArray(new LocationCallback[0]);
        }
        // Iterates a snapshot so listeners can add or remove themselves during the call. They get
        // the original location, not the capped copy.
        for (LocationCallback listener : listeners) {
            listener.onLocation(location);
        }
    }
}
