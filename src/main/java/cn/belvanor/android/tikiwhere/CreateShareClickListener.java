/*
 * Click handler that starts the GPS check, which in turn leads to sending the sharing request from
 * CreateShareActivity_.
 */
package cn.belvanor.android.tikiwhere;

import android.view.View;

class CreateShareClickListener implements View.OnClickListener {

    final CreateShareActivity_ activity;

    CreateShareClickListener(CreateShareActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkGpsThenSend();
    }
}
