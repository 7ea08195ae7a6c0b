/*
 * Reacts to the destination toggle: turning it on opens the address picker unless a destination is
 * already set, and turning it off clears the destination and restores the placeholder label.
 */
package cn.belvanor.android.tikiwhere;

import android.widget.CompoundButton;

import cn.belvanor.android.tikiwhere.address.AddressPickerActivity_;

import com.umeng.analytics.MobclickAgent;

class DestinationToggleListener implements CompoundButton.OnCheckedChangeListener {

    final CreateShareActivity activity;

    DestinationToggleListener(CreateShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Skipping the picker when a destination exists lets InviteSharingCallback check the
            // toggle after prefilling without launching it.
            if (activity.destination == null) {
                MobclickAgent.onEvent(TikiApplication.getInstance(), "btn_setting_destination");
                // Request code 1 matches the case handled in CreateShareActivity.onActivityResult.
                AddressPickerActivity_.createIntentBuilder(activity).startForResult(1);
            }
        } else {
            activity.destination = null;
            activity.destinationLabel.setText("目的地(可选)");
        }
    }

}
