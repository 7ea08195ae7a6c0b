/*
 * Drives user B's app under Robolectric against a replacement server, while user A exists only as
 * HTTP replies and a raw WebSocket. share and reply create A's sharing or group. newPhone then
 * switches to a fresh user B and empties the static registries. BrowserOpenActivity_ is opened
 * with a link or an extra, and waitFor polls until SharingRegistry or GroupRepository reflect the
 * server's events. mapTab builds the MainActivity_ that the link screen started, and row, amap and
 * labels read what its first pager page has drawn. A must act before newPhone, because each
 * becomeUser call starts a new user for every later request.
 */
package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.address.AddressItem;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.net.EventSender;
import cn.belvanor.android.tikiwhere.view.LabelView;
import cn.belvanor.android.tikiwhere.view.MemberListItemView;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;
import cn.belvanor.android.tikiwhere.ws.event.Point;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Two users on one replacement server: A shares, B opens A's link, follows it on the map and sees
 * A's text message. A's phone is another device: only its replies are read here, so its state stays
 * out of this process (B's); its socket is a plain one.
 */
public class FollowSharingTest extends AppTestCase {

    static final String NICKNAME = "Montgomery Scott"; // a negative hashCode, from which the theme is picked

    /** A reply of the server to user A's HTTP event, read not handled. */
    private static <T> T reply(java.util.function.Consumer<FutureCallback<Response<JsonObject>>> send) {
        // An AtomicReference carries the value out of the callback, and the waitFor below polls it
        // until the callback has stored something non-null.
        AtomicReference<T> data = new AtomicReference<>();
        // The exception argument is ignored. The response's "data" member is parsed as a
        // ServerEvent and only its event data is kept, without calling handle, so A's reply never
        // touches B's registries. T is inferred from the caller's assignment, and the cast is
        // unchecked.
        send.accept((e, r) -> data.set((T) new Gson().fromJson(r.getResult().get("data"), ServerEvent.class).toEventData()));
        waitFor("the reply", () -> data.get() != null);
        return data.get();
    }

    /** A new user A creates a sharing as the create screen does. */
    private static ServerEvent.SharingCreated share(String secret, Location initial, Map<String, String> ext, long age) {
        becomeUser(UUID.randomUUID().toString());
        // The nickname, secret, server-clock time, age in ms, initial fix and ext map go out as
        // A's share event, and the reply is read as a SharingCreated.
        return reply(cb -> EventSender.sendShare(context(), NICKNAME, secret, ServerClock.now(), age, initial, ext, null, cb));
    }

    private static String share(String secret, Location initial) {
        // Defaults to an empty ext map and an age of 600000 ms (ten minutes), and keeps only the
        // token.
        return share(secret, initial, new HashMap<String, String>(), 600000).token;
    }

    /** User B on a new phone: nothing left in the static registries by other tests. */
    private static void newPhone() {
        becomeUser(UUID.randomUUID().toString());
        // Received sharings, own sharings and groups are each removed by token or id, so B starts
        // with nothing that other tests left in these static stores.
        for (SharingModel m : SharingRegistry.getReceivedSharings()) {
            SharingRegistry.removeReceivedSharing(m.token);
        }
        for (SharingModel m : SharingRegistry.getSharings()) {
            SharingRegistry.removeSharing(m.token);
        }
        for (String id : GroupRepository.getGroupIds()) {
            GroupRepository.removeGroup(id);
        }
    }

    private static Location fix(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix time comes from ServerClock, the same clock that share passes as the creation
        // time.
        l.setTime(ServerClock.now());
        return l;
    }

    private static BrowserOpenActivity_ open(Intent intent) {
        // setup runs create, start and resume, so the link screen handles its intent before the
        // test goes on.
        return Robolectric.buildActivity(BrowserOpenActivity_.class, intent).setup().get();
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** The map tab of the main screen that the link screen opened on closing. */
    private static View mapTab(Activity link) {
        // The main screen is built from the intent the link screen started, so it receives
        // whatever the link screen passed on. The tag "android:switcher:<pager id>:0" is the tag
        // FragmentPagerAdapter gives its first page.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, shadowOf(link).getNextStartedActivity()).setup().get();
        return main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
    }

    private static AMap amap(View map) {
        return ((MapView) map.findViewById(R.id.map_view)).getMap();
    }

    private static MemberListItemView row(View map, String token) {
        // Scans the rows of sharingContainer for the one whose model has this token. Rows without
        // a model are skipped, and null is returned when there is no match, so waitFor can poll
        // for a row to appear or vanish.
        ViewGroup rows = map.findViewById(R.id.sharingContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            MemberListItemView row = (MemberListItemView) rows.getChildAt(i);
            if (row.getSharingModel() != null && token.equals(row.getSharingModel().token)) {
                return row;
            }
        }
        return null;
    }

    private static void waitForPositions(String token, int n) {
        // Waits for exactly n positions; a count that overshoots n keeps waiting.
        waitFor(n + " positions", () -> SharingRegistry.getReceivedSharing(token) != null
                && SharingRegistry.getReceivedSharing(token).positionsCount() == n);
    }

    private static void assertCamera(AMap amap, double lat, double lng) {
        // The 1e-9 degree tolerance means the camera must sit on the exact expected coordinates.
        assertEquals(lat, amap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(lng, amap.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void linkSubscribesThenPositionsArriveDumpedAndLive() throws Exception {
        String token = share(null, fix(30.0, 120.0));
        newPhone();
        Intent view = link("http://server.example/s/" + token);
        // Checks that the manifest routes the http link to BrowserOpenActivity_, so opening the
        // screen directly below matches what the system would do.
        assertEquals(BrowserOpenActivity_.class.getName(), context().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        BrowserOpenActivity_ screen = open(view);
        // One position is expected: A's initial fix at 30.0, 120.0, which arrives once B has
        // subscribed.
        waitForPositions(token, 1);
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // phoneOf opens a socket as the sharing's owner, found through the userKey of B's copy, so
        // that A can send live moves.
        WebSocket phoneA = phoneOf(SharingRegistry.getReceivedSharing(token).userKey);
        // This move at 30.001 becomes the second position.
        phoneA.send(new Gson().toJson(ClientEvent.move(fix(30.001, 120.0), null)));
        waitForPositions(token, 2);
        // A dump since the last held point brings one missed point, merged after the two.
        long t = SharingRegistry.getReceivedSharing(token).getLastPositionRecord().timestamp + 1000;
        // The dump is parsed from a JSON literal and handled in this process, as if the server had
        // pushed it.
        new Gson().fromJson("{\"e\":\"positions-dumped\",\"d\":{\"token\":\"" + token
                + "\",\"positions\":[{\"p\":{\"lat\":30.002,\"lng\":120.0},\"t\":" + t + "}]}}", ServerEvent.class).toEventData().handle();
        assertEquals(t, SharingRegistry.getReceivedSharing(token).getLastPositionRecord().timestamp);
        assertEquals(3, SharingRegistry.getReceivedSharing(token).positionsCount());
        phoneA.send(new Gson().toJson(ClientEvent.abortSharing(token)));
        // Stopping the sharing on A's socket must reach B as a toast whose text contains the
        // token.
        waitFor("the stop notice", () -> ("足迹分享" + token + "已结束").equals(ShadowToast.getTextOfLatestToast()));
        phoneA.close();
    }

    private static void enterPin(Activity screen, int... digits) {
        // The dialog is found by its tag on the link screen's fragment manager.
        waitFor("the PIN dialog", () -> screen.getFragmentManager().findFragmentByTag("pinCodeDialog") != null);
        DialogFragment pin = (DialogFragment) screen.getFragmentManager().findFragmentByTag("pinCodeDialog");
        // Maps digits 0 to 4 to their buttons, so only those digits can be entered; a larger digit
        // would index past the array.
        int[] keys = {R.id.number0Btn, R.id.number1Btn, R.id.number2Btn, R.id.number3Btn, R.id.number4Btn};
        for (int d : digits) {
            pin.getDialog().findViewById(keys[d]).performClick();
        }
        // Waits until the tagged fragment is no longer this instance, whether it is gone or has
        // been replaced by a fresh dialog, which is how a denied PIN asks again.
        waitFor("the PIN dialog to close", () -> screen.getFragmentManager().findFragmentByTag("pinCodeDialog") != pin);
    }

    @Test
    public void deniedLinkAsksThePinAgainUntilItIsRight() {
        // A's sharing is protected by the secret "1234" and has no initial fix.
        String token = share("1234", null);
        newPhone();
        BrowserOpenActivity_ screen = open(link("daonale://s/" + token));
        enterPin(screen, 1, 1, 1, 1);
        // After the wrong PIN 1111 the link screen stays open, and a new PIN dialog is awaited by
        // the next enterPin.
        assertFalse(screen.isFinishing());
        enterPin(screen, 1, 2, 3, 4);
        waitFor("the sharing", () -> SharingRegistry.getReceivedSharing(token) != null);
        // The accepted PIN is kept on B's copy of the sharing as its secret.
        assertEquals("1234", SharingRegistry.getReceivedSharing(token).secret);
        waitFor("the link screen to close", screen::isFinishing);
    }

    @Test
    public void mapRowFocusesTheSharingAndTheButtonsActOnIt() {
        AddressItem dest = new AddressItem();
        dest.position = new Point(30.01, 120.01);
        Map<String, String> ext = new HashMap<>();
        // The destination travels as AddressItem JSON under the "x-destination" key of the share's
        // ext map.
        ext.put("x-destination", new Gson().toJson(dest));
        String token = share(null, fix(30.0, 120.0), ext, 600000).token;
        newPhone();
        bindableService();
        // Subscribes through the SubscribeToken extra rather than a link.
        BrowserOpenActivity_ screen = open(new Intent(context(), BrowserOpenActivity_.class).putExtra("SubscribeToken", token));
        waitForPositions(token, 1);
        View map = mapTab(screen);
        AMap amap = amap(map);
        waitFor("the route on the 1-s tick", () -> !amap.getPolylines().isEmpty());
        row(map, token).performClick();
        SharingModel s = SharingRegistry.getReceivedSharing(token);
        LatLng last = s.getLatLngs().getLast();
        // After the row is clicked, polyline 0 is the route in the sharing's theme colour and
        // polyline 1 is the dotted line from the last point to the destination.
        Polyline route = amap.getPolylines().get(0), dotted = amap.getPolylines().get(1);
        assertEquals(s.sharingUiTheme.lineColor, route.getColor());
        // The route holds a single point, because only the initial fix has been received.
        assertEquals(Arrays.asList(last), route.getPoints());
        assertTrue(dotted.isDottedLine());
        assertEquals(Arrays.asList(last, new LatLng(30.01, 120.01)), dotted.getPoints());
        assertEquals(2, amap.getMarkers().size()); // current position, destination
        assertCamera(amap, 30.0, 120.0);
        map.findViewById(R.id.destination_button).performClick();
        // The destination button centres the camera on 30.005, 120.005, halfway between A at 30.0,
        // 120.0 and the destination at 30.01, 120.01.
        assertCamera(amap, 30.005, 120.005);
        // Feeds B's own location at 29.0, 119.0; the map must report it before the button can use
        // it.
        Location me = locate(29.0, 119.0);
        waitFor("my location", () -> amap.getMyLocation() != null);
        map.findViewById(R.id.my_location_button).performClick();
        assertCamera(amap, me.getLatitude(), me.getLongitude());
        map.findViewById(R.id.zoom_map_fit_button).performClick();
        // The fit button centres on the midpoint of B and A: (29.0+30.0)/2 = 29.5 and
        // (119.0+120.0)/2 = 119.5. The destination is not part of this expected centre.
        assertCamera(amap, (me.getLatitude() + 30.0) / 2, (me.getLongitude() + 120.0) / 2);
        map.findViewById(R.id.action_h).performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, amap.getMapType());
        map.findViewById(R.id.action_j).performClick();
        // action_j collapses the map view to a height of zero.
        assertEquals(0, map.findViewById(R.id.map).getLayoutParams().height);
    }

    @Test
    public void expiredSharingLeavesThePanelOnTheNextSecond() {
        // An age of 5000 ms lets the sharing expire within the test's waits.
        String token = share(null, fix(30.0, 120.0), new HashMap<String, String>(), 5000).token;
        newPhone();
        BrowserOpenActivity_ screen = open(link("http://server.example/s/" + token));
        waitForPositions(token, 1);
        View map = mapTab(screen);
        waitFor("the row", () -> row(map, token) != null);
        // Expiry must drop both the registry entry and the panel row, and after that no polyline
        // remains on the map.
        waitFor("the expiry", () -> SharingRegistry.getReceivedSharing(token) == null && row(map, token) == null);
        assertTrue(amap(map).getPolylines().isEmpty());
    }

    @Test
    public void groupRowListsItsMembersWithTheirSharings() throws Exception {
        ServerEvent.SharingCreated created = share(null, fix(30.0, 120.0), new HashMap<String, String>(), 600000);
        // A, as the same user, creates the group "Trip", and the reply is read as GroupJoined,
        // whose first member key is A.
        ServerEvent.GroupJoined group = reply(cb -> EventSender.sendCreateGroup(context(), "Trip", null, cb));
        newPhone();
        BrowserOpenActivity_ screen = open(link("http://server.example/g/" + group.groupId));
        waitFor("the group", () -> GroupRepository.getGroup(group.groupId) != null);
        View map = mapTab(screen);
        ViewGroup groups = map.findViewById(R.id.groupContainer);
        waitFor("the group row", () -> groups.getChildCount() == 1);
        // This must run after the group row exists, so that the shared sharing reaches a group B
        // already holds.
        phoneShares(group.memberKeys.get(0), group.groupId, created.token);
        groups.getChildAt(0).performClick();
        // Clicking the group row shows emptyHintView.
        assertEquals(View.VISIBLE, map.findViewById(R.id.emptyHintView).getVisibility());
        ViewGroup rows = map.findViewById(R.id.sharingContainer);
        assertEquals(3, rows.getChildCount()); // the hidden all row, A, B
        assertFalse(((MemberListItemView) rows.getChildAt(0)).isChecked()); // only the first member is
        row(map, created.token).performClick();
        // Clicking A's row draws exactly one polyline, with no dotted line, since this sharing has
        // no destination.
        assertEquals(1, amap(map).getPolylines().size());
        map.findViewById(R.id.emptyHintView).performClick();
        // Clicking the hint must leave the single group row in place.
        assertEquals(1, groups.getChildCount());
    }

    /** A's phone shares A's sharing to the group, as the share panel's group tile does; B gets it with its positions. */
    private static void phoneShares(String userKey, String groupId, String token) throws Exception {
        WebSocket phoneA = phoneOf(userKey);
        // The group id, the token and null go out as one move on A's socket. The wait ends only
        // when B's group holds the sharing with its one position.
        phoneA.send(new Gson().toJson(ClientEvent.shareToGroup(groupId, token, null)));
        waitFor("the group's sharing", () -> GroupRepository.getGroup(groupId).sharing(token) != null
                && GroupRepository.getGroup(groupId).sharing(token).positionsCount() == 1);
        phoneA.close();
    }

    /** The label markers' texts on the map. */
    private static List<String> labels(AMap amap) {
        List<String> texts = new ArrayList<>();
        for (Marker m : amap.getMarkers()) {
            // Only markers whose icon view is a LabelView count; position and destination markers
            // are skipped.
            if (m.getIcon().view instanceof LabelView) {
                texts.add(((TextView) m.getIcon().view.findViewById(R.id.label)).getText().toString());
            }
        }
        return texts;
    }

    private static DialogFragment messageDialog(MainActivity_ main, View map) {
        // The placeholder button opens the message dialog, which is looked up by its "msg_dialog"
        // tag.
        map.findViewById(R.id.placeholder).performClick();
        waitFor("the dialog", () -> main.getFragmentManager().findFragmentByTag("msg_dialog") != null);
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("msg_dialog");
    }

    @Test
    public void typedAndTemplateMessagesGoOutAsMovesAndTheFollowerSeesTheLabel() {
        ServerEvent.SharingCreated created = share(null, null, new HashMap<String, String>(), 600000);
        // handle registers the created sharing as A's own in SharingRegistry, which the main
        // screen's message button needs.
        created.handle(); // on A's phone, as the create screen does
        String token = created.token;
        bindableService();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Gives A a fix at 30.0, 120.0; the message button waits for it to become visible.
        locate(30.0, 120.0);
        View map = main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
        waitFor("the message button", () -> map.findViewById(R.id.placeholder).getVisibility() == View.VISIBLE);
        DialogFragment dialog = messageDialog(main, map);
        ((EditText) dialog.getDialog().findViewById(R.id.message_input)).setText("on my way");
        dialog.getDialog().findViewById(R.id.send_button).performClick();
        waitFor("the dialog to close", () -> main.getFragmentManager().findFragmentByTag("msg_dialog") == null);
        dialog = messageDialog(main, map);
        // Clicking item 1 of the list sends the template at index 1 without typing.
        shadowOf((ListView) dialog.getDialog().findViewById(R.id.message_list)).performItemClick(1);
        // Locally, the typed message and the template are each a position model with a message.
        assertEquals(2, SharingRegistry.getSharing(token).getPositionModelsWithMsg().size());
        waitFor("A's moves on the server", () -> {
            // Reads the server's sharing map under a lock on the server object, and expects three
            // positions: the fix and the two messages.
            synchronized (server) {
                return server.sharings.get(token).positions.size() == 3;
            }
        });
        newPhone(); // A's phone is put away
        BrowserOpenActivity_ screen = open(link("http://server.example/s/" + token));
        waitForPositions(token, 3); // the fix and the two messages
        View bMap = mapTab(screen);
        waitFor("the route on the 1-s tick", () -> !amap(bMap).getPolylines().isEmpty());
        row(bMap, token).performClick();
        // Exactly one label is expected on B's map: the template at index 1 of message_templates.
        assertEquals(Arrays.asList(context().getResources().getStringArray(R.array.message_templates)[1]), labels(amap(bMap)));
    }
}
