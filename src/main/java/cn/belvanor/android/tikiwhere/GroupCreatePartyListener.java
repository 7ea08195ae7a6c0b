/*
 * Click handler that forwards to GroupActivity's createParty, which logs an analytics event and
 * opens the party editor for the group.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

class GroupCreatePartyListener implements View.OnClickListener {

    final GroupActivity_ activity;

    GroupCreatePartyListener(GroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createParty();
    }
}
