package cn.belvanor.android.tikiwhere.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class GroupListFragmentBuilder extends FragmentBuilder<GroupListFragmentBuilder, GroupListFragment>
{
    /**
     * Always builds GroupListFragment_, so views are bound and reloads run on the main thread.
     */
    public GroupListFragment build()
    {
        GroupListFragment frag_ = new GroupListFragment_();
        frag_.setArguments(args);
        return frag_;
    }

}
