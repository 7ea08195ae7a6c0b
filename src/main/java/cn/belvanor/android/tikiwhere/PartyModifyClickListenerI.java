package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Opens the date picker when its view is tapped.
 */
class PartyModifyClickListenerI implements View.OnClickListener {
    final PartyModifyActivity_ activity;

    PartyModifyClickListenerI(PartyModifyActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showDatePicker();
    }
}
