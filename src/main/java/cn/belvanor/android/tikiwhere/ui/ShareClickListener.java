/*
 * Click handler that passes taps on the share row to the fragment's shareApp.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	
	ShareClickListener(InjectedFeedbackFragment mFragment) {
		fragment = mFragment;
	}
	
	final InjectedFeedbackFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.shareApp();
	}
}
