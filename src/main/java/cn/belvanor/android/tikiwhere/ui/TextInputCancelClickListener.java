/*
 * Forwards the cancel button's click to onCancelClick, which only dismisses the dialog and posts
 * no text.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class TextInputCancelClickListener
        implements View.OnClickListener {
    final TextInputDialogFragment owner;

    TextInputCancelClickListener(TextInputDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.onCancelClick();
    }
}
