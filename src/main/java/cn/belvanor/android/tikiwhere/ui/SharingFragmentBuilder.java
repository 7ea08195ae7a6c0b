/*
 * Builds a SharingFragment that carries the builder's arguments and returns it typed as
 * SharingListFragment.
 */
package cn.belvanor.android.tikiwhere.ui;

import org.androidannotations.api.builder.FragmentBuilder;

public class SharingFragmentBuilder extends FragmentBuilder<SharingFragmentBuilder, SharingListFragment>
{
    public SharingListFragment build()
    {
        SharingListFragment frag_ = new SharingFragment();
        frag_.setArguments(args);
        return frag_;
    }

}
