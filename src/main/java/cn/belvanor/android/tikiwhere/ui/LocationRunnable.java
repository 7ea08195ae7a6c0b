package cn.belvanor.android.tikiwhere.ui;

import cn.belvanor.android.tikiwhere.event.LocationEvent;

/**
 * Captures one LocationEvent so deliverLocationEvent gets it whenever this runs.
 */
class LocationRunnable implements Runnable {
    final InjectedMapFragment owner;
    final LocationEvent location;

    LocationRunnable(InjectedMapFragment owner, LocationEvent location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void run() {
        owner.deliverLocationEvent(location);
    }
}
