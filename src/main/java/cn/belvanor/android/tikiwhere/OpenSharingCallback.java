/*
 * Completes a subscribe request started from DeepLinkActivity. After dismissing the progress
 * dialog and passing failures to the error handler, it decodes a 200 reply with an "OK" body into
 * a server event and handles it. When access is denied it asks for a password in a PIN dialog
 * instead of closing; the other outcomes finish the activity.
 */
package cn.belvanor.android.tikiwhere;

import android.app.ProgressDialog;

import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.ui.PinCreateDialog;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent.EventData;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent.SharingAccessDenied;

import com.koushikdutta.async.future.FutureCallback;

class OpenSharingCallback implements FutureCallback<com.koushikdutta.ion.Response<com.google.gson.JsonObject>> {

    final DeepLinkActivity activity;
    final ProgressDialog progressDialog;

    OpenSharingCallback(DeepLinkActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCompleted(Exception e, com.koushikdutta.ion.Response<com.google.gson.JsonObject> resp) {
        progressDialog.dismiss();
        boolean handled = ErrorHandler.handleError(activity, e, resp);
        if (handled) {
            activity.finish();
        } else if (resp.getHeaders().getResponseCode() == 200) {
            com.google.gson.JsonObject body = resp.getResult();
            if ("OK".equals(body.get("status").getAsString())) {
                ServerEvent event = new com.google.gson.Gson().fromJson(body.get("data"), ServerEvent.class);
                if (event != null) {
                    EventData eventData = event.toEventData();
                    eventData.handle();
                    // On access denied the activity stays open while the PIN dialog shows.
                    // AccessDeniedCallback receives this callback and the denied event so it can
                    // act on the entered code.
                    if (eventData instanceof SharingAccessDenied) {
                        SharingAccessDenied denied = (SharingAccessDenied) eventData;
                        PinCreateDialog.newBuilder()
                                .setTitle("【"
                                        + denied.token
                                        + "】\n请输入查看密码")
                                .build()
                                .setListener(new AccessDeniedCallback(this, denied))
                                .show(activity.getFragmentManager(), "pinCodeDialog");
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }
}
