/*
 * Adjusts the share content for each platform just before sending: the SMS platform gets the
 * recommendation text as its message, and other platforms keep what shareApp set.
 */
package cn.belvanor.android.tikiwhere.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;

class ShareTextCustomizer implements ShareContentCustomizeCallback {

	ShareTextCustomizer(final FeedbackFragment fragment) {
		feedbackFragment = fragment;

	}

	final FeedbackFragment feedbackFragment;

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if (platform instanceof ShortMessage) {

			// 判断分享平台为短信时，修改短信的内容
			paramsToShare
					.setText("“到哪了”帮您安全、简单、快捷分享位置，快来下载试试吧！http://download.example/dl");
		}
	}
}
