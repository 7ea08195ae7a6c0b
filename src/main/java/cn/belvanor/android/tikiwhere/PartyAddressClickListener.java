/*
 * Forwards each tap on its view to openAddressPicker on the edit screen given at construction.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Opens the address picker when its view is tapped.
 */
class PartyAddressClickListener implements View.OnClickListener {
    final PartyModifyActivity_ activity;

    PartyAddressClickListener(PartyModifyActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.openAddressPicker();
    }
}
