package cn.belvanor.android.tikiwhere.location;

import android.location.Location;

class SourceListener implements LocationCallback {
    final LocationSource2 source;

    SourceListener(LocationSource2 source) {
        this.source = source;
    }

    @Override
    public void onLocation(Location location) {
        // the cached copy has its accuracy capped at 500 m
        this.source.lastLocation = new Location(location);
        if (this.source.lastLocation.getAccuracy() > 500.0f) {
            this.source.lastLocation.setAccuracy(500.0f);
        }
        // Iterates a snapshot so listeners can add or remove themselves during the call. They get
        // the original location, not the capped copy.
        for (LocationCallback listener : this.source.listeners.toArray(new LocationCallback[0])) {
            listener.onLocation(location);
        }
    }
}
