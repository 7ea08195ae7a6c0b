/*
 * Robolectric tests of the sharing tab, driven through the real create screen. createSharing
 * submits that screen and records the new sharing's url and token in fields. row() then finds that
 * token in the tab's list, scrolls it into view and returns its row view. Tests read the row's
 * texts, click its buttons and wait until the effects reach the registry, the replacement server
 * or a group.
 */
package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.address.AddressItem;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.net.EventSender;
import cn.belvanor.android.tikiwhere.view.MemberListItemView;
import cn.belvanor.android.tikiwhere.ws.event.Point;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.text.ShortMessage;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ReplacementServer;

public class SharingTabTest extends AppTestCase {

    /**
     * Url and token of the sharing created last; row() and position() look for this token, so a
     * second createSharing moves them to the newer sharing.
     */
    private String token, url;

    /** A fresh user's main screen, bound to the sharing service, on the sharing tab. */
    private MainActivity_ openTab() {
        becomeUser(UUID.randomUUID().toString());
        bindableService();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The second tab button shows the pager's page 1, the sharing tab that list() reads.
        main.secondButton.performClick();
        return main;
    }

    /** Sends a sharing from the create screen with this PIN and optional destination. */
    private void createSharing(String secret, AddressItem destination) {
        // The GPS provider is enabled so the create screen has a location source to start the
        // sharing from.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CreateShareActivity_ create = Robolectric.buildActivity(CreateShareActivity_.class).setup().get();
        // PIN and destination are set on the screen's fields directly instead of through its input
        // views; null means none.
        create.secret = secret;
        create.destination = destination;
        // The destination toggle is checked only when a destination is given.
        create.destinationToggle.setChecked(destination != null);
        create.findViewById(R.id.btn_share_save).performClick();
        // Peeking leaves the started intent in place, so the next line can still take it.
        waitFor("the created sharing", () -> shadowOf(create).peekNextStartedActivity() != null);
        url = shadowOf(create).getNextStartedActivity().getStringExtra("shareUrl");
        // The token is the url's last path segment: a url ending in "/abc" gives "abc".
        token = url.substring(url.lastIndexOf('/') + 1);
    }

    private static ListView list(MainActivity_ main) {
        // Page 1 of the pager adapter is the sharing tab; its list view holds one SharingModel per
        // row.
        return (ListView) ((TabsPagerAdapter) main.viewPager.getAdapter()).getItem(1).getView().findViewById(R.id.listView);
    }

    /** The sharing tab's row of the sharing, scrolled into view. */
    private View row(MainActivity_ main) {
        ListView list = list(main);
        // The sharing reaches the adapter asynchronously, so this waits until the token is listed.
        waitFor("the row", () -> position(list) >= 0);
        list.setSelection(position(list));
        waitFor("the row shown", () -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); // a frame: the list lays out
            // The row counts as shown once its position lies between the list's first and last
            // visible positions.
            return list.getFirstVisiblePosition() <= position(list) && position(list) <= list.getLastVisiblePosition();
        });
        // A ListView has children only for visible rows, so the child index is the position minus
        // the first visible position: position 7 with row 5 first visible is child 2.
        return list.getChildAt(position(list) - list.getFirstVisiblePosition());
    }

    private int position(ListView list) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((SharingModel) list.getItemAtPosition(i)).token.equals(token)) {
                return i;
            }
        }
        // -1 means the token isn't listed yet.
        return -1;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabListsNewSharingAndTicks() {
        MainActivity_ main = openTab();
        Location here = locate(39.9, 116.4); // the sharing starts from it
        AddressItem home = new AddressItem();
        home.name = "天安门";
        // The destination is 0.1 degrees of longitude east of the start, about 111.32 km × cos
        // 39.9° × 0.1 ≈ 8.54 km, which is the 8.5km expected below.
        home.position = new Point(here.getLatitude(), here.getLongitude() + 0.1);
        createSharing("1234", home);
        View row = row(main);
        SharingModel sharing = SharingRegistry.getSharing(token);
        assertEquals("我的足迹-" + new SimpleDateFormat("HH:mm").format(new Date(sharing.createAt)), text(row, R.id.share_session_title));
        // A sharing created with no other length chosen has a 45-minute total.
        assertEquals("总:45:00", text(row, R.id.share_session_total_duration));
        assertEquals("1234", text(row, R.id.share_session_secret));
        assertEquals("天安门", text(row, R.id.share_session_destination));
        // The progress bar is still full just after creation.
        assertTrue(((ProgressBar) row.findViewById(R.id.priority)).getProgress() >= 99);
        String left = text(row, R.id.share_session_duration);
        // The remaining time changes between ticks, showing that the row refreshes itself.
        waitFor("a tick", () -> !text(row, R.id.share_session_duration).equals(left));
        // The new fix must come after the sharing recorded its starting one, so the distance is
        // worked out from a fresh position.
        waitFor("the initial fix", () -> sharing.getLastPositionRecord() != null);
        locate(39.9, 116.4); // a new fix, still here
        waitFor("the distance", () -> text(row, R.id.share_session_distance).equals("8.5km"));
    }

    @Test
    public void extendAndStopReachServer() throws Exception {
        MainActivity_ main = openTab();
        // Two sharings are made; the token fields refer to the second.
        createSharing(null, null);
        createSharing(null, null);
        // The map's all-sharings row shows the newer one.
        ViewGroup rows = ((TabsPagerAdapter) main.viewPager.getAdapter()).getItem(0).getView().findViewById(R.id.sharingContainer);
        // The map tab's container shows the newer sharing in its first row.
        waitFor("the newer sharing", () -> ((MemberListItemView) rows.getChildAt(0)).getSharingModel() == SharingRegistry.getSharing(token));
        View row = row(main);
        // The server's record is kept so its expiry can be watched after the buttons are clicked.
        ReplacementServer.Sharing onServer = server.sharings.get(token);
        long expiry = SharingRegistry.getSharing(token).expiredAt;
        row.findViewById(R.id.extend).performClick();
        // Extending adds 15 minutes to the total, turning 45:00 into 01:00:00.
        assertEquals("总:01:00:00", text(row, R.id.share_session_total_duration));
        // On the server the expiry moves by the same 15 minutes, 900000 ms.
        waitFor("the extension", () -> onServer.expiredAt == expiry + 900000);
        row.findViewById(R.id.stop_sharing).performClick();
        // Stopping hides the stop button and marks the row expired at once, before the server is
        // checked.
        assertEquals(View.GONE, row.findViewById(R.id.stop_sharing).getVisibility());
        assertEquals("已过期", text(row, R.id.share_session_duration));
        // The server's expiry is pulled before the original one, so the sharing has ended there.
        waitFor("the end", () -> onServer.expiredAt < expiry);
    }

    @Test
    public void shareButtonOpensPanelWithMoreAndSmsText() {
        MainActivity_ main = openTab();
        createSharing(null, null);
        row(main).findViewById(R.id.share_session_share).performClick();
        OnekeyShare panel = OnekeyShare.lastShown;
        // The panel shares the sharing's url.
        assertEquals(url, panel.url);
        Platform.ShareParams params = new Platform.ShareParams();
        // Running the panel's customize callback for the SMS platform fills in the message text.
        panel.customizeCallback.onShare(new ShortMessage(), params);
        assertEquals("看我到哪了 " + url, params.getText());
        // The "更多" tile is found by its label, not by a fixed position.
        shadowOf(panel.dialog).clickOnItem(panel.logoLabels.indexOf("更多"));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's send intent carries the same text as the SMS.
        assertEquals("看我到哪了 " + url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reusedRowShowsPin() {
        MainActivity_ main = openTab();
        createSharing(null, null);
        // The first sharing has no PIN, so this row is drawn without one.
        View plain = row(main);
        createSharing("5678", null);
        ListView list = list(main);
        waitFor("the row", () -> position(list) >= 0);
        // Passing the PIN-less row as the recycled view checks that the adapter makes the PIN
        // container visible again instead of keeping the recycled row's state.
        View reused = list.getAdapter().getView(position(list), plain, list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.share_session_secret_container).getVisibility());
        assertEquals("5678", text(reused, R.id.share_session_secret));
    }

    @Test
    public void groupTileSharesToPickedGroup() {
        MainActivity_ main = openTab();
        String name = "g-" + UUID.randomUUID();
        // The callback turns the reply's "data" into a server event and handles it, which is what
        // adds the group to the local repository.
        EventSender.sendCreateGroup(main, name, null, (e, r) ->
                new Gson().fromJson(r.getResult().get("data"), ServerEvent.class).toEventData().handle());
        // Group names are random, so the lookup finds only this test's group.
        waitFor("the group", () -> GroupRepository.getAllGroups().stream().anyMatch(g -> name.equals(g.groupName)));
        createSharing("4321", null);
        row(main).findViewById(R.id.share_session_share).performClick();
        OnekeyShare panel = OnekeyShare.lastShown;
        // The "群组" tile opens a dialog listing the groups by name.
        shadowOf(panel.dialog).clickOnItem(panel.logoLabels.indexOf("群组"));
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        int index = Arrays.asList(shadowOf(list).getItems()).indexOf(name);
        // The dialog's item order is taken to match GroupRepository.getGroupIds(), so the same
        // index gives the picked group's id.
        String groupId = GroupRepository.getGroupIds()[index];
        shadowOf(list).clickOnItem(index);
        // The group learns of the sharing only after the server answers, so this waits for it.
        waitFor("group-sharing-added", () -> GroupRepository.getGroup(groupId).sharing(token) != null);
        // The group's copy of the sharing carries its PIN.
        assertEquals("4321", GroupRepository.getGroup(groupId).sharing(token).secret);
    }
}
