/*
 * Stops the provider's Baidu client on the handler thread, after the earlier-posted init has set
 * it.
 */
package cn.belvanor.android.tikiwhere.location;

class BaiduStopTask implements Runnable {
    final BaiduProvider provider;

    BaiduStopTask(BaiduProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        this.provider.client.stop();
    }
}
