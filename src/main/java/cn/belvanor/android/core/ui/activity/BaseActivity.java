package cn.belvanor.android.core.ui.activity;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's plain activities: reports page sessions to analytics.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
