package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class GroupListButtonListener implements View.OnClickListener
{
    final GroupListFragment_ fragment;

    GroupListButtonListener(GroupListFragment_ groupListFragment)
    {
        fragment = groupListFragment;
    }

    /**
     * A click submits through the fragment's submitGroup.
     */
    public void onClick(View view)
    {
        ((GroupListFragment_)fragment).submitGroup();
    }
}
