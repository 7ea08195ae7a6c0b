/*
 * Handles the More entry in the share dialog: it opens the system chooser with the plain-text
 * recommendation and then closes the share dialog with finish.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

class ShareAppClickListener implements View.OnClickListener {

	ShareAppClickListener(final FeedbackFragment mFragment,
			final OnekeyShare mShare) {
		fragment = mFragment;
		share = mShare;
	}

	final OnekeyShare share;

	final FeedbackFragment fragment;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT,
				"“到哪了”帮您安全、简单、快捷分享位置，快来下载试试吧！http://download.example/dl");
		intent.setType("text/plain");
		// Started through the fragment's activity, so the fragment has to be attached when this
		// runs.
		fragment.getActivity().startActivity(
				Intent.createChooser(intent, "推荐应用"));
		share.finish();
	}
}
