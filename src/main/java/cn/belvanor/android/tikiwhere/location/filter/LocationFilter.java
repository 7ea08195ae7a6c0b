package cn.belvanor.android.tikiwhere.location.filter;

import android.location.Location;
import android.os.Bundle;

public abstract class LocationFilter {
    /**
     * Returns true if the location was handled, which stops the remaining filters.
     */
    public abstract boolean accept(Location location);

    // keeps the original values in the extras, then copies position and accuracy from loc
    static void replaceCoordinates(Location newLoc, Location loc) {
        // Extras are created if they are missing. A second replacement overwrites the saved keys,
        // so only the most recent earlier values remain.
        if (newLoc.getExtras() == null) {
            newLoc.setExtras(new Bundle());
        }
        newLoc.getExtras().putString("Latitude", newLoc.getLatitude() + "");
        newLoc.getExtras().putString("Longitude", newLoc.getLongitude() + "");
        newLoc.getExtras().putString("Accuracy", newLoc.getAccuracy() + "");
        newLoc.setLatitude(loc.getLatitude());
        newLoc.setLongitude(loc.getLongitude());
        // Time, bearing and speed stay as they were in newLoc.
        newLoc.setAccuracy(loc.getAccuracy());
    }
}
