package cn.belvanor.android.tikiwhere.ui;

import android.text.TextUtils;
import android.util.Log;

import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.UserCache;
import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

import java.util.Map;

class AvatarUploadCallback implements com.c.a.b.g<com.c.b.bh<com.b.a.w>> {
	
	AvatarUploadCallback(final FeedbackFragment fragment) {
		feedbackFragment = fragment;
	}

	final FeedbackFragment feedbackFragment;

	@Override
	public void a(Exception e, com.c.b.bh<com.b.a.w> result) {
		Log.i("3,", "-----------------------------result－－－－－－－－－－－－"
				+ result.c().c());
		// Acts only when handleError returns false, result.c().c() is 200 and the body status is
		// OK. Otherwise nothing is sent.
		if (ErrorHandler.handleError(TikiApplication.getInstance(), e, result)) {
			Log.i("3,",
					"-----------------------------result  wrong－－－－－－－－－－－－");
		} else if (result.c().c() == 200) {
			com.b.a.w json = result.a();
			if ("OK".equals(json.a("status").b())) {
				if (feedbackFragment.session.getUsername().a()
						&& !TextUtils.isEmpty(feedbackFragment.session
								.getUsername().c())) {

					Map<String, String> m = UserCache.getUser(
							feedbackFragment.session.getUserkey().c())
							.getUserExt();

					// The new URL is stored in the cached user's ext map, and the whole map goes
					// out with updateUser.
					m.put("x-avatar-url", json.a("data").k().a("url").b());

					WebSocketService.getInstance().send(
							ClientEvent.updateUser(feedbackFragment.session
									.getUsername().toString(), m));
				}
			}
		}
	}
};
