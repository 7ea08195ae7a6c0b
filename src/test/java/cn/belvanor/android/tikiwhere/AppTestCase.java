package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.remote.UpdateMySharingService;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.ReplacementServer;

/**
 * Runs the app in Robolectric against the replacement server (port 80 of this machine, reached
 * through the hosts file that the pom gives the JVM).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start(80);
    }

    @After
    public void closeSocket() {
        WebSocketService.disconnect();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The sharing service as a device binds it: created (it connects the WebSocket) and handed to bindService. */
    protected static ServiceController<UpdateMySharingService> bindableService() {
        ServiceController<UpdateMySharingService> sc = Robolectric.buildService(UpdateMySharingService.class).create();
        shadowOf((Application) context()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), UpdateMySharingService.class), sc.get().onBind(null));
        return sc;
    }

    /** Makes this install another user: another device id, and a new WebSocket under it. */
    protected static void becomeUser(String deviceId) {
        WebSocketService.disconnect();
        context().getSharedPreferences("DeviceIdProvider", Context.MODE_PRIVATE).edit()
                .putString("deviceId", deviceId).commit();
    }
}
