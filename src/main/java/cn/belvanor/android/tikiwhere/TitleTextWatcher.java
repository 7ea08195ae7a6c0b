/*
 * Mirrors the title field into the edited party's title after every change; the other two
 * callbacks do nothing.
 */
package cn.belvanor.android.tikiwhere;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the title field into the party being edited.
 */
class TitleTextWatcher implements TextWatcher {
    final PartyModifyActivity activity;

    TitleTextWatcher(PartyModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // activity.party must be set before the first edit, and the full text replaces the title
        // each time.
        activity.party.setTitle(s.toString());
    }
}
