/*
 * Handles both photo menu buttons: it closes the popup first, then starts the camera or the picker
 * by button ID, and any other ID only closes it.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

import cn.belvanor.android.tikiwhere.R;

class FeedbackMenuClickListener implements View.OnClickListener {
	
	FeedbackMenuClickListener(FeedbackFragment mFragment) {
		fragment = mFragment;
	}
	
	final FeedbackFragment fragment;

	@Override
	public void onClick(View v) {
		fragment.menuDialog.dismiss();
		switch (v.getId()) {
		case R.id.takePhoto:
			fragment.takePhoto();
			break;
		case R.id.pickPhoto:
			fragment.pickPhoto();
			break;
		default:
			break;
		}
	}
}
