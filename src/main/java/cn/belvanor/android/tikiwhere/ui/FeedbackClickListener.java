/*
 * Click handler that passes taps on the feedback row to the fragment's startFeedback.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
	
	FeedbackClickListener(InjectedFeedbackFragment mFragment) {
		fragment = mFragment;
	}
	
	final InjectedFeedbackFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.startFeedback();
	}
}
