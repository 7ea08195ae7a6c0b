/*
 * Opens the system location settings from the GPS warning dialog; this path does not call
 * sendSharingRequest.
 */
package cn.belvanor.android.tikiwhere;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {

    final CreateShareActivity activity;

    LocationSettingsListener(CreateShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}
