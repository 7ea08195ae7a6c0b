/*
 * Click handler for the confirm button that finishes the map picker through confirmSelection,
 * returning the selected address or a cancel.
 */
package cn.belvanor.android.tikiwhere.address;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DesMapPickerActivity_ activity;

    ConfirmClickListener(DesMapPickerActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.confirmSelection();
    }
}
