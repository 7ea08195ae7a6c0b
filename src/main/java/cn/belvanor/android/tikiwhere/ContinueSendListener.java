/*
 * Handles the GPS warning dialog's button that sends the sharing request even though GPS is off.
 */
package cn.belvanor.android.tikiwhere;

import android.content.DialogInterface;

class ContinueSendListener implements DialogInterface.OnClickListener {

    final CreateShareActivity activity;

    ContinueSendListener(CreateShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the GPS prompt first; sendSharingRequest then opens its own progress dialog.
        dialog.cancel();
        activity.sendSharingRequest();
    }
}
