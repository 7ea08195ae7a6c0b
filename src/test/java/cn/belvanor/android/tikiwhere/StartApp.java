/*
 * Launches the app through its launcher intent, lets the splash run for 3 seconds, then opens each
 * activity it started and shows every pager page of it. show() waits until the visible images
 * finish loading, then lays the window out at 480×800. It prints the window's visible texts and
 * saves it as a numbered PNG. The shot counter orders the file names across all screens of the
 * run.
 */
package cn.belvanor.android.tikiwhere;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): the app from its launcher with the replacement server running; each screen
 * it shows is printed as text and written as a PNG to target/screens/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp extends AppTestCase {

    /**
     * Number of screens saved so far; it prefixes each file name.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        bindableService();
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = open(launcher);
        show(splash, "splash");
        // Three seconds of main-looper time let the splash screen start the activities that follow
        // it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The screens it opened, the topmost first.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            Activity activity = open(next);
            // Each opened activity is expected to have a pager; every page is made current without
            // animation and then shown.
            ViewPager pager = activity.findViewById(R.id.pager);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                show(activity, activity.getClass().getSimpleName() + "-" + i);
            }
            for (int c = 0; c < pager.getChildCount(); c++) { // the last help page's start button
                TextView start = pager.getChildAt(c).findViewById(R.id.startUseBtn);
                // performClick is true only when a listener handled the click; the output then
                // reports whether that closed the activity.
                if (start != null && start.isShown() && start.performClick()) {
                    System.out.println("-- tapped " + start.getText() + "; closed: " + activity.isFinishing());
                }
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // The activity class is loaded by the name in the intent's component, so any activity the
        // app starts can be built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles until the images on screen are loaded (at most 5 s), then prints and draws the screen. */
    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 5000;
        do {
            // Idling runs posted callbacks, and the short sleep lets loader threads make progress
            // between passes.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end && loading(root));
        // Measuring exactly 480 by 800 matches the configured w480dp-h800dp at mdpi, where one dp
        // is one pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("== " + name + ": " + texts);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Names are the zero-padded shot number and the screen name, such as "01-splash.png" for
        // the first.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static boolean loading(View view) {
        if (view instanceof ImageView && view.isShown()) {
            // A visible image view is still loading while the image loader has a uri pending for
            // it.
            return ImageLoader.getInstance().getLoadingUriForView((ImageView) view) != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void texts(View view, List<String> out) {
        // Only text views with some part on screen are listed.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so empty input fields are listed by their hint.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null) {
                out.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
