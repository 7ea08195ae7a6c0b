package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class GroupListButtonListener implements View.OnClickListener
{
    final GroupListFragment2 fragment;

    GroupListButtonListener(GroupListFragment2 groupListFragment)
    {
        fragment = groupListFragment;
    }

    /**
     * A click submits through the fragment's submitGroup.
     */
    public void onClick(View view)
    {
        ((GroupListFragment2)fragment).submitGroup();
    }
}
