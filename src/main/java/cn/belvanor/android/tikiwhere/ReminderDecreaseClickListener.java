/*
 * Forwards each tap to decreaseReminder on the party edit screen given at construction; this class
 * does no range checks itself.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Lowers the reminder by 15 minutes, but not below 15.
 */
class ReminderDecreaseClickListener implements View.OnClickListener {
    final PartyModifyActivity_ activity;

    ReminderDecreaseClickListener(PartyModifyActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.decreaseReminder();
    }
}
