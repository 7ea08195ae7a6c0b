/*
 * Binds a view's taps to the group screen's member adding. The activity reference is fixed at
 * construction and is held as long as the listener is.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

class AddMemberClickListener
    implements View.OnClickListener
{

    final GroupActivity_ activity;

    AddMemberClickListener(GroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click calls addMember on the activity given at construction.
        activity.addMember();
    }

}
