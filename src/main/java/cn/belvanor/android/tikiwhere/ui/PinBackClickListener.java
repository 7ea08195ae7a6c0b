package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to handleBack, which clears one box or cancels.
 */
class PinBackClickListener
        implements View.OnClickListener {
    final PinCreateDialog owner;

    PinBackClickListener(PinCreateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.handleBack();
    }
}
