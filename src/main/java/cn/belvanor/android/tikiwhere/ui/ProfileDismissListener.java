package cn.belvanor.android.tikiwhere.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

class ProfileDismissListener implements DialogInterface.OnDismissListener {
	
	ProfileDismissListener(final FeedbackFragment mFeedbackFragment) {
		feedbackFragment = mFeedbackFragment;
	}
	
	final FeedbackFragment feedbackFragment;

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Keeps the old text when getUsername().exists() is false or the stored name is empty.
		if (feedbackFragment.session.getUsername().exists() 
				&& !TextUtils.isEmpty(feedbackFragment.session.getUsername().get())) {
			feedbackFragment.nameText.setText(feedbackFragment.session.getUsername().get());
		}
	}
}
