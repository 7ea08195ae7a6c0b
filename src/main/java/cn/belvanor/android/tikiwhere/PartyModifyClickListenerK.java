package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Validates the form and sends the party when tapped.
 */
class PartyModifyClickListenerK implements View.OnClickListener {
    final PartyModifyActivity_ activity;

    PartyModifyClickListenerK(PartyModifyActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.submit();
    }
}
