/*
 * Reuses the create-share screen to request a sharing. sendInvite posts the chosen duration, plus
 * the destination when wanted. On an OK reply it opens the share panel with the url taken from the
 * returned event data.
 */
package cn.belvanor.android.tikiwhere;

import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.net.EventSender;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks a friend to share with me: the create screen's duration and destination, without the secret
 * and allow-access toggles. The invitation's link (…/i/<token>) goes out through the share panel.
 */
public class InviteSharingActivity extends CreateShareActivity {

    @Override
    void setupViews() {
        // This override replaces the parent's setupViews without calling it, so only these two
        // controls get listeners.
        durationSeekBar.setOnSeekBarChangeListener(new DurationSeekBarListener(this));
        destinationToggle.setOnCheckedChangeListener(new DestinationToggleListener(this));
    }

    void sendInvite() {
        Map<String, String> ext = new HashMap<String, String>();
        // The destination is sent only when one is picked and the toggle is on, as a JSON string
        // under x-destination; otherwise ext goes out empty.
        if (destination != null && destinationToggle.isChecked()) {
            ext.put("x-destination", new Gson().toJson(destination));
        }
        EventSender.sendInviteSharing(this, duration, ext, new FutureCallback<Response<JsonObject>>() {
            @Override
            public void onCompleted(Exception e, Response<JsonObject> result) {
                // The checks run in order and stop at the first hit: the shared error handler,
                // then a non-200 code, then a status other than OK. So result is read only after
                // the earlier checks pass.
                if (ErrorHandler.handleError(InviteSharingActivity.this, e, result)
                        || result.getHeaders().getResponseCode() != 200
                        || !"OK".equals(result.getResult().get("status").getAsString())) {
                    return;
                }
                // The data element is parsed as a ServerEvent; a missing event or any other kind
                // of data closes no loop and shows no dialog.
                ServerEvent event = new Gson().fromJson(result.getResult().get("data"), ServerEvent.class);
                ServerEvent.EventData data = event == null ? null : event.toEventData();
                if (data instanceof ServerEvent.InviteSharingInfo) {
                    SharingRegistry.showShareDialog(InviteSharingActivity.this, ((ServerEvent.InviteSharingInfo) data).url);
                }
            }
        });
    }
}
