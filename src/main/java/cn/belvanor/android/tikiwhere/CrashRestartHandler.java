/*
 * Acts as the uncaught-exception handler: it reports the crash, schedules the application's
 * restart intent one second ahead with the alarm manager, then ends the process with exit code 2.
 */
package cn.belvanor.android.tikiwhere;

import android.app.AlarmManager;
import android.content.Context;

import cn.belvanor.android.core.util.CrashReporter;

class CrashRestartHandler implements Thread.UncaughtExceptionHandler {

    final TikiApplication application;

    CrashRestartHandler(TikiApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // report the crash
        CrashReporter.report(TikiApplication.getInstance(), ex);

        // restart App
        AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, application.restartIntent);
        // The alarm is set before exiting because nothing in this process runs after the exit.
        System.exit(2);
    }
}
