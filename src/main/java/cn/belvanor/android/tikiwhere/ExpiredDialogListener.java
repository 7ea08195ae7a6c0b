package cn.belvanor.android.tikiwhere;

import android.content.DialogInterface;

/**
 * Dismissing the expired-invite dialog opens the main screen and closes the create-share activity.
 */
class ExpiredDialogListener implements DialogInterface.OnClickListener {

    final InviteSharingCallback activity;

    ExpiredDialogListener(InviteSharingCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        MainActivity_.createIntentBuilder(activity.activity).start();
        activity.activity.finish();
    }
}
