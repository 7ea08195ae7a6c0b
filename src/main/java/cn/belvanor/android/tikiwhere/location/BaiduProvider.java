/*
 * Drives the Baidu client through tasks posted to a main-looper handler: the constructor posts
 * initialisation, and start and stop post their own tasks.
 */
package cn.belvanor.android.tikiwhere.location;

import android.os.Handler;

import cn.belvanor.android.tikiwhere.TikiApplication;

import com.baidu.location.LocationClient;

import org.slf4j.Logger;

public class BaiduProvider extends BaseProvider {
    static Logger LOG = org.slf4j.LoggerFactory.getLogger(BaiduProvider.class);
    public LocationClient client = null;
    /**
     * Tasks run on the main thread in posting order, which keeps init ahead of start and stop.
     */
    private Handler handler = new Handler(TikiApplication.getInstance().getMainLooper());

    public BaiduProvider(LocationCallback listener) {
        this.handler.post(new BaiduInitTask(this, listener));
    }

    @Override
    public void start() {
        this.handler.post(new BaiduStartTask(this));
    }

    @Override
    public void stop() {
        this.handler.post(new BaiduStopTask(this));
    }
}
