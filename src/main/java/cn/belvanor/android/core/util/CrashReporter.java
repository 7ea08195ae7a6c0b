/*
 * Writes a throwable to the Android log and forwards it to the analytics SDK.
 */
package cn.belvanor.android.core.util;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * Logs an error and hands it to the analytics service. Never throws.
 */
public final class CrashReporter {

    public static void report(Context context, Throwable e) {
        // Any Throwable from logging or the SDK is swallowed, so callers can report from error
        // paths without a second failure.
        try {
            Log.e("CrashReporter", "error reported", e);
            MobclickAgent.reportError(context, e);
        } catch (Throwable ignored) {
        }
    }
}
