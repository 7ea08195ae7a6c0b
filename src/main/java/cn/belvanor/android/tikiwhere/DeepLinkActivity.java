/*
 * Entry activity for incoming links. It reads either a link URI or a "SubscribeToken" extra, then
 * subscribes to a sharing, joins a group, or starts CreateShareActivity_ with an invite token.
 * Subscribe and join requests show a progress dialog and pass it to their callbacks, which dismiss
 * it and call finish. The overridden finish opens MainActivity_ before closing.
 */
package cn.belvanor.android.tikiwhere;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.belvanor.android.tikiwhere.net.EventSender;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Without a URI the token comes from the extra; if the extra is absent, openSharing does
        // nothing and the activity stays open.
        if (uri == null) {
            String token = null;
            if (getIntent().hasExtra("SubscribeToken")) {
                token = getIntent().getStringExtra("SubscribeToken");
            }
            openSharing(token, null);
        } else {
            List<String> segments = uri.getPathSegments();
            // Two segments, e.g. path "/s/xyz": "s" opens a sharing, "g" joins a group, and "i"
            // starts CreateShareActivity_ for an invite token.
            if (segments != null && segments.size() == 2) {
                MobclickAgent.onEvent(this, "open_sharing_inapp_with_html_schema");

                if (segments.get(0).equals("s")) {
                    openSharing(segments.get(1), null);
                } else if (segments.get(0).equals("g")) {
                    joinGroup(segments.get(1));
                } else if (segments.get(0).equals("i")) {
                    CreateShareActivity_.createIntentBuilder(this).withInviteToken(segments.get(1)).start();
                    // super.finish is called directly so the overridden finish does not also
                    // launch MainActivity_.
                    super.finish();
                }
            } else if (segments != null && segments.size() == 1) {
                // A one-segment URI chooses the action by host instead: host "g" with path "/42"
                // joins group "42".
                MobclickAgent.onEvent(this, "open_sharing_inapp_with_daonale_schema");
                String id = segments.get(0);
                if (uri.getHost().equals("s")) {
                    openSharing(id, null);
                } else if (uri.getHost().equals("g")) {
                    joinGroup(id);
                } else if (uri.getHost().equals("i")) {
                    CreateShareActivity_.createIntentBuilder(this).withInviteToken(id).start();
                    super.finish();
                }
            }
        }
    }

    void joinGroup(String groupId) {
        if (groupId != null) {
            // The last argument makes the dialog non-cancelable, so it stays until
            // JoinGroupCallback dismisses it.
            ProgressDialog progress = ProgressDialog.show(this, "加入群组中", null, false, false);
            EventSender.sendJoinGroup(this, groupId, new JoinGroupCallback(this, progress));
        }
    }

    void openSharing(String token, String secret) {
        if (token != null) {
            ProgressDialog progress = ProgressDialog.show(this, "正在添加分享", null, false, false);
            EventSender.sendSubscribe(this, token, secret, new OpenSharingCallback(this, progress));
        }
    }

    @Override
    public void finish() {
        MainActivity_.createIntentBuilder(this).start();
        super.finish();
    }

}
