/*
 * Robolectric tests of the settings tab. Each test starts as a fresh user through openSettings,
 * which waits for the web socket before switching tabs. The test then clicks a row and checks what
 * the app stored, showed, started or sent. Server round trips are seen through me(), which reads
 * this device's cached user record; it stays null until the server's user info arrives, so every
 * check on it goes through waitFor. Photo tests create real files behind media store rows with
 * written(), because the app reads the picked image from disk.
 */
package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.belvanor.android.core.device.DeviceIdProvider;
import cn.belvanor.android.tikiwhere.model.UserModel;
import cn.belvanor.android.tikiwhere.net.WebSocketService;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.umeng.fb.FeedbackAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestCase {

    /** A new user with the given stored nickname (null: none), on the settings tab once the socket is up. */
    static MainActivity_ openSettings(String nickname) {
        // A random id makes each test a new user, so cached user info and server state from
        // earlier tests can't leak in.
        becomeUser(UUID.randomUUID().toString());
        ApplicationPreferences prefs = new ApplicationPreferences(context());
        // Clearing first means a null nickname leaves the preference at its default instead of a
        // value an earlier test saved.
        prefs.clear();
        if (nickname != null) {
            prefs.getUsername().put(nickname);
        }
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The tab is opened only once the socket is connected, so actions taken on it can reach
        // the server.
        waitFor("the socket", () -> WebSocketService.getInstance().isConnected());
        main.findViewById(R.id.fourth_button).performClick();
        // Runs the work the tab click posted to the main looper, so the settings views hold their
        // values before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static UserModel me() {
        // Own user is cached under "android-" plus the device id; the result is null until that
        // entry arrives.
        return UserCache.getUser("android-" + new DeviceIdProvider(context()).getDeviceId());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static EditText openNicknameDialog(MainActivity_ main) {
        main.findViewById(R.id.nameText).performClick();
        // The dialog fragment is added only once the main looper runs the pending transaction;
        // without this the tag lookup finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("dialog");
        return (EditText) dialog.getDialog().findViewById(R.id.username);
    }

    @Test
    public void showsVersionAndStoredNickname() {
        MainActivity_ main = openSettings("小明");
        assertEquals("1.0", text(main, R.id.versionText));
        assertEquals("小明", text(main, R.id.nameText));
    }

    @Test
    public void nicknameIsSavedSentAndShown() {
        MainActivity_ main = openSettings(null);
        EditText name = openNicknameDialog(main);
        name.setText("Alice");
        ((View) name.getParent()).findViewById(R.id.update).performClick();
        // After the looper runs, the preference and the name row already hold the new nickname;
        // the server's updated user info arrives asynchronously and is waited for last.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alice", new ApplicationPreferences(context()).getUsername().get());
        assertEquals("Alice", text(main, R.id.nameText));
        waitFor("user-info-updated", () -> me() != null && "Alice".equals(me().nickname));
    }

    @Test
    public void emptyOrTooLongNicknameIsRefused() {
        MainActivity_ main = openSettings(null);
        EditText name = openNicknameDialog(main);
        // The save button is a sibling of the nickname field, so it is reached through the field's
        // parent.
        View save = ((View) name.getParent()).findViewById(R.id.update);
        // An empty field is refused with the empty-nickname error set on the field instead of
        // being saved.
        save.performClick();
        assertEquals("昵称不能为空", name.getError().toString());
        // Seven characters exceed the allowed length and get the too-long error.
        name.setText("一二三四五六七");
        save.performClick();
        assertEquals("昵称太长", name.getError().toString());
        // The stored nickname is still the cleared default, so neither refused value was saved.
        assertEquals("", new ApplicationPreferences(context()).getUsername().get());
    }

    /** Opens the avatar's photo menu and clicks one of its entries. */
    static Intent photoMenu(MainActivity_ main, int entry) {
        main.findViewById(R.id.avatar).performClick();
        // The menu is a popup window, found as the newest one the application shadow recorded.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(entry).performClick();
        // Clicking an entry dismisses the menu.
        assertTrue(!menu.isShowing());
        // Returns the intent the entry started, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Writes the image file of a media store entry, as the camera or gallery app does. */
    static Uri written(Uri uri) throws Exception {
        // Asks the media store row for its DATA column, the file path the app will read;
        // try-with-resources closes the cursor.
        try (Cursor c = context().getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            // The file's directory is created first so the write can't fail on a missing folder.
            file.getParentFile().mkdirs();
            // Three arbitrary bytes are enough for the file to exist; its content is never
            // checked.
            Files.write(file.toPath(), new byte[] {1, 2, 3});
        }
        return uri;
    }

    static Uri galleryImage(String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // The display name is the only value given, so it is what tells an accepted pick from a
        // refused one in the tests below.
        return written(context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
    }

    @Test
    public void pickedPhotoIsUploadedAndSentAsAvatar() throws Exception {
        MainActivity_ main = openSettings("Bob");
        // Waiting for own user info first keeps me() non-null inside the later avatar check.
        waitFor("own user-info", () -> me() != null);
        Intent pick = photoMenu(main, R.id.pickPhoto);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery result carries the picked image's uri as the intent data.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryImage("avatar.png")));
        waitFor("the avatar url", () -> me().getExt("x-avatar-url") != null);
        // The uploaded image's url is sent as the user's "x-avatar-url" extension and points at
        // the server's images path.
        assertTrue(me().getExt("x-avatar-url").startsWith("http://server.example/images/"));
        // Setting the avatar keeps the nickname that was already stored.
        assertEquals("Bob", me().nickname);
    }

    @Test
    public void cameraPhotoIsUploadedButOtherImageTypesAreRefused() throws Exception {
        MainActivity_ main = openSettings("Carol");
        Intent pick = photoMenu(main, R.id.pickPhoto);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryImage("photo.jpeg")));
        // A .jpeg pick is refused with a toast, while the .png pick in the test above was
        // accepted.
        assertEquals("选择图片文件不正确", ShadowToast.getTextOfLatestToast());
        waitFor("own user-info", () -> me() != null);
        // The camera entry is used with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent camera = photoMenu(main, R.id.takePhoto);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent names the output uri; the test writes that file as a camera would.
        written((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera returns no data intent, so the app has to take the image from the output uri
        // it chose.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the avatar url", () -> me().getExt("x-avatar-url") != null);
        // A picked image that gives no file (no such row, or a provider that answers nothing) is refused too.
        for (Uri none : new Uri[] {Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "999999"), Uri.parse("content://nowhere/1")}) {
            // Clearing earlier toasts makes the check below see only a toast from this result.
            ShadowToast.reset();
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(none));
            assertEquals("选择图片文件不正确", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void feedbackOpensTheFeedbackScreenWithNoUnreadMark() {
        MainActivity_ main = openSettings(null);
        // Cleared first, so a non-null value afterwards proves this click started the feedback
        // screen.
        FeedbackAgent.lastStarted = null;
        main.findViewById(R.id.feedbackView).performClick();
        assertNotNull(FeedbackAgent.lastStarted);
        // The unread mark is hidden once the feedback screen has been opened.
        assertEquals(View.GONE, main.findViewById(R.id.unread).getVisibility());
    }

    @Test
    public void recommendShowsSharePanelAndItsMoreTileOpensTheChooser() {
        MainActivity_ main = openSettings(null);
        main.findViewById(R.id.shareView).performClick();
        OnekeyShare panel = OnekeyShare.lastShown;
        assertTrue(panel.text.startsWith("“到哪了”帮您安全、简单、快捷分享位置"));
        // The first tile is the "更多" entry, which hands the text to the system chooser.
        assertEquals("更多", panel.logoLabels.get(0));
        shadowOf(panel.dialog.getListView()).performItemClick(0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps a send intent whose text is the panel's text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(panel.text, send.getStringExtra(Intent.EXTRA_TEXT));
        // Choosing a tile also closes the panel.
        assertTrue(!panel.dialog.isShowing());
    }

    @Test
    public void helpOpensTheHelpPages() {
        MainActivity_ main = openSettings(null);
        main.findViewById(R.id.helpView).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity_.class.getName(), help.getComponent().getClassName());
        // Building the help screen from the started intent checks that it can start with it.
        Robolectric.buildActivity(HelpActivity_.class, help).setup();
    }

    @Test
    public void termsShowsTheTermsText() {
        MainActivity_ main = openSettings(null);
        main.findViewById(R.id.termsView).performClick();
        Intent terms = shadowOf(main).getNextStartedActivity();
        // The terms screen is built from the intent the settings row started.
        TermsActivity_ activity = Robolectric.buildActivity(TermsActivity_.class, terms).setup().get();
        assertTrue(text(activity, R.id.text_view).startsWith("“到哪了”使用条款"));
    }
}
