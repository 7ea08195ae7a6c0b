/*
 * Single-method sink through which providers hand each location onward.
 */
package cn.belvanor.android.tikiwhere.location;

import android.location.Location;

public interface LocationCallback {
    void onLocation(Location location);
}
