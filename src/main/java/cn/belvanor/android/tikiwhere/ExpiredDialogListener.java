/*
 * Handles the button of the expired-invite dialog by returning to the main screen and closing the
 * create-share activity the invite had opened.
 */
package cn.belvanor.android.tikiwhere;

import android.content.DialogInterface;

class ExpiredDialogListener implements DialogInterface.OnClickListener {

    final InviteSharingCallback callback;

    ExpiredDialogListener(InviteSharingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        MainActivity_.createIntentBuilder(callback.activity).start();
        callback.activity.finish();
    }
}
