// Stands in for Umeng's analytics agent: nothing is reported.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    /**
     * Every body here is empty. Unlike Umeng's agent, setCatchUncaughtExceptions installs nothing
     * and updateOnlineConfig fetches no online parameters.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {}
    public static void updateOnlineConfig(Context context) {}
    public static void onEvent(Context context, String eventId) {}
    public static void reportError(Context context, Throwable e) {}
    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {}
}
