/*
 * Forwards the confirm button's click to onConfirmClick, which posts the typed text as a
 * TextInputEvent, then dismisses.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class TextInputConfirmClickListener
        implements View.OnClickListener {
    final TextInputDialogFragment owner;

    TextInputConfirmClickListener(TextInputDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.onConfirmClick();
    }
}
