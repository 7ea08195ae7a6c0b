/*
 * Click listener that sends every click, from any view it is attached to, to the activity's
 * onActionButtonClick.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {
    final MainActivity_ activity;

    MainActionClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onActionButtonClick();
    }
}
