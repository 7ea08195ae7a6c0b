package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.belvanor.android.tikiwhere.net.WebSocketService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTestCase {

    @Test
    public void splashLeadsToMainScreenWithHelpOnFirstRun() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent help = shadowOf(splash).getNextStartedActivity();
        assertEquals(HelpActivity_.class.getName(), help.getComponent().getClassName());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class, main).setup().get();
        waitFor("the socket", () -> WebSocketService.getInstance().isConnected());
    }
}
