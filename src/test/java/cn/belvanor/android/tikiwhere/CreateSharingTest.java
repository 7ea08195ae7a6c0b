/*
 * Tests the share-creation flow end to end. A sharing made on CreateShareActivity_ with a dial
 * duration, destination, PIN and access flag is checked on the server, in SharingRegistry and on
 * the main screen. The server's replay on a new connection is then observed through the Created
 * subscriber. A second test checks that cancelling the PIN dialog and the address picker leaves
 * their toggles off, and that a disabled GPS provider leads to the location settings screen
 * without sending. The third follows the foreground service from a created sharing through a
 * position upload, an extension and a stop driven by its notification actions.
 */
package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import cn.belvanor.android.tikiwhere.address.AddressPickerActivity_;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.remote.UpdateMySharingService;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ReplacementServer;

public class CreateSharingTest extends AppTestCase {

    /**
     * Synchronizes on the server so that the read sees expiry changes made under that lock while
     * the test polls.
     */
    long expiry(ReplacementServer.Sharing s) {
        synchronized (server) {
            return s.expiredAt;
        }
    }

    static LocationManager locationManager() {
        return (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Touches the dial at a position (15° a step, clockwise from the top). */
    static void touchDial(CreateShareActivity a, int position) {
        // Position 14 gives 210°, so sin is -0.5 and cos is about -0.866: the touch lands 25 px
        // left of the centre and about 43 px below it, on a 50 px radius.
        double r = Math.toRadians(position * 15);
        float cx = a.durationSeekBar.getWidth() / 2f, cy = a.durationSeekBar.getHeight() / 2f;
        // Only a single ACTION_DOWN is dispatched, so the label check that follows relies on the
        // dial updating on touch-down.
        a.durationSeekBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                cx + 50 * (float) Math.sin(r), cy - 50 * (float) Math.cos(r), 0));
    }

    static DialogFragment openPinDialog(CreateShareActivity a) {
        a.secretToggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the toggle opened no fragment under that tag; callers then fail with
        // NullPointerException.
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("PinCodeInput");
    }

    static void clickPin(DialogFragment pin, String name) {
        // Resolves the button id by resource name at run time, so names such as number1Btn or
        // cancelBtn must exist as ids in the app package.
        pin.getDialog().findViewById(pin.getResources().getIdentifier(name, "id", context().getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * EventBus subscriber that collects SharingCreated events; the copy-on-write list lets the
     * delivering thread append while the test thread reads.
     */
    public static class Created extends CopyOnWriteArrayList<ServerEvent.SharingCreated> {
        public void onEvent(ServerEvent.SharingCreated event) {
            add(event);
        }
    }

    @Test
    public void sharingCreatedOnTheScreenReachesTheServerAndOpensTheMainScreen() {
        // A fresh random id, so the server holds no earlier sharings for this user.
        becomeUser(UUID.randomUUID().toString());
        // With GPS off, saving raises an alert; its negative button, clicked below, continues the
        // send without opening settings.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CreateShareActivity_ a = Robolectric.buildActivity(CreateShareActivity_.class).setup().get();
        touchDial(a, 14);
        // Position 14 reads as 1:30, which is the 90 minutes checked on the server below.
        assertEquals("1:30", a.timeLabel.getText().toString());
        a.destinationToggle.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressPickerActivity_.class.getName(), pick.intent.getComponent().getClassName());
        // The picker never runs; its result is injected as an addressJson extra with a name and a
        // position holding lat and lng.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("addressJson", "{\"name\":\"西湖\",\"position\":{\"lat\":30.25,\"lng\":120.14}}"));
        assertEquals("西湖", a.destinationLabel.getText().toString());
        DialogFragment pin = openPinDialog(a);
        // Each digit presses the button whose id is number followed by that digit and Btn.
        for (char c : "1234".toCharArray()) {
            clickPin(pin, "number" + c + "Btn");
        }
        assertEquals("查看密码 : 1234", a.secretLabel.getText().toString());
        a.allowAccessToggle.performClick();
        a.findViewById(R.id.btn_share_save).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The activity finishes only after the server's reply, so the test pumps the looper until
        // then.
        waitFor("the reply", a::isFinishing);

        Intent main = shadowOf(a).getNextStartedActivity();
        String url = main.getStringExtra("shareUrl");
        // The token is the last path segment of the share URL; that same key indexes both
        // SharingRegistry and server.sharings.
        String token = url.substring(url.lastIndexOf('/') + 1);
        assertEquals("1234", SharingRegistry.getSharing(token).secret);
        ReplacementServer.Sharing s = server.sharings.get(token);
        // 90 * 60000 = 5,400,000 ms, matching the 1:30 dial setting.
        assertEquals(90 * 60000, s.expiredAt - s.createdAt);
        assertEquals("1234", s.secret);
        // The flags travel as string values in ext, so the access toggle arrives as the string
        // true.
        assertEquals("true", s.ext.getAsJsonObject().get("x-allow-access-afterwards").getAsString());
        assertTrue(s.ext.getAsJsonObject().get("x-destination").getAsString().contains("西湖"));
        // Built from the intent that the create screen started, so the main screen opens the share
        // sheet for that URL, which OnekeyShare records as lastShown.
        ActivityController<MainActivity_> mc = Robolectric.buildActivity(MainActivity_.class, main).setup();
        assertEquals(url, OnekeyShare.lastShown.url);
        // On a new connection the server replays the sharing, which was not just created there.
        Created replayed = new Created();
        // Registered before reconnecting, so the replay cannot arrive unobserved.
        EventBus.getDefault().register(replayed);
        WebSocketService.disconnect();
        WebSocketService.getInstance();
        waitFor("the replay", () -> !replayed.isEmpty());
        // justCreated being false separates a replayed sharing from the reply to its creation.
        assertFalse(replayed.get(0).justCreated);
        mc.destroy();
    }

    @Test
    public void cancelledPinAndPickerUncheckTheirTogglesAndSettingsSendsNothing() {
        CreateShareActivity_ a = Robolectric.buildActivity(CreateShareActivity_.class).setup().get();
        // Cancelling the PIN dialog must leave the secret toggle unchecked.
        clickPin(openPinDialog(a), "cancelBtn");
        assertFalse(a.secretToggle.isChecked());
        a.destinationToggle.performClick();
        // RESULT_CANCELED with no data intent, so the activity must handle a null result intent.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(a.destinationToggle.isChecked());
        assertEquals("目的地(可选)", a.destinationLabel.getText().toString());
        // GPS is disabled only now, after the toggles are checked, so it affects only the save.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        a.findViewById(R.id.btn_share_save).performClick();
        // The positive button of the GPS prompt opens the system location settings instead of
        // sending.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // The activity stays open, since nothing was sent.
        assertFalse(a.isFinishing());
    }

    @Test
    public void serviceSendsFixesOfTheNewSharingAndExtendsAndStopsIt() {
        becomeUser(UUID.randomUUID().toString());
        // Removes sharings left in the registry by earlier tests, so that only the new one is
        // present.
        for (SharingModel old : SharingRegistry.getSharings()) {
            SharingRegistry.removeSharing(old.token);
        }
        // Bound before MainActivity_ starts, so the main screen's bindService finds this instance.
        ServiceController<UpdateMySharingService> sc = bindableService();
        UpdateMySharingService service = sc.get();
        ActivityController<MainActivity_> mc = Robolectric.buildActivity(MainActivity_.class).setup();
        MainActivity_ main = mc.get();
        // The main screen's action starts CreateShareActivity_, and the intent it started is
        // reused to build that activity.
        main.findViewById(R.id.transparent_action).performClick();
        CreateShareActivity_ a = Robolectric.buildActivity(CreateShareActivity_.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("45", a.valueLabel.getText().toString()); // the default it sends
        // GPS stays enabled in this test, so no prompt appears and the defaults go straight to the
        // server.
        a.findViewById(R.id.btn_share_save).performClick();
        waitFor("the reply", a::isFinishing);
        String url = shadowOf(a).getNextStartedActivity().getStringExtra("shareUrl");
        String token = url.substring(url.lastIndexOf('/') + 1);
        ReplacementServer.Sharing s = server.sharings.get(token);
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("正在分享位置", shadowOf(n).getContentTitle());
        // Allows 44 or 45 whole minutes, because a few seconds can pass between creating the
        // 45-minute sharing and rendering the text.
        assertTrue(shadowOf(n).getContentText().toString().matches(" 4[45]分钟\\d+秒 后分享结束"));
        // Action 0 carries the share URL; actions 1 and 2 are replayed below as the extend and
        // stop commands.
        assertEquals(url, shadowOf(n.actions[0].actionIntent).getSavedIntent().getStringExtra("shareUrl"));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        fix.setAccuracy(10);
        // Injected directly, so this test waits for the service itself to pick the fix up and
        // upload it.
        shadowOf(locationManager()).simulateLocation(fix);
        waitFor("the position on the server", () -> {
            synchronized (server) {
                // Each position is a JSON object whose p member holds lat; the exact double
                // comparison requires the latitude to reach the server unchanged.
                return s.positions.stream().anyMatch(p -> p.getAsJsonObject("p").get("lat").getAsDouble() == 48.85);
            }
        });
        // Waits for both sides: the sharing's last-update time on the phone and the main screen's
        // stored location containing the new latitude.
        waitFor("the tick", () -> SharingRegistry.getSharing(token).lastPositionUpdateAt > 0
                && main.preferences.getLastLocationJson().get().contains("48.85"));

        // Captured before the extend command, so the expected value is exactly expiredAt + 900,000
        // ms.
        long expiredAt = expiry(s);
        // Delivers the notification's extend intent as a start command, as tapping the action
        // would; startId 2 follows the first command.
        sc.withIntent(shadowOf(n.actions[1].actionIntent).getSavedIntent()).startCommand(0, 2);
        waitFor("the extension", () -> expiry(s) == expiredAt + 15 * 60000);
        // The phone's registry must reach the same expiry as the server.
        waitFor("the same end on the phone", () -> SharingRegistry.getSharing(token).expiredAt == expiry(s));
        sc.withIntent(shadowOf(n.actions[2].actionIntent).getSavedIntent()).startCommand(0, 3);
        // Stopping sets the server's expiry to now or earlier instead of removing the sharing.
        waitFor("the stop", () -> expiry(s) <= System.currentTimeMillis());
        // The stop command also ends the service through stopSelf.
        waitFor("the service to stop", () -> shadowOf(service).isStoppedBySelf());
        mc.destroy();
    }
}
