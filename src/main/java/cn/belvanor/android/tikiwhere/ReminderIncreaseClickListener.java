/*
 * Forwards each tap to increaseReminder on the party edit screen given at construction; this class
 * does no range checks itself.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Raises the reminder by 15 minutes, but not above 60.
 */
class ReminderIncreaseClickListener implements View.OnClickListener {
    final PartyModifyActivity_ activity;

    ReminderIncreaseClickListener(PartyModifyActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.increaseReminder();
    }
}
