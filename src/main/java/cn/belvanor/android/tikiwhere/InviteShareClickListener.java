/*
 * Forwards each tap to sendInvite on the invite screen given at construction.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

class InviteShareClickListener implements View.OnClickListener {

    final InviteShareActivity_ activity;

    InviteShareClickListener(InviteShareActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendInvite();
    }
}
