/*
 * Holds one InjectedMapFragment, fixed at construction, so that the map refresh can be passed
 * anywhere a plain Runnable is accepted.
 */
package cn.belvanor.android.tikiwhere.ui;

/**
 * Calls invalidateMapNow whenever it runs, on whatever thread runs it.
 */
class InvalidateMapRunnable implements Runnable {
    final InjectedMapFragment owner;

    InvalidateMapRunnable(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.invalidateMapNow();
    }
}
