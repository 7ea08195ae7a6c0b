/*
 * Click handler for the locate button that recenters the map picker on the last stored location
 * through centerOnCurrentLocation.
 */
package cn.belvanor.android.tikiwhere.address;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
    final DesMapPickerActivity_ activity;

    LocateClickListener(DesMapPickerActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.centerOnCurrentLocation();
    }
}
