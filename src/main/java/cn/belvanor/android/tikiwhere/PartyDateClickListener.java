/*
 * Forwards each tap on its view to showDatePicker on the edit screen given at construction.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Opens the date picker when its view is tapped.
 */
class PartyDateClickListener implements View.OnClickListener {
    final PartyModifyActivity_ activity;

    PartyDateClickListener(PartyModifyActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showDatePicker();
    }
}
