/*
 * Runnable that, when run, calls MainActivity_.access$1400 with the activity it was built with.
 */
package cn.belvanor.android.tikiwhere;

class MainRefreshTask implements Runnable {
    final MainActivity_ activity;

    MainRefreshTask(MainActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        MainActivity_.access$1400(this.activity);
    }
}
