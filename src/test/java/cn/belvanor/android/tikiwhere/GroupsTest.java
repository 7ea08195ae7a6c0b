/*
 * Exercises groups against the replacement server. groupsTab opens the main screen's third pager
 * page, create types a name and presses the join button, row finds a group's list row by name, and
 * page builds GroupActivity_ for a group id. Tests switch users with newUser, join through daonale
 * or http links handled by BrowserOpenActivity_, and poll with waitFor until GroupRepository, the
 * list summaries or the group page show the server's events. One test makes a second install by
 * overwriting the stored device id, so its HTTP requests come from another member while the first
 * socket stays open.
 */
package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;
import cn.belvanor.android.tikiwhere.model.GroupModel;
import cn.belvanor.android.tikiwhere.net.EventSender;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.koushikdutta.async.http.WebSocket;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GroupsTest extends AppTestCase {

    static String newUser() {
        String id = UUID.randomUUID().toString();
        becomeUser(id);
        // The "android-" prefix gives the form used as a member key, as in phoneOf and
        // UserCache.getUser.
        return "android-" + id;
    }

    /** The main screen's groups tab (its list, name field and button). */
    static View groupsTab() {
        return groupsTab(Robolectric.buildActivity(MainActivity_.class).setup().get());
    }

    static View groupsTab(MainActivity_ main) {
        // third_button switches the pager to page 2. Idling the main looper lets the switch and
        // the fragment's creation run before the tag lookup.
        main.findViewById(R.id.third_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView();
    }

    /** The list row showing the group of that name (scrolled into view), or null. */
    static View row(View tab, String name) {
        ListView list = tab.findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((GroupModel) list.getItemAtPosition(i)).groupName)) {
                // setSelection scrolls the row into view, and idling lays it out. A ListView only
                // holds its visible children, so the child index is the position minus the first
                // visible position.
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    static String summary(View row) {
        return ((TextView) row.findViewById(R.id.tracker_summary)).getText().toString();
    }

    static GroupModel byName(String name) {
        // Returns the first group with that name, or null if none has it.
        for (GroupModel g : GroupRepository.getAllGroups()) {
            if (name.equals(g.groupName)) {
                return g;
            }
        }
        return null;
    }

    /** Creates a group through the groups tab's name field and button. */
    static GroupModel create(View tab, String name) {
        ((EditText) tab.findViewById(R.id.groupName)).setText(name);
        tab.findViewById(R.id.joinGroupBtn).performClick();
        // Only after the row shows is the model read back from GroupRepository.
        waitFor("the row of " + name, () -> row(tab, name) != null);
        return byName(name);
    }

    static void openLink(String link) {
        // Only setup is needed; the link handler does its work while the activity is created.
        Robolectric.buildActivity(BrowserOpenActivity_.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    static GroupActivity_ page(String groupId) {
        return Robolectric.buildActivity(GroupActivity_.class,
                GroupActivity_.createIntentBuilder(context()).setGroupId(groupId).get()).setup().get();
    }

    static String nicknames(GroupActivity_ page) {
        LinearLayout members = page.findViewById(R.id.members_container);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < members.getChildCount(); i++) {
            // Each nickname is followed by ';', so contains("Bea;") matches a whole name that ends
            // there.
            s.append(((TextView) members.getChildAt(i).findViewById(R.id.nickname)).getText()).append(';');
        }
        return s.toString();
    }

    @Test
    public void groupsTabCreatesAGroupAndOpensItsPage() {
        newUser();
        View tab = groupsTab();
        tab.findViewById(R.id.joinGroupBtn).performClick();
        // With an empty name the button opens no dialog and sends nothing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // an empty name sends nothing
        String name = "g-" + UUID.randomUUID();
        GroupModel group = create(tab, name);
        View r = row(tab, name);
        // The summary shows the member count and the sharing count, so a new group reads as one
        // member and no sharings.
        assertEquals("1 成员 | 0 分享", summary(r));
        assertEquals("", ((EditText) tab.findViewById(R.id.groupName)).getText().toString());
        ListView list = tab.findViewById(R.id.listView);
        list.performItemClick(r, list.getPositionForView(r), 0);
        // The started activity is recorded on the application's shadow, not on the tab's activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(group.groupId, next.getStringExtra("groupId"));
    }

    @Test
    public void accessDeniedRemovesTheGroupWithAToast() {
        newUser();
        String id = "gone-" + UUID.randomUUID();
        // The group is stored locally under an id the server does not know, so opening its link is
        // denied, the group is removed and a toast names the id.
        GroupRepository.putGroup(new GroupModel(id));
        openLink("daonale://g/" + id);
        waitFor("the removal", () -> GroupRepository.getGroup(id) == null);
        assertEquals("群组 " + id + " 不存在。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoUsersMeetOnTheGroupPageAndOneQuits() {
        newUser();
        // The controller is kept so that A's main screen can be paused and resumed after the quit.
        ActivityController<MainActivity_> mainA = Robolectric.buildActivity(MainActivity_.class).setup();
        View tab = groupsTab(mainA.get());
        String name = "g-" + UUID.randomUUID();
        String id = create(tab, name).groupId;
        newUser();
        // GroupRepository is static and shared by both users in this process, so the second user
        // drops the group and the join by link alone refills it.
        GroupRepository.removeGroup(id);
        openLink("daonale://g/" + id);
        waitFor("both members", () -> GroupRepository.getGroup(id) != null && GroupRepository.getGroup(id).users().size() == 2);
        // The list on A's main screen, built earlier, must update to two members.
        waitFor("both on the list", () -> row(tab, name) != null && "2 成员 | 0 分享".equals(summary(row(tab, name))));
        GroupActivity_ page = page(id);
        assertEquals(name, ((TextView) page.findViewById(R.id.group_title)).getText().toString());
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.members_container)).getChildCount());
        // A group without a party shows no_party_layout and hides party_layout.
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_party_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.party_layout).getVisibility());
        page.findViewById(R.id.second_btn).performClick();
        // second_btn opens the share panel with the group's http link.
        assertEquals("http://server.example/g/" + id, OnekeyShare.lastShown.url);
        page.findViewById(R.id.first_btn).performClick();
        waitFor("the quit", () -> page.isFinishing());
        assertNull(GroupRepository.getGroup(id));
        // Pausing and resuming A's main screen refreshes its list, which must no longer show the
        // quit group.
        mainA.pause().resume(); // back on the main screen
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(row(tab, name));
    }

    /** The names of the user updates that the open lists get. */
    public static class UserUpdates extends CopyOnWriteArrayList<String> {
        public void onEvent(UserUpdatedEvent event) {
            add(event.userName);
        }
    }

    @Test
    public void membersAndGroupInfoReachTheOtherMembersListAndPage() throws Exception {
        UserUpdates updates = new UserUpdates();
        EventBus.getDefault().register(updates);
        newUser();
        View tab = groupsTab();
        String name = "g-" + UUID.randomUUID();
        String id = create(tab, name).groupId;
        // This install's socket must be connected before the device id changes, so the socket
        // keeps the first identity.
        waitFor("the socket", () -> WebSocketService.getInstance().isConnected());
        // Another install: its requests, with its own device id, while this one's socket stays open.
        String b = UUID.randomUUID().toString();
        // commit writes the preference at once, so the next HTTP requests carry device id b.
        context().getSharedPreferences("DeviceIdProvider", Context.MODE_PRIVATE).edit().putString("deviceId", b).commit();
        List<Object> replies = new ArrayList<>();
        // A share request from device b gives that user the nickname "Bea"; only its arrival is
        // awaited.
        EventSender.sendShare(context(), "Bea", null, ServerClock.now(), 300000, null, new HashMap<>(), null, (e, r) -> replies.add(r));
        waitFor("the nickname", () -> replies.size() == 1);
        EventSender.sendJoinGroup(context(), id, (e, r) -> replies.add(r));
        waitFor("the member on the list", () -> "2 成员 | 0 分享".equals(summary(row(tab, name))));
        // The member's nickname must reach UserCache before a freshly built group page can list
        // it.
        waitFor("the member's nickname", () -> UserCache.getUser("android-" + b).nickname != null);
        assertTrue(nicknames(page(id)).contains("Bea;"));
        WebSocket phoneB = phoneOf("android-" + b);
        // b renames itself to "Bee" over its own socket, so the lists must be told of both names.
        phoneB.send(new Gson().toJson(ClientEvent.updateUser("Bee", null)));
        waitFor("the lists told of both names", () -> updates.containsAll(Arrays.asList("Bea", "Bee")));
        phoneB.close();
        // The collector is unregistered before the remaining steps.
        EventBus.getDefault().unregister(updates);
        // This request and the quit below go out as device b, which is still a member; the rows
        // are then looked up by the new name.
        EventSender.sendUpdateGroup(context(), id, name + "!", new HashMap<>(), (e, r) -> replies.add(r));
        waitFor("the new name", () -> row(tab, name + "!") != null);
        EventSender.sendQuitGroup(context(), id, (e, r) -> replies.add(r));
        // After b quits, the renamed group's row and a new page both show a single member.
        waitFor("the member gone", () -> "1 成员 | 0 分享".equals(summary(row(tab, name + "!"))));
        assertEquals(1, ((LinearLayout) page(id).findViewById(R.id.members_container)).getChildCount());
    }
}
