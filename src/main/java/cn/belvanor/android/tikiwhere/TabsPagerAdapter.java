/*
 * Supplies the fragments for the four main tabs to a ViewPager. Each fragment is built on its
 * first request and cached in an array, so later getItem calls for that index return the same
 * instance.
 */
package cn.belvanor.android.tikiwhere;

import android.app.Fragment;
import android.app.FragmentManager;

import cn.belvanor.android.tikiwhere.ui.GroupListFragment_;
import cn.belvanor.android.tikiwhere.ui.InjectedFeedbackFragment;
import cn.belvanor.android.tikiwhere.ui.InjectedMapFragment;
import cn.belvanor.android.tikiwhere.ui.SharingFragment;

public class TabsPagerAdapter extends android.support.v13.app.FragmentPagerAdapter
{

    /**
     * Its length, the switch cases and getCount() must all stay at 4.
     */
    private Fragment[] fragments;

    public TabsPagerAdapter(FragmentManager fm)
    {
        super(fm);
        // Every slot starts null, and getItem fills each one the first time its index is asked
        // for.
        fragments = new Fragment[4];
    }

    @Override
    public Fragment getItem(int index)
    {
        // An index below 0 or above 3 throws ArrayIndexOutOfBoundsException here, before the
        // switch is reached.
        if(fragments[index] != null) return fragments[index];

        switch (index)
        {
            case 0:
                fragments[index] = InjectedMapFragment.builder().build();
                return fragments[index];
            case 1:
                fragments[index] = SharingFragment.builder().build();
                return fragments[index];
            case 2:
                fragments[index] = GroupListFragment_.builder().build();
                return fragments[index];
            case 3:
                fragments[index] = InjectedFeedbackFragment.builder().build();
                return fragments[index];
        }
        return null;
    }

    @Override
    public int getCount()
    {
        // get item count - equal to number of tabs
        return 4;
    }

}
