/*
 * Forwards each tap on its view to submit on the edit screen given at construction.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Validates the form and sends the party when tapped.
 */
class PartySubmitClickListener implements View.OnClickListener {
    final PartyModifyActivity_ activity;

    PartySubmitClickListener(PartyModifyActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.submit();
    }
}
