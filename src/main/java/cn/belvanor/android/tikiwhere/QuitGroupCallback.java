package cn.belvanor.android.tikiwhere;

import android.app.ProgressDialog;

import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

import com.b.a.j;
import com.b.a.w;
import com.c.a.b.g;
import com.c.b.bh;
import com.umeng.analytics.MobclickAgent;

/**
 * Reply to the quit-group request. It logs "join_group_fail" on error and runs handle() for a
 * parsed event. It finishes the activity whatever the result.
 */
class QuitGroupCallback implements g<bh<w>> {

    final GroupActivity activity;
    final ProgressDialog progressDialog;

    QuitGroupCallback(GroupActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Exception e, bh<w> result) {
        progressDialog.dismiss();
        boolean hasError = ErrorHandler.handleError(TikiApplication.getInstance(), e, result);
        if (hasError) {
            MobclickAgent.onEvent(activity, "join_group_fail");
        } else if (result.c().c() == 200) {
            w data = result.a();
            if ("OK".equals(data.a("status").b())) {
                ServerEvent event = new j().a(data.a("data"), ServerEvent.class);

                if (event != null) {
                    ServerEvent.EventData eventData = event.toEventData();
                    eventData.handle();
                }
            }
        }
        // Runs in every branch, including errors and unexpected replies.
        activity.finish();
    }
}
