/*
 * Location source that hands the map the activity's stored last location once, when the
 * my-location layer activates; it never requests live updates.
 */
package cn.belvanor.android.tikiwhere.address;

import com.amap.api.maps.LocationSource;

class MyLocationSource implements LocationSource {
    final BaseMapPickerActivity activity;

    MyLocationSource(BaseMapPickerActivity activity) {
        this.activity = activity;
    }

    @Override public void activate(OnLocationChangedListener onLocationChangedListener) {
        onLocationChangedListener.onLocationChanged(activity.currentLocation);
    }

    @Override public void deactivate() {
        // Do Nothing.
    }
}
