/*
 * Forwards taps to MainActivity's onTabClick, which finds the tapped view among the four tab
 * buttons and shows the page with that index.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

/**
 * Sends taps on its view to the activity's tab handling.
 */
class FourthTabClickListener implements View.OnClickListener {
    final MainActivity_ activity;

    FourthTabClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onTabClick(view);
    }
}
