package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Opens the address picker when its view is tapped.
 */
class PartyModifyClickListenerH implements View.OnClickListener {
    final PartyModifyActivity_ activity;

    PartyModifyClickListenerH(PartyModifyActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.openAddressPicker();
    }
}
