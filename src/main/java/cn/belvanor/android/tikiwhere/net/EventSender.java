package cn.belvanor.android.tikiwhere.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;

import cn.belvanor.android.core.device.DeviceIdProvider;
import cn.belvanor.android.core.util.CrashReporter;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

import com.b.a.w;
import com.c.a.b.g;
import com.c.b.bh;
import com.c.b.o;

import java.io.File;
import java.util.Map;

public class EventSender {

    public static com.c.b.b.c buildRequest(Context context, String method, String path) {
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return o.a(context)
                .d(method, "http://server.example/" + path)
                .c("X-User-Key", "android-" + new DeviceIdProvider(TikiApplication.getInstance()).getDeviceId().toString());
    }

    public static synchronized void sendShare(Context context, String userKey, String type, long initAt, long sendAt, Location currentLatLng, Map<String, String> headers, String dest, g<bh<w>> callback) {
        String versionName = "unknown";
        try {
            PackageInfo packageInfo = TikiApplication.getInstance().
                    getPackageManager().getPackageInfo(
                            TikiApplication.getInstance().getPackageName(), 0
                    );
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            CrashReporter.report(TikiApplication.getInstance(), e);
        }
        if (headers != null) {
            headers.put("x-app-version", "android-" + versionName);
        }
        buildRequest(context, "POST", "h/events")
                .b(10000)
                .c("Content-Type", "application/json")
                .b(
                        ClientEvent.share(initAt, userKey, null, sendAt, currentLatLng, type, headers, dest)
                )
                .a()
                .j()
                .a(callback);
    }

    public static void sendSubscribe(Context context, String sharingToken, String userKey, g<bh<w>> callback) {
        buildRequest(context, "POST", "h/events")
                .b(10000)
                .c("Content-Type", "application/json")
                .b(
                        ClientEvent.subscribe(sharingToken, userKey)
                )
                .a()
                .j()
                .a(callback);
    }

    public static void sendJoinGroup(Context context, String groupKey, g<bh<w>> callback) {
        buildRequest(context, "POST", "h/events")
                .b(10000)
                .c("Content-Type", "application/json")
                .b(
                        ClientEvent.joinGroup(groupKey)
                )
                .a()
                .j()
                .a(callback);
    }

    public static void sendCreateGroup(Context context, String name, Map<String, String> tags, g<bh<w>> callback) {
        buildRequest(context, "POST", "h/events")
                .b(10000)
                .c("Content-Type", "application/json")
                .b(
                        ClientEvent.createGroup(name, tags)
                )
                .a()
                .j()
                .a(callback);
    }

    public static void sendQuitGroup(Context context, String groupKey, g<bh<w>> callback) {
        buildRequest(context, "POST", "h/events")
                .b(10000)
                .c("Content-Type", "application/json")
                .b(
                        ClientEvent.quitGroup(groupKey)
                )
                .a()
                .j()
                .a(callback);
    }

    public static void sendUpdateGroup(Context context, String groupKey, String groupName, Map<String, String> groupTags, g<bh<w>> callback) {
        buildRequest(context, "POST", "h/events")
                .b(10000)
                .c("Content-Type", "application/json")
                .b(
                        ClientEvent.updateGroup(groupKey, groupName, groupTags)
                )
                .a()
                .j()
                .a(callback);
    }

    public static void sendInviteSharing(Context context, Long sharingToken, Map<String, String> relation, g<bh<w>> callback) {
        buildRequest(context, "POST", "h/events")
                .b(10000)
                .c("Content-Type", "application/json")
                .b(
                        ClientEvent.inviteSharing(sharingToken, relation)
                )
                .a()
                .j()
                .a(callback);
    }

    public static void sendInquireInvite(Context context, String inviteKey, g<bh<w>> callback) {
        buildRequest(context, "POST", "h/events")
                .b(10000)
                .c("Content-Type", "application/json")
                .b(
                        ClientEvent.inquireInviteSharingInfo(inviteKey)
                )
                .a()
                .j()
                .a(callback);
    }

    public static void uploadImage(Context context, String localImage, g<bh<w>> callback) {
        buildRequest(context, "POST", "upload/image")
                .b(10000)
                .b("image", new File(localImage))
                .a()
                .j()
                .a(callback);
    }


}
