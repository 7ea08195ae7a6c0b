/*
 * Completes a join-group request started from DeepLinkActivity. It dismisses the progress dialog
 * and lets the error handler deal with failures. On a 200 reply with an "OK" body, it decodes the
 * data into a server event and handles it. The activity is finished on every path, and its
 * overridden finish returns to the main screen.
 */
package cn.belvanor.android.tikiwhere;

import android.app.ProgressDialog;

import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent.EventData;

import com.koushikdutta.async.future.FutureCallback;

class JoinGroupCallback implements FutureCallback<com.koushikdutta.ion.Response<com.google.gson.JsonObject>> {
    final DeepLinkActivity activity;
    final ProgressDialog progressDialog;

    JoinGroupCallback(DeepLinkActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCompleted(Exception e, com.koushikdutta.ion.Response<com.google.gson.JsonObject> resp) {
        // The dialog is dismissed first so it never outlives the request, whatever the outcome.
        progressDialog.dismiss();
        boolean handled = ErrorHandler.handleError(activity, e, resp);
        if (!handled && resp.getHeaders().getResponseCode() == 200) {
            com.google.gson.JsonObject body = resp.getResult();
            if ("OK".equals(body.get("status").getAsString())) {
                ServerEvent event = new com.google.gson.Gson().fromJson(body.get("data"), ServerEvent.class);
                if (event != null) {
                    EventData eventData = event.toEventData();
                    eventData.handle();
                }
            }
        }
        activity.finish();

    }

}
