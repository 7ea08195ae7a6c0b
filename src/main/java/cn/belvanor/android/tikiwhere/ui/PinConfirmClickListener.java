/*
 * Forwards a confirm-button click to PinCreateDialog.confirmPin, which reports the joined digits
 * and dismisses.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class PinConfirmClickListener
        implements View.OnClickListener {
    final PinCreateDialog owner;

    PinConfirmClickListener(PinCreateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.confirmPin();
    }
}
