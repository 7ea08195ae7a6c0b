package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

class SendButtonClickListener implements View.OnClickListener {

	SendButtonClickListener(InjectedSendMessageDialog mDialog) {
		dialog = mDialog;
	}
	
	final InjectedSendMessageDialog dialog;

	@Override
	public void onClick(View v) {
		// Goes through sendTypedMessage, which checks location and empty input first.
		dialog.sendTypedMessage();
	}
}
