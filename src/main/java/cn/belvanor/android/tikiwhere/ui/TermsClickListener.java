/*
 * Click handler that passes taps on the terms row to the fragment's openTerms.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class TermsClickListener implements View.OnClickListener {
	
	TermsClickListener(InjectedFeedbackFragment mFragment) {
		fragment = mFragment;
	}
	
	final InjectedFeedbackFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.openTerms();
	}
}
