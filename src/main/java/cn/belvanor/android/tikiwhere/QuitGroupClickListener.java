/*
 * Binds a view's taps to leaving the group on the group screen. The activity is fixed at
 * construction and held by the listener.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

class QuitGroupClickListener
    implements View.OnClickListener
{

    final GroupActivity_ activity;

    QuitGroupClickListener(GroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click calls quitGroup on the activity given at construction.
        activity.quitGroup();
    }

}
