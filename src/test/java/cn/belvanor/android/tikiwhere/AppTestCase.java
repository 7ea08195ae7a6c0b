/*
 * Base class for the Robolectric integration tests. Each test starts with a server on port 80, a
 * reset EventBus default instance and a new location source. It ends by destroying every service
 * created through bindableService and closing the WebSocket. Subclasses drive the app through its
 * screens and use waitFor, which pumps the main looper, so that asynchronous replies and posted
 * events can arrive. locate feeds a fix to the shadow LocationManager and waits until the app
 * stores it, phoneOf opens a raw socket as another user, and becomeUser switches the stored device
 * id.
 */
package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.remote.UpdateMySharingService;

import com.google.gson.Gson;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import server.ReplacementServer;

/**
 * Runs the app in Robolectric against the replacement server (port 80 of this machine, reached
 * through the hosts file that the pom gives the JVM).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Created anew for each test by startServer; subclasses read its recorded sharings,
     * synchronizing on it where they poll values the server changes.
     */
    protected ReplacementServer server;

    /**
     * Static so that the static bindableService can record what it creates; endProcess destroys
     * and clears these after every test, so none outlive the test that made them.
     */
    private static final List<ServiceController<UpdateMySharingService>> services = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start(80);
        // A new process: a new event bus, and the location source with no listener, fix or filter state.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static default makes the next EventBus.getDefault build a new bus, dropping
        // subscribers registered by earlier tests.
        bus.set(null, null);
        Field source = UpdateMySharingService.class.getDeclaredField("locationSource");
        source.setAccessible(true);
        // The replacement is built from the existing object's own class through its no-argument
        // constructor, so the field keeps its runtime type. This needs the field to be non-null
        // already and the class to have such a constructor; otherwise the reflection throws and
        // setup fails.
        Constructor<?> fresh = source.get(null).getClass().getDeclaredConstructor();
        fresh.setAccessible(true);
        source.set(null, fresh.newInstance());
    }

    /** The process ends: its services stop (their timers with them) and the socket closes. */
    @After
    public void endProcess() {
        for (ServiceController<UpdateMySharingService> sc : services) {
            sc.destroy();
        }
        services.clear();
        WebSocketService.disconnect();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The condition is checked before anything else, so a condition that already holds returns
        // without idling the looper. Otherwise each pass idles the main looper and then sleeps 20
        // ms, giving background threads time; that is at most about 500 passes in 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Failing throws AssertionError naming what was awaited, which ends the test instead
            // of looping forever.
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
        // create runs onCreate only; no start command is sent here, so tests call startCommand
        // themselves when they need one.
        ServiceController<UpdateMySharingService> sc = Robolectric.buildService(UpdateMySharingService.class).create();
        // Registers the binder returned by onBind(null) for this component, so a bindService call
        // for it anywhere in the app receives this instance.
        shadowOf((Application) context()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), UpdateMySharingService.class), sc.get().onBind(null));
        services.add(sc);
        return sc;
    }

    /**
     * The device's network fix there, reaching the app as on a device: the location stand-in hands it
     * to the sharing service at its next scan, and the main screen's poll (bound through
     * bindableService()) stores and posts it. Returns the fix as stored, in GCJ-02.
     */
    protected static Location locate(double lat, double lng) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        ApplicationPreferences preferences = new ApplicationPreferences(context());
        // Taken before the fix is injected, so the wait below ends only when a later write changes
        // the stored JSON.
        String before = preferences.getLastLocationJson().get();
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Advances the main looper's clock by 5 s and runs the tasks that come due, so delayed
        // work such as the next scan fires without real waiting.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor("the fix on the main screen", () -> !preferences.getLastLocationJson().get().equals(before));
        // Gson fills the Location fields straight from the stored JSON, so only values present in
        // that JSON are set on the result.
        return new Gson().fromJson(preferences.getLastLocationJson().get(), Location.class);
    }

    /** Another user's phone, as a plain socket. */
    protected static WebSocket phoneOf(String userKey) throws Exception {
        // Blocks on the future until the handshake completes; a failed connection surfaces as the
        // exception thrown by get.
        return AsyncHttpClient.getDefaultInstance().websocket("ws://server.example/stream/" + userKey, "my-protocol", null).get();
    }

    /** Makes this install another user: another device id, and a new WebSocket under it. */
    protected static void becomeUser(String deviceId) {
        // Disconnects first, so the next WebSocketService.getInstance opens a new connection under
        // the new id instead of keeping the old one.
        WebSocketService.disconnect();
        // commit writes synchronously, so the new id is already stored when this method returns.
        context().getSharedPreferences("DeviceIdProvider", Context.MODE_PRIVATE).edit()
                .putString("deviceId", deviceId).commit();
    }
}
