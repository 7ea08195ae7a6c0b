/*
 * Forwards each tap on its view to showTimePicker on the edit screen given at construction.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Opens the time picker when its view is tapped.
 */
class PartyTimeClickListener implements View.OnClickListener {
    final PartyModifyActivity_ activity;

    PartyTimeClickListener(PartyModifyActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showTimePicker();
    }
}
