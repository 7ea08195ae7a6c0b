package cn.belvanor.android.tikiwhere;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shamanland.fonticon.FontIconTypefaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TikiApplicationTest {

    @Test
    public void processStartsWithItsHandlersAndLibraries() {
        TikiApplication app = (TikiApplication) RuntimeEnvironment.getApplication();
        assertSame(app, TikiApplication.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashRestartHandler);
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(FontIconTypefaceHolder.getTypeface());
    }
}
