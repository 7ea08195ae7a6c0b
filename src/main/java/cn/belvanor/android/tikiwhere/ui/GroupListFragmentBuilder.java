package cn.belvanor.android.tikiwhere.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class GroupListFragmentBuilder extends FragmentBuilder<GroupListFragmentBuilder, GroupListFragment>
{
    /**
     * Always builds GroupListFragment2, so views are bound and reloads run on the main thread.
     */
    public GroupListFragment build()
    {
        GroupListFragment frag_ = new GroupListFragment2();
        frag_.setArguments(args);
        return frag_;
    }

}
