/*
 * Robolectric tests of app start-up: the splash screen starting help and the main screen on a
 * first run, the main screen's tabs, action button and menu, the help pages' closing button, and
 * the crash handler. The crash test replaces the security manager, so the handler's System.exit
 * call is recorded and turned into an exception instead of ending the test JVM.
 */
package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ui.GroupListFragment_;
import cn.belvanor.android.tikiwhere.ui.InjectedFeedbackFragment;
import cn.belvanor.android.tikiwhere.ui.InjectedMapFragment;
import cn.belvanor.android.tikiwhere.ui.SharingFragment;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTestCase {

    @Test
    public void splashLeadsToMainScreenWithHelpOnFirstRun() {
        String user = "android-" + UUID.randomUUID();
        // Dropping the eight-character "android-" prefix makes user the key the server's socket
        // map should hold for this client.
        becomeUser(user.substring(8));
        bindableService();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Three seconds let the splash screen's delay pass, so it starts its next screens.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // On a first run help is started before the main screen.
        Intent help = shadowOf(splash).getNextStartedActivity();
        assertEquals(HelpActivity_.class.getName(), help.getComponent().getClassName());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity_.class, main).setup();
        waitFor("the socket", () -> {
            // The server's socket map is changed from another thread, so it is read under the
            // server's lock.
            synchronized (server) {
                return server.sockets.containsKey(user);
            }
        });
        // A first connect goes out at once; only a quick repeat waits.
        becomeUser(UUID.randomUUID().toString());
        long start = System.currentTimeMillis();
        WebSocketService.getInstance();
        // Returning in under a second for a new user shows the connect did not wait.
        assertTrue(System.currentTimeMillis() - start < 1000);
    }

    @Test
    public void tabsActionAndMenu() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        Class<?>[] pages = {InjectedMapFragment.class, SharingFragment.class, GroupListFragment_.class, InjectedFeedbackFragment.class};
        int[] buttons = {R.id.first_button, R.id.second_button, R.id.third_button, R.id.fourth_button};
        assertEquals(4, pager.getAdapter().getCount());
        // Counting down from the last tab makes the first click change the page, since the pager
        // starts on page 0.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], ((TabsPagerAdapter) pager.getAdapter()).getItem(i).getClass());
            for (int b = 0; b < 4; b++) {
                // Only the button of the current page is selected.
                assertEquals(b == i, main.findViewById(buttons[b]).isSelected());
            }
        }
        main.findViewById(R.id.transparent_action).performClick();
        assertEquals(CreateShareActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_invite);
        assertEquals(InviteShareActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_party_create);
        assertEquals(PartyModifyActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpPagesEndWithStartButton() {
        HelpActivity_ help = Robolectric.buildActivity(HelpActivity_.class).setup().get();
        // Opening the help screen records that it has been shown.
        assertTrue(new ApplicationPreferences(help).getHasShowHelpPages().get());
        ViewPager pager = help.findViewById(R.id.pager);
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // The start button is looked for in the pager's last child after page 2 is shown.
        View start = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.startUseBtn);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // The start button closes help.
        assertTrue(help.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void crashIsReportedRestartSetAndProcessExits() {
        TikiApplication app = TikiApplication.getInstance();
        // Stays -1 until checkExit runs, so 2 below proves exit was called with status 2.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission keeps the rest of the test, and resetting the manager,
            // from being refused.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the exit status that the handler asked for.
                status[0] = code;
                // Throwing stops the exit, so the JVM running the test goes on.
                throw new SecurityException("exit");
            }
        });
        try {
            // Calls the installed default handler directly with a made-up crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        // The handler exits with status 2.
        assertEquals(2, status[0]);
        // The crash is logged under the "CrashReporter" tag along with its throwable.
        assertTrue(ShadowLog.getLogsForTag("CrashReporter").get(0).throwable instanceof IllegalStateException);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // An alarm is scheduled with the application's restart intent.
        assertEquals(app.restartIntent, shadowOf(alarms).getNextScheduledAlarm().operation);
    }
}
