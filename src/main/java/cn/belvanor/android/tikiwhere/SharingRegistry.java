/*
 * Keeps two in-memory maps keyed by token, one for the user's own sharings and one for sharings
 * received from others. Each add or remove that changes a map posts a created, updated or deleted
 * event on the default event bus. Every method is static and synchronized on the class, so each
 * check-then-act step runs as one unit. It also builds the share sheet for a sharing URL, with a
 * group entry when groups exist and a "more" entry every time.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.event.SharingCreatedEvent;
import cn.belvanor.android.tikiwhere.event.SharingDeletedEvent;
import cn.belvanor.android.tikiwhere.event.SharingUpdatedEvent;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.map.SharingTheme;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharingRegistry {

    private static Map<String, SharingModel> ownSharings;
    private static Map<String, SharingModel> receivedSharings;

    static {
        ownSharings = new ConcurrentHashMap<String, SharingModel>();
        receivedSharings = new ConcurrentHashMap<String, SharingModel>();
    }

    public static synchronized SharingModel getSharing(String token) {
        return ownSharings.get(token);
    }

    public static synchronized Collection<SharingModel> getSharings() {
        // Returns the map's live values view, so later adds and removes show through it, and
        // iterating outside the lock can see concurrent changes.
        return ownSharings.values();
    }

    public static synchronized SharingModel getLatestSharing() {
        SharingModel latestSharing = null;
        for (SharingModel sharing : getSharings()) {
            // Keeps the sharing with the larger createAt. On a tie the later one in iteration
            // wins, so createAt values 5, 9, 9 end on the second 9. An empty registry returns
            // null.
            if (latestSharing != null && latestSharing.createAt > sharing.createAt) {
                sharing = latestSharing;
            }
            latestSharing = sharing;
        }
        return latestSharing;
    }

    public static synchronized Collection<SharingModel> getReceivedSharings() {
        return receivedSharings.values();
    }

    public static synchronized void removeSharing(String token) {
        // An unknown token is ignored and posts no event.
        if (ownSharings.containsKey(token)) {
            EventBus.getDefault().post(new SharingDeletedEvent(ownSharings.remove(token)));
        }
    }

    public static synchronized void addSharing(SharingModel sharing) {
        // Own sharings always get the default theme, which replaces any theme they carried.
        sharing.sharingUiTheme = SharingTheme.defaultTheme();
        // A known token is stored again with an updated event and a new token with a created event.
        if (ownSharings.containsKey(sharing.token)) {
            ownSharings.put(sharing.token, sharing);
            EventBus.getDefault().post(new SharingUpdatedEvent(sharing));
        } else {
            ownSharings.put(sharing.token, sharing);
            EventBus.getDefault().post(new SharingCreatedEvent(sharing));
        }
    }

    public static synchronized void removeReceivedSharing(String token) {
        if (receivedSharings.containsKey(token)) {
            EventBus.getDefault().post(new SharingDeletedEvent(receivedSharings.remove(token)));
        }
    }

    public static synchronized SharingModel getReceivedSharing(String token) {
        return receivedSharings.get(token);
    }

    public static synchronized void addReceivedSharing(SharingModel sharing) {
        // A sharing whose expiredAt is before the server clock is dropped without an event.
        if (sharing.expiredAt >= ServerClock.now()) {
            if (sharing.sharingUiTheme == null) {
                sharing.sharingUiTheme =
                        SharingTheme.pickTheme(1 + Math.abs(sharing.nickname.hashCode() % (SharingTheme.themes.length - 1)));
            }

            if (receivedSharings.containsKey(sharing.token)) {
                receivedSharings.put(sharing.token, sharing);
                EventBus.getDefault().post(new SharingUpdatedEvent(sharing));
            } else {
                receivedSharings.put(sharing.token, sharing);
                EventBus.getDefault().post(new SharingCreatedEvent(sharing));
            }
        }
    }

    /**
     * 分享实时足迹
     */
    public static synchronized void shareSharing(Context context, SharingModel sharing) {
        showShareDialog(context, sharing.url);
    }

    /**
     * 分享实时足迹
     */
    public static synchronized void showShareDialog(Context context, String url) {
        MobclickAgent.onEvent(context, "send_sharing_in_app");
        ShareSDK.initSDK(context, "YOUR_SHARESDK_APP_KEY");

        OnekeyShare share = new OnekeyShare();

        share.disableSSOWhenAuthorize();
        share.setNotification(R.drawable.ic_launcher, "到哪了");
        share.setTitle("看我到哪了");
        share.setText("点这里查看我的位置吧\n" + url);
        share.setImageUrl("http://app.example/resources/images/sharing-logo.png");
        share.setUrl(url);

        share.setShareContentCustomizeCallback(new ShareTextCustomizer(url));

        // The group entry appears only when at least one group exists; the "more" entry is added
        // every time.
        if (GroupRepository.getGroups().size() > 0) {
            share.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_shortcut_group),
                    "群组",
                    new ShareGroupClickListener(context, url, share));
        }

        share.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_shortcut_more), "更多",
                new ShareMoreClickListener(url, context, share));

        share.show(context);
    }
}
