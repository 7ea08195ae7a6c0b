/*
 * Runnable that, when run, passes its activity and message string to MainActivity_.access$1800 on
 * whichever thread executes it.
 */
package cn.belvanor.android.tikiwhere;

class ShowMessageTask implements Runnable {
    final MainActivity_ activity;
    final String message;

    ShowMessageTask(MainActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        MainActivity_.access$1800(this.activity, this.message);
    }
}
