/*
 * Click handler that passes taps on the help row to the fragment's openHelp.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
	
	HelpClickListener(InjectedFeedbackFragment mFragment) {
		fragment = mFragment;
	}
	
	final InjectedFeedbackFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.openHelp();
	}
}
