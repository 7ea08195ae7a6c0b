/*
 * Handles the server reply to a create-sharing request: dismisses the progress dialog, reports
 * failures, and on a 200 response with status "OK" turns the "data" payload into a ServerEvent and
 * runs its handler. When that event is SharingCreated it opens the main screen, passing the share
 * URL only when the sharing was not made from an invite. The creating activity is finished
 * whatever the outcome.
 */
package cn.belvanor.android.tikiwhere;

import android.app.ProgressDialog;

import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;
import com.umeng.analytics.MobclickAgent;

class CreateSharingCallback implements FutureCallback<Response<JsonObject>> {

    final CreateShareActivity activity;
    final ProgressDialog progressDialog;

    CreateSharingCallback(CreateShareActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCompleted(Exception e, Response<JsonObject> result) {
        // Dismissed first so the dialog goes away on every path, including errors.
        progressDialog.dismiss();
        // ErrorHandler decides whether the exception or response counts as a failure; other
        // non-200 codes fall through to finish without navigation.
        boolean hasError = ErrorHandler.handleError(TikiApplication.getInstance(), e, result);
        if (hasError) {
            MobclickAgent.onEvent(activity, "create_sharing_fail");
        } else if (result.getHeaders().getResponseCode() == 200) {
            JsonObject data = result.getResult();
            if ("OK".equals(data.get("status").getAsString())) {
                ServerEvent event = new Gson().fromJson(data.get("data"), ServerEvent.class);

                if (event != null) {
                    ServerEvent.EventData eventData = event.toEventData();
                    eventData.handle();
                    // Other event types are handled but lead to no navigation.
                    if (eventData instanceof ServerEvent.SharingCreated) {
                        if (activity.inviteToken != null) {
                            MainActivity_.createIntentBuilder(activity).start();
                        } else {
                            MobclickAgent.onEvent(TikiApplication.getInstance(), "create_sharing_done");
                            MainActivity_.createIntentBuilder(activity).setShareUrl(
                                        ((ServerEvent.SharingCreated) eventData).url).start();
                        }
                    }
                }
            }
        }
        activity.finish();
    }
}
