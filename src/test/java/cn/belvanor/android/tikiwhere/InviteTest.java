/*
 * Covers invitation links. The inviter sets a duration and a destination on InviteShareActivity_,
 * and the share panel's url carries the invitation. A second user opens that url through
 * BrowserOpenActivity_, which hands over to CreateShareActivity_ with the invitation's presets;
 * saving there creates a sharing that the inviter then receives. openLink checks that handover,
 * and an unknown invitation token leads to an expiry dialog and the main screen.
 */
package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.net.WebSocketService;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class InviteTest extends AppTestCase {

    /**
     * Destination JSON in the form the address picker returns under "addressJson".
     */
    static final String DEST = "{\"position\":{\"lat\":39.90374,\"lng\":116.397827},\"name\":\"天安门广场\",\"data\":{}}";

    /** Opens a link as the system would, and builds the create screen the link handler starts. */
    static CreateShareActivity_ openLink(String link) {
        Activity handler = Robolectric.buildActivity(BrowserOpenActivity_.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(CreateShareActivity_.class.getName(), next.getComponent().getClassName());
        // The link screen must start exactly one activity; the second getNextStartedActivity call
        // proves nothing else was started.
        assertTrue(handler.isFinishing()); // the link screen leaves; the create screen opens the main one
        assertNull(shadowOf(handler).getNextStartedActivity());
        return Robolectric.buildActivity(CreateShareActivity_.class, next).setup().get();
    }

    @Test
    public void inviteAcceptedByAFriendLeadsToASharingTheInviterFollows() {
        String inviter = UUID.randomUUID().toString();
        becomeUser(inviter);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_invite);
        Intent next = shadowOf(main).getNextStartedActivity();
        InviteShareActivity_ invite = Robolectric.buildActivity(InviteShareActivity_.class, next).setup().get();
        // 90 minutes in ms is 5,400,000; the create screen must show the same value.
        invite.applyDuration(90 * 60000L);
        invite.destinationToggle.setChecked(true);
        // Checking the toggle starts the address picker, and its result is fed back as if a place
        // had been picked.
        Intent picker = shadowOf(invite).getNextStartedActivity();
        shadowOf(invite).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("addressJson", DEST));
        // Cleared so the wait below sees only the panel this save opens.
        OnekeyShare.lastShown = null;
        invite.findViewById(R.id.btn_invite_share_save).performClick();
        waitFor("the share panel", () -> OnekeyShare.lastShown != null);
        String link = OnekeyShare.lastShown.url;
        assertTrue(link, link.startsWith("http://server.example/i/"));

        becomeUser(UUID.randomUUID().toString());
        CreateShareActivity_ create = openLink(link);
        waitFor("the invitation's presets", () -> create.duration == 90 * 60000L && create.destinationToggle.isChecked());
        assertEquals("天安门广场", create.destinationLabel.getText().toString());
        // Tokens known before saving are recorded, so the new sharing is the one token missing
        // from this set afterwards.
        Set<String> before = new HashSet<>();
        for (SharingModel s : SharingRegistry.getSharings()) {
            before.add(s.token);
        }
        create.findViewById(R.id.btn_share_save).performClick();
        waitFor("the sharing", () -> create.isFinishing());
        String token = null;
        for (SharingModel s : SharingRegistry.getSharings()) {
            if (!before.contains(s.token)) {
                token = s.token;
            }
        }
        assertTrue(token != null);

        becomeUser(inviter);
        // The WebSocketService instance is obtained for the inviter again before waiting for the
        // friend's sharing to arrive as a received one.
        WebSocketService.getInstance();
        String t = token;
        waitFor("the inviter following it", () -> SharingRegistry.getReceivedSharing(t) != null);
    }

    @Test
    public void unknownInvitationShowsTheExpiryDialogAndGoesToTheMainScreen() {
        CreateShareActivity_ create = openLink("daonale://i/nosuchtoken");
        waitFor("the expiry dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请求已过期", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button must start the main screen and close the create screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity_.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        assertTrue(create.isFinishing());
    }
}
