/*
 * Starts a new tip search on each text change and clears the list when the field becomes empty.
 */
package cn.belvanor.android.tikiwhere.address;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
  final AddressSearchActivity activity;

  SearchTextWatcher(AddressSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String newText = s.toString();
    // Drop any search still queued for the previous text.
    org.androidannotations.api.BackgroundExecutor.cancelAll("searchPoi", false);
    // Empty text clears the results without searching, and leaves the progress bar as it is.
    if (TextUtils.isEmpty(newText)) {
      activity.adapter.clear();
    } else {
      activity.searchTips(newText);
      // Shown after the search is scheduled; InputTipsListener hides it when the reply arrives.
      activity.progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
