/*
 * Builds the Baidu location client on the provider's handler thread, configures it and registers a
 * listener that feeds fixes to the given callback.
 */
package cn.belvanor.android.tikiwhere.location;

import cn.belvanor.android.tikiwhere.TikiApplication;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

class BaiduInitTask implements Runnable {
    final BaiduProvider provider;
    final LocationCallback listener;

    BaiduInitTask(BaiduProvider provider, LocationCallback listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs first in the handler queue, so client is set before any posted start or stop task
        // reads it.
        this.provider.client = new LocationClient(TikiApplication.getInstance());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");
        option.setScanSpan(5000);
        option.setIsNeedAddress(false);
        option.setNeedDeviceDirect(true);
        this.provider.client.setLocOption(option);
        this.provider.client.registerLocationListener(new BaiduListener(this));
    }
}
