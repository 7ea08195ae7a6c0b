/*
 * Handles the server's reply to a group-creation request. The progress dialog closes first. An
 * error response logs a failure analytics event and stops. A successful reply has its data turned
 * into a ServerEvent that is handled locally.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.app.ProgressDialog;

import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

import com.umeng.analytics.MobclickAgent;

class CreateGroupCallback implements com.koushikdutta.async.future.FutureCallback<com.koushikdutta.ion.Response<com.google.gson.JsonObject>>
{
    final GroupListFragment fragment;
    final ProgressDialog progressDialog;

    CreateGroupCallback(GroupListFragment fragment, ProgressDialog progressDialog)
    {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    public void onCompleted(Exception e, com.koushikdutta.ion.Response<com.google.gson.JsonObject> response)
    {
        // Dismissing before any check closes the dialog on every path, whether the request failed
        // or succeeded.
        progressDialog.dismiss();
        // A true result from handleError means the request failed and the error has been dealt
        // with, so only the analytics event remains to send.
        if (ErrorHandler.handleError(TikiApplication.getInstance(), e, response))
        {
            MobclickAgent.onEvent(fragment.getActivity(), "create_group_fail");
            return;
        }
        com.google.gson.JsonObject json = response.getResult();
        // Proceeds only when the response code is 200 and the "status" field is "OK". Even then, the group name
        // input is cleared only if the data parses to a non-null ServerEvent.
        if (response.getHeaders().getResponseCode() == 200 && "OK".equals(json.get("status").getAsString()))
        {
            ServerEvent serverEvent = new com.google.gson.Gson().fromJson(json.get("data"), ServerEvent.class);
            if (serverEvent != null)
            {
                fragment.groupNameInput.setText("");
                serverEvent.toEventData().handle();
            }
        }
    }
}
