/*
 * Builds the app's HTTP requests with Ion. Every request goes to one fixed server base and carries
 * a per-device X-User-Key header. Event requests post a JSON body from a ClientEvent factory to
 * the h/events path with a 10-second timeout; image uploads post a multipart file. Results come
 * back as the JSON object wrapped in a Response, so callers can pass it to ErrorHandler to check
 * headers and errors.
 */
package cn.belvanor.android.tikiwhere.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;

import cn.belvanor.android.core.device.DeviceIdProvider;
import cn.belvanor.android.core.util.CrashReporter;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.util.Map;

public class EventSender {

    /**
     * A leading slash is stripped so that "/h/events" and "h/events" build the same URL. The
     * device id is read on every call.
     */
    public static com.koushikdutta.ion.builder.Builders.Any.B buildRequest(Context context, String method, String path) {
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return Ion.with(context)
                .load(method, "http://server.example/" + path)
                .setHeader("X-User-Key", "android-" + new DeviceIdProvider(TikiApplication.getInstance()).getDeviceId().toString());
    }

    /**
     * Synchronized on the class, so concurrent share requests build their bodies one at a time.
     * The body is built from ClientEvent.share, with a null third argument.
     */
    public static synchronized void sendShare(Context context, String nickname, String secret, long shareAt, long age, Location location, Map<String, String> ext, String inviteToken, FutureCallback<Response<JsonObject>> callback) {
        // Stays "unknown" when the package lookup fails; the failure is reported and the request
        // is still sent.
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
        // The version tag is written into the caller's own map. When ext is null, no version is
        // sent.
        if (ext != null) {
            ext.put("x-app-version", "android-" + versionName);
        }
        // A 10000 ms timeout applies. Errors arrive through the callback rather than as thrown
        // exceptions.
        buildRequest(context, "POST", "h/events")
                .setTimeout(10000)
                .setHeader("Content-Type", "application/json")
                .setJsonObjectBody(
                        ClientEvent.share(shareAt, nickname, null, age, location, secret, ext, inviteToken)
                )
                .asJsonObject()
                .withResponse()
                .setCallback(callback);
    }

    /**
     * Posts a subscribe event for a sharing token and its secret.
     */
    public static void sendSubscribe(Context context, String sharingToken, String secret, FutureCallback<Response<JsonObject>> callback) {
        buildRequest(context, "POST", "h/events")
                .setTimeout(10000)
                .setHeader("Content-Type", "application/json")
                .setJsonObjectBody(
                        ClientEvent.subscribe(sharingToken, secret)
                )
                .asJsonObject()
                .withResponse()
                .setCallback(callback);
    }

    /**
     * Posts a join event for the given group key.
     */
    public static void sendJoinGroup(Context context, String groupKey, FutureCallback<Response<JsonObject>> callback) {
        buildRequest(context, "POST", "h/events")
                .setTimeout(10000)
                .setHeader("Content-Type", "application/json")
                .setJsonObjectBody(
                        ClientEvent.joinGroup(groupKey)
                )
                .asJsonObject()
                .withResponse()
                .setCallback(callback);
    }

    /**
     * Posts a create event with the group name and tag map.
     */
    public static void sendCreateGroup(Context context, String name, Map<String, String> tags, FutureCallback<Response<JsonObject>> callback) {
        buildRequest(context, "POST", "h/events")
                .setTimeout(10000)
                .setHeader("Content-Type", "application/json")
                .setJsonObjectBody(
                        ClientEvent.createGroup(name, tags)
                )
                .asJsonObject()
                .withResponse()
                .setCallback(callback);
    }

    /**
     * Posts a quit event for the given group key.
     */
    public static void sendQuitGroup(Context context, String groupKey, FutureCallback<Response<JsonObject>> callback) {
        buildRequest(context, "POST", "h/events")
                .setTimeout(10000)
                .setHeader("Content-Type", "application/json")
                .setJsonObjectBody(
                        ClientEvent.quitGroup(groupKey)
                )
                .asJsonObject()
                .withResponse()
                .setCallback(callback);
    }

    /**
     * Posts an update event carrying the group key, new name and tags.
     */
    public static void sendUpdateGroup(Context context, String groupKey, String groupName, Map<String, String> groupTags, FutureCallback<Response<JsonObject>> callback) {
        buildRequest(context, "POST", "h/events")
                .setTimeout(10000)
                .setHeader("Content-Type", "application/json")
                .setJsonObjectBody(
                        ClientEvent.updateGroup(groupKey, groupName, groupTags)
                )
                .asJsonObject()
                .withResponse()
                .setCallback(callback);
    }

    /**
     * Posts an invite event; age is a boxed Long and is passed through as given.
     */
    public static void sendInviteSharing(Context context, Long age, Map<String, String> ext, FutureCallback<Response<JsonObject>> callback) {
        buildRequest(context, "POST", "h/events")
                .setTimeout(10000)
                .setHeader("Content-Type", "application/json")
                .setJsonObjectBody(
                        ClientEvent.inviteSharing(age, ext)
                )
                .asJsonObject()
                .withResponse()
                .setCallback(callback);
    }

    /**
     * Posts an inquiry for the sharing info behind an invite key.
     */
    public static void sendInquireInvite(Context context, String inviteKey, FutureCallback<Response<JsonObject>> callback) {
        buildRequest(context, "POST", "h/events")
                .setTimeout(10000)
                .setHeader("Content-Type", "application/json")
                .setJsonObjectBody(
                        ClientEvent.inquireInviteSharingInfo(inviteKey)
                )
                .asJsonObject()
                .withResponse()
                .setCallback(callback);
    }

    /**
     * Uploads the file at the local path as the multipart part named "image". No JSON content type
     * is set, and the path is not checked before the request is built.
     */
    public static void uploadImage(Context context, String localImage, FutureCallback<Response<JsonObject>> callback) {
        buildRequest(context, "POST", "upload/image")
                .setTimeout(10000)
                .setMultipartFile("image", new File(localImage))
                .asJsonObject()
                .withResponse()
                .setCallback(callback);
    }


}
