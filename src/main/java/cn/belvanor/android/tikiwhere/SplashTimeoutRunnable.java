/*
 * Ends the splash screen. It opens the main screen, stacks the help pages on top while they are
 * not marked as shown, and then finishes the splash.
 */
package cn.belvanor.android.tikiwhere;

/**
 * Leaves the splash for the main screen, with the help pages above it until they have been shown once.
 */
class SplashTimeoutRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashTimeoutRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Main starts before help, so help lands above it and closing help returns to main.
        MainActivity_.createIntentBuilder(activity).start();
        if (!new ApplicationPreferences(activity).getHasShowHelpPages().get()) {
            HelpActivity_.createIntentBuilder(activity).start();
        }
        activity.finish();
    }
}
