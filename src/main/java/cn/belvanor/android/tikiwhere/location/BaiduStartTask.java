/*
 * Starts the provider's Baidu client on the handler thread; client is set by BaiduInitTask, posted
 * earlier.
 */
package cn.belvanor.android.tikiwhere.location;

class BaiduStartTask implements Runnable {
    final BaiduProvider provider;

    BaiduStartTask(BaiduProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        this.provider.client.start();
    }
}
