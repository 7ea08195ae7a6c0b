/*
 * Sets up a three-page ViewPager of image fragments with a dot indicator. As soon as the views are
 * set up, it records in the app preferences that the help has been seen.
 */
package cn.belvanor.android.tikiwhere;

import android.app.Fragment;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import cn.belvanor.android.core.ui.activity.BaseActivity;
import cn.belvanor.android.tikiwhere.ui.PhotoPageFragment;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Pages through the help images (assets/help/help1..3.png). The last page's button closes it.
 */
public class HelpActivity extends BaseActivity {

    ViewGroup container;

    ViewPager viewPager;

    CirclePageIndicator pageIndicator;

    void setupViews() {
        viewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // File names count from 1: position 0 loads help1.png, and only position 2 is
                // marked as the last page.
                return PhotoPageFragment.builder().setImageUri("assets://help/help" + (position + 1) + ".png")
                        .setLastPage(position == getCount() - 1).build();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // setViewPager needs the pager to have an adapter, so this call comes after setAdapter.
        pageIndicator.setViewPager(viewPager);
        // Shown by the splash on the first start, until this is set.
        new ApplicationPreferences(this).getHasShowHelpPages().put(true);
    }
}
