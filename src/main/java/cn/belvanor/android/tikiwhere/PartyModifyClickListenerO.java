package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Raises the reminder by 15 minutes, but not above 60.
 */
class PartyModifyClickListenerO implements View.OnClickListener {
    final PartyModifyActivity_ activity;

    PartyModifyClickListenerO(PartyModifyActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.increaseReminder();
    }
}
