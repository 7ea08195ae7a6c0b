/*
 * Forwards taps on the group list's submit view to createGroup on the generated fragment given at
 * construction.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class CreateGroupClickListener implements View.OnClickListener
{
    final GroupListFragment_ fragment;

    CreateGroupClickListener(GroupListFragment_ groupListFragment)
    {
        fragment = groupListFragment;
    }

    /**
     * A click submits through the fragment's createGroup.
     */
    public void onClick(View view)
    {
        fragment.createGroup();
    }
}
