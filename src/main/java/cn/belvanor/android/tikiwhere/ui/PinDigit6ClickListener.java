/*
 * Forwards a digit-key click to onKeyClick, which appends that button's label, not a fixed digit,
 * to the PIN.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class PinDigit6ClickListener
        implements View.OnClickListener {
    final PinCreateDialog owner;

    PinDigit6ClickListener(PinCreateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.onKeyClick(view);
    }
}
