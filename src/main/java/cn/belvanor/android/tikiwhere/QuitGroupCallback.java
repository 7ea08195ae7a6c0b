/*
 * Handles the reply to a quit-group request: dismisses the progress dialog, records an analytics
 * event on failure, and on a 200 response with status "OK" converts the "data" payload to a
 * ServerEvent and runs its handler. The group screen is finished whatever the result, so a failed
 * quit also leaves it.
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

class QuitGroupCallback implements FutureCallback<Response<JsonObject>> {

    final GroupActivity activity;
    final ProgressDialog progressDialog;

    QuitGroupCallback(GroupActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCompleted(Exception e, Response<JsonObject> result) {
        // Dismissed before anything else so no path leaves the dialog showing.
        progressDialog.dismiss();
        boolean hasError = ErrorHandler.handleError(TikiApplication.getInstance(), e, result);
        if (hasError) {
            MobclickAgent.onEvent(activity, "join_group_fail");
        } else if (result.getHeaders().getResponseCode() == 200) {
            JsonObject data = result.getResult();
            if ("OK".equals(data.get("status").getAsString())) {
                ServerEvent event = new Gson().fromJson(data.get("data"), ServerEvent.class);

                if (event != null) {
                    ServerEvent.EventData eventData = event.toEventData();
                    eventData.handle();
                }
            }
        }
        activity.finish();
    }
}
