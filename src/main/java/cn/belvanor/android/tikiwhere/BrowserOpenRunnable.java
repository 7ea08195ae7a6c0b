/*
 * Captures a URL and the owner activity so the call to openUrl is deferred until run is invoked.
 */
package cn.belvanor.android.tikiwhere;

class BrowserOpenRunnable implements Runnable {
    final BrowserOpenActivity_ owner;
    final String url;

    BrowserOpenRunnable(BrowserOpenActivity_ owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        owner.openUrl(url);
    }    
}
