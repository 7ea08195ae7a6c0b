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
 * Reply to the create-share request. The activity finishes on every outcome. A successful sharing
 * opens the main screen.
 */
class CreateSharingCallback implements g<bh<w>> {

    final CreateShareActivity activity;
    final ProgressDialog progressDialog;

    CreateSharingCallback(CreateShareActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(Exception e, bh<w> result) {
        // Dismissed first, so the dialog does not outlive the finished activity.
        progressDialog.dismiss();
        boolean hasError = ErrorHandler.handleError(TikiApplication.getInstance(), e, result);
        if (hasError) {
            MobclickAgent.onEvent(activity, "create_sharing_fail");
        } else if (result.c().c() == 200) {
            w data = result.a();
            if ("OK".equals(data.a("status").b())) {
                ServerEvent event = new j().a(data.a("data"), ServerEvent.class);

                if (event != null) {
                    ServerEvent.EventData eventData = event.toEventData();
                    eventData.handle();
                    if (eventData instanceof ServerEvent.SharingCreated) {
                        // An invite reply opens the main screen without a URL and skips the done
                        // event. Otherwise the main screen receives the new share's url.
                        if (activity.inviteToken != null) {
                            MainActivity_.createIntentBuilder(activity).a();
                        } else {
                            MobclickAgent.onEvent(TikiApplication.getInstance(), "create_sharing_done");
                            MainActivity_.createIntentBuilder(activity).withUrl(
                                        ((ServerEvent.SharingCreated) eventData).url).a();
                        }
                    }
                }
            }
        }
        // Runs in every branch, including errors and unexpected replies.
        activity.finish();
    }
}
