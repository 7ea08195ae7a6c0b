package cn.belvanor.android.tikiwhere.ui;

/**
 * Calls reloadGroupCircles whenever it runs, on whatever thread runs it.
 */
class ReloadRunnable implements Runnable {
    final InjectedMapFragment owner;

    ReloadRunnable(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reloadGroupCircles();
    }
}
