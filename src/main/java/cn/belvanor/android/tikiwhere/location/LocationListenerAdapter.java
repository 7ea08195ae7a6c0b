/*
 * Empty LocationListener for this package. A subclass overrides only the callbacks it needs, and
 * every other location or provider notification is dropped.
 */
package cn.belvanor.android.tikiwhere.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * A LocationListener that ignores every call; subclasses override what they need.
 */
class LocationListenerAdapter implements LocationListener {
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
