/*
 * Tests parties. sendParty fills PartyModifyActivity_ as a user would, calling the date and time
 * callbacks directly, feeding a destination result, raising the reminder and sending; it then
 * waits for the server's group-info update. openedGroupPage builds the GroupActivity_ that the
 * editor started, and partyFromMainMenu chains both for a new user. Other tests check what another
 * member sees, editing from the group page, the reminder alarm leading to an automatic sharing
 * into the group, and the editor's refusals and reminder bounds.
 */
package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.address.AddressItem;
import cn.belvanor.android.tikiwhere.model.GroupModel;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.ws.event.Point;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PartyTest extends AppTestCase {

    /**
     * START lies two days ahead at 18:05:00. Its milliseconds are left as getInstance set them,
     * which is harmless because the alarm check compares whole minutes.
     */
    private static final Calendar START = Calendar.getInstance();

    static {
        START.add(Calendar.DAY_OF_MONTH, 2);
        START.set(Calendar.HOUR_OF_DAY, 18);
        START.set(Calendar.MINUTE, 5);
        START.set(Calendar.SECOND, 0);
    }

    /**
     * Opens the editor that `from` started, fills it as a user does (the pickers call back as
     * they do), raises the reminder to 45 min, sends it and waits for the server's reply.
     */
    private static PartyModifyActivity_ sendParty(Activity from, String title) {
        // The editor is built from the intent that `from` started.
        PartyModifyActivity_ editor = Robolectric.buildActivity(PartyModifyActivity_.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.edit_party_title)).setText(title);
        ((EditText) editor.findViewById(R.id.edit_party_description)).setText("bring food");
        editor.findViewById(R.id.text_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker must actually show; its choice is then made by calling onDateSet with
        // START's fields, and the dialog is dismissed.
        DialogFragment picker = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("datepicker");
        assertTrue(picker.getDialog().isShowing());
        editor.onDateSet(null, START.get(Calendar.YEAR), START.get(Calendar.MONTH), START.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
        editor.findViewById(R.id.text_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("timepicker");
        assertTrue(picker.getDialog().isShowing());
        // The time 18:05 matches START's hour and minute.
        editor.onTimeSet(null, 18, 5);
        picker.dismiss();
        editor.findViewById(R.id.image_destination).performClick();
        AddressItem park = new AddressItem();
        park.name = "Park";
        park.position = new Point(39.9, 116.4);
        // The picker's result carries the "Park" AddressItem at 39.9, 116.4 as JSON.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("addressJson", new Gson().toJson(park)));
        editor.findViewById(R.id.image_reminder).performClick();
        editor.findViewById(R.id.partySendingBtn).performClick();
        // group-info-updated replaces the ext map the editor filled
        waitFor("the update", () -> editor.group != null && GroupRepository.getGroup(editor.group.groupId).extension != editor.extension);
        return editor;
    }

    private static GroupActivity_ openedGroupPage(Activity from) {
        // peek leaves the intent in place, so the getNextStartedActivity below can still take it.
        waitFor("the group page", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(GroupActivity_.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(GroupActivity_.class, page).setup().get();
    }

    /** A new user creates a group with a party from the main menu; returns the group page. */
    private static GroupActivity_ partyFromMainMenu(String title) {
        becomeUser(UUID.randomUUID().toString());
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The menu item is passed straight to onOptionsItemSelected instead of opening the menu.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_party_create));
        return openedGroupPage(sendParty(main, title));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void partyFromMainMenuMakesGroupThatAnotherMemberSees() {
        String groupId = partyFromMainMenu("Picnic").getIntent().getStringExtra("groupId");
        // another device joins by the group's link and gets the party from the server
        becomeUser(UUID.randomUUID().toString());
        // The second user drops the group locally, so only the join by link can bring back the
        // party from the server.
        GroupRepository.removeGroup(groupId);
        Robolectric.buildActivity(BrowserOpenActivity_.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://server.example/g/" + groupId))).setup();
        waitFor("the join", () -> GroupRepository.getGroup(groupId) != null);
        GroupActivity_ page = Robolectric.buildActivity(GroupActivity_.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        assertEquals("Picnic", text(page, R.id.party_title));
        assertEquals("Park", text(page, R.id.party_destination));
        assertEquals("bring food", text(page, R.id.party_description));
        // The pattern, with its three spaces, must match how the page formats the start time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd   HH:mm").format(START.getTime()), text(page, R.id.party_start_time));
    }

    @Test
    public void partyEditedFromGroupPage() {
        GroupActivity_ page = partyFromMainMenu("Picnic");
        // isShown requires the button and all its ancestors to be visible.
        assertTrue(page.findViewById(R.id.btn_create_party).isShown());
        page.findViewById(R.id.btn_create_party).performClick();
        PartyModifyActivity_ editor = sendParty(page, "Dinner");
        assertEquals("Dinner", text(openedGroupPage(editor), R.id.party_title));
    }

    @Test
    public void reminderSharesLocationToGroup() throws Exception {
        GroupActivity_ page = partyFromMainMenu("Picnic");
        String groupId = page.getIntent().getStringExtra("groupId");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm fires 45 minutes before the start, compared in whole minutes; for example, an
        // 18:05 start gives 17:20.
        assertEquals((START.getTimeInMillis() - 45 * 60000) / 60000, alarm.getTriggerAtMs() / 60000);
        // the alarm reaches a new process: the repository holds only what storage holds
        GroupRepository.getCachedGroups().clear();
        Field loaded = GroupRepository.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        // Firing the alarm's PendingIntent must post a notification under the group id's hashCode
        // that names the party.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(groupId.hashCode());
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).contains("Picnic"));
        // Cleared so that the next started service is the one the tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        n.contentIntent.send(); // the tap
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built from that intent and started with flags 0 and start id 1.
        Robolectric.buildService(AutoSharingToGroupService_.class, service).create().startCommand(0, 1);
        GroupModel group = GroupRepository.getGroup(groupId);
        waitFor("the group's sharing", () -> !group.sharings().isEmpty());
        SharingModel sharing = group.sharings().iterator().next();
        assertEquals("Park", sharing.destinationAddress.name);
        // The sharing lasts for the reminder's 45 minutes, 2,700,000 ms.
        assertEquals(45 * 60000, sharing.expiredAt - sharing.createAt);
    }

    @Test
    public void editorRefusesIncompleteFormKeepsReminderInBoundsAndNoAlarmForPastReminder() {
        // Without an intent the editor starts empty.
        PartyModifyActivity_ editor = Robolectric.buildActivity(PartyModifyActivity_.class).setup().get();
        View send = editor.findViewById(R.id.partySendingBtn);
        // Each send is refused with a different toast as the form is filled step by step, first
        // with nothing set, then with a date and time, then with a title; no dialog is opened.
        send.performClick();
        assertEquals("\u60a8\u8fd8\u6ca1\u8bbe\u7f6e\u6d3b\u52a8\u65f6\u95f4", ShadowToast.getTextOfLatestToast());
        editor.onDateSet(null, 2027, 0, 1);
        editor.onTimeSet(null, 9, 0);
        send.performClick();
        assertEquals("\u60a8\u8fd8\u6ca1\u8bbe\u7f6e\u6d3b\u52a8\u540d\u79f0", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.edit_party_title)).setText("Picnic");
        send.performClick();
        assertEquals("\u60a8\u8fd8\u6ca1\u8bbe\u7f6e\u6d3b\u52a8\u5730\u70b9", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The shown values imply steps of 15: two taps down from 45 give 15, and four taps up stop
        // at 60 instead of 75.
        for (int i = 0; i < 2; i++) editor.findViewById(R.id.image_reminder_no).performClick();
        assertEquals("\u63d0\u524d 15 \u5206\u949f", text(editor, R.id.text_reminder_title));
        for (int i = 0; i < 4; i++) editor.findViewById(R.id.image_reminder).performClick();
        assertEquals("\u63d0\u524d 60 \u5206\u949f", text(editor, R.id.text_reminder_title));
        // a party starting in 10 min with a 15-min reminder: the reminder time has passed
        new GroupModel("g").setAlarmClock(context(), "g", new Timestamp(System.currentTimeMillis() + 600000), 15);
        assertNull(shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
