/*
 * Captures a URL, a title and the owner activity so that openUrlWithTitle runs later, whenever
 * this runnable is executed, with the values fixed at construction.
 */
package cn.belvanor.android.tikiwhere;

class BrowserOpenWithTitleRunnable implements Runnable {
    final BrowserOpenActivity_ owner;
    final String url;
    final String title;

    BrowserOpenWithTitleRunnable(BrowserOpenActivity_ owner, String url, String title) {
        this.owner = owner;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        owner.openUrlWithTitle(url, title);
    }
}
