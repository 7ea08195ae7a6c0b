package cn.belvanor.android.tikiwhere;

import android.app.ProgressDialog;

import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent.EventData;

import com.c.a.b.g;

/**
 * Closes the progress dialog and the activity whatever the join result.
 */
class JoinGroupCallback implements g<com.c.b.bh<com.b.a.w>> {
    final DeepLinkActivity activity;
    final ProgressDialog progressDialog;

    JoinGroupCallback(DeepLinkActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Exception e, com.c.b.bh<com.b.a.w> resp) {
        // Dismissed first so the dialog is gone on every path.
        progressDialog.dismiss();
        boolean handled = ErrorHandler.handleError(activity, e, resp);
        if (!handled && resp.c().c() == 200) {
            com.b.a.w body = resp.a();
            if ("OK".equals(body.a("status").b())) {
                ServerEvent event = new com.b.a.j().a(body.a("data"), ServerEvent.class);
                if (event != null) {
                    EventData eventData = event.toEventData();
                    eventData.handle();
                }
            }
        }
        activity.finish();

    }

}
