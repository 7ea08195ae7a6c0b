/*
 * Holds the feedback fragment given at construction and calls its showNicknameDialog on each tap.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class EditNicknameClickListener implements View.OnClickListener {
	
	EditNicknameClickListener(InjectedFeedbackFragment mFragment) {
		fragment = mFragment;
	}
	
	final InjectedFeedbackFragment fragment;

	@Override
	public void onClick(View v) {
		// Opens the nickname dialog, which refreshes the name when it closes.
		fragment.showNicknameDialog();
	}
}
