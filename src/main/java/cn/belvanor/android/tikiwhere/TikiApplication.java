/*
 * Application subclass that sets up process-wide libraries at start: analytics online config, the
 * ActiveAndroid database layer, FlatUI defaults, the image loader and the icon font. It stores
 * itself in a static field read through getInstance. Before installing CrashRestartHandler as the
 * default uncaught-exception handler, it builds restartIntent, a PendingIntent for MainActivity_.
 */
package cn.belvanor.android.tikiwhere;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.activeandroid.ActiveAndroid;
import com.cengalabs.flatui.FlatUI;
import com.shamanland.fonticon.FontIconTypefaceHolder;
import com.umeng.analytics.MobclickAgent;

public class TikiApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static TikiApplication instance = null;

    PendingIntent restartIntent;

    public static TikiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // disable Umeng's own handling of uncaught exceptions
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.updateOnlineConfig(this);


        instance = this;
        ActiveAndroid.initialize(this);
        FlatUI.initDefaultValues(this);

        // Pending intent that opens the main activity
        Intent intent = new Intent(getBaseContext(), MainActivity_.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means a repeat call reuses the same
        // PendingIntent and updates its extras.
        restartIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Set the default exception handler
        Thread.setDefaultUncaughtExceptionHandler(new CrashRestartHandler(this));

        initImageLoader();

        // Setting up the fontawesome library
        FontIconTypefaceHolder.init(getAssets(), "fonts/fontawesome_webfont.ttf");
    }

    /**
     * The LRU memory cache holds at most 2 * 1024 * 1024 bytes (2 MiB), and memoryCacheSize
     * repeats that same limit.
     */
    public void initImageLoader() {
        // Create global configuration and initialize the image loader with this configuration
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .writeDebugLogs().build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActiveAndroid.dispose();
    }

}
