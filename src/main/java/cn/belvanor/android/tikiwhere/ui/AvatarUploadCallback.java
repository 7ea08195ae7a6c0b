/*
 * Handles the result of the avatar upload that FeedbackFragment.handlePhotoResult starts, and on
 * success sends the new avatar address to the server. The url field inside the response's data
 * object is stored under x-avatar-url in the cached user's ext map. That map is then sent through
 * the shared WebSocketService as a user update under the fragment session's username. The fragment
 * is kept only so its session can be read.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.text.TextUtils;
import android.util.Log;

import cn.belvanor.android.core.device.DeviceIdProvider;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.UserCache;
import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

import java.util.Map;

class AvatarUploadCallback implements com.koushikdutta.async.future.FutureCallback<com.koushikdutta.ion.Response<com.google.gson.JsonObject>> {
	
	AvatarUploadCallback(final FeedbackFragment fragment) {
		feedbackFragment = fragment;
	}

	final FeedbackFragment feedbackFragment;

	@Override
	public void onCompleted(Exception e, com.koushikdutta.ion.Response<com.google.gson.JsonObject> result) {
		// With no response this logs the exception; otherwise it logs the HTTP status code.
		Log.i("3,", "-----------------------------result－－－－－－－－－－－－"
				+ (result == null ? e : result.getHeaders().getResponseCode()));
		// Acts only when handleError returns false, result.getHeaders().getResponseCode() is 200 and the body status is
		// OK. Otherwise nothing is sent.
		if (ErrorHandler.handleError(TikiApplication.getInstance(), e, result)) {
			Log.i("3,",
					"-----------------------------result  wrong－－－－－－－－－－－－");
		} else if (result.getHeaders().getResponseCode() == 200) {
			com.google.gson.JsonObject json = result.getResult();
			if ("OK".equals(json.get("status").getAsString())) {
				if (feedbackFragment.session.getUsername().exists()
						&& !TextUtils.isEmpty(feedbackFragment.session
								.getUsername().get())) {

					// The cache key is the device ID prefixed with android-, and the whole ext map
					// is sent, not only the new entry.
					Map<String, String> userExt = UserCache.getUser(
							"android-" + new DeviceIdProvider(TikiApplication.getInstance()).getDeviceId())
							.getUserExt();

					userExt.put("x-avatar-url", json.get("data").getAsJsonObject().get("url").getAsString());

					WebSocketService.getInstance().send(
							ClientEvent.updateUser(feedbackFragment.session
									.getUsername().get(), userExt));
				}
			}
		}
	}
};
