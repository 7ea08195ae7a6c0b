/*
 * Receives the PIN-creation dialog's result for the secret toggle: a completed PIN becomes the
 * activity's secret and is shown in its label, and cancelling unchecks the toggle.
 */
package cn.belvanor.android.tikiwhere;

import cn.belvanor.android.tikiwhere.ui.PinDialogCallback;

class PinCodeCallback implements PinDialogCallback {

    final SecretToggleListener listener;

    PinCodeCallback(SecretToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(String pinCode) {
        listener.activity.secret = pinCode;
        listener.activity.secretLabel.setText("查看密码 : " + listener.activity.secret);
    }

    @Override
    public void onCancel() {
        // Unchecking fires SecretToggleListener, which clears the secret and restores the
        // placeholder label.
        listener.activity.secretToggle.setChecked(false);
    }
}
