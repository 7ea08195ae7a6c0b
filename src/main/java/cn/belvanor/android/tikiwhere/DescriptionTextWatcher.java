/*
 * Keeps the edited party's description equal to the text field's full content after every edit.
 */
package cn.belvanor.android.tikiwhere;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the description field into the party being edited.
 */
class DescriptionTextWatcher implements TextWatcher {
    final PartyModifyActivity activity;

    DescriptionTextWatcher(PartyModifyActivity activity) {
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
        // The whole text is copied each time, so deletions and pastes carry over too;
        // activity.party must already exist when the field is edited.
        activity.party.setDescription(s.toString());
    }
}
