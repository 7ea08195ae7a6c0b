package cn.belvanor.android.tikiwhere.ui;

import android.app.ProgressDialog;

import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

import com.umeng.analytics.MobclickAgent;

class CreateGroupCallback implements com.c.a.b.g<com.c.b.bh<com.b.a.w>>
{
    final GroupListFragment fragment;
    final ProgressDialog progressDialog;

    CreateGroupCallback(GroupListFragment fragment_, ProgressDialog p)
    {
        fragment = fragment_;
        progressDialog = p;
    }

    /**
     * Handles the reply to the create-group request.
     */
    public void a(Exception e, com.c.b.bh<com.b.a.w> wAsyncHttpResponse)
    {
        // The progress dialog is dismissed first, whatever the outcome.
        progressDialog.dismiss();
        // When handleError reports an error, only a failure event is logged.
        if (ErrorHandler.handleError(TikiApplication.getInstance(), e, wAsyncHttpResponse))
        {
            MobclickAgent.onEvent(fragment.getActivity(), "create_group_fail");
            return;
        }
        com.b.a.w response = wAsyncHttpResponse.a();
        // Proceeds only when c().c() is 200 and the "status" field is "OK". Even then, the search
        // input is cleared only if the data parses to a non-null ServerEvent.
        if (wAsyncHttpResponse.c().c() == 200 && "OK".equals(response.a("status").b()))
        {
            ServerEvent serverEvent = new com.b.a.j().a(response.a("data"), ServerEvent.class);
            if (serverEvent != null)
            {
                fragment.searchInput.setText("");
                serverEvent.toEventData().handle();
            }
        }
    }
}
