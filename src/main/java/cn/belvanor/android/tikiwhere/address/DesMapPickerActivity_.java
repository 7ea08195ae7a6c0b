/*
 * Concrete map picker that supplies BaseMapPickerActivity with its preferences store, caller
 * extras and views. Before the base onCreate, it creates the ApplicationPreferences, registers
 * itself on a private view-change notifier and reads the "selectedAddressJson" extra. The base
 * onCreate's setContentView then triggers onViewChanged, which looks up the views, attaches the
 * confirm and locate listeners and calls restoreSelection. setIntent re-reads the extra when the
 * intent is replaced.
 */
package cn.belvanor.android.tikiwhere.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;

import com.amap.api.maps.MapView;

public final class DesMapPickerActivity_ extends BaseMapPickerActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is restored once the base onCreate
        // has bound the views.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Must come before super.onCreate, because initLocation reads locationStore and
        // restoreSelection reads selectedJson.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    private void initState(Bundle state) {
        locationStore = new ApplicationPreferences(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static DesMapPickerIntentBuilder createIntentBuilder(Context context) {
        return new DesMapPickerIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of KEYCODE_BACK is routed to onBackPressed, and only
        // while org.androidannotations.api.SdkVersionHelper.getSdkInt() is below 5. The key still goes on to super.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        addressText = (TextView)hasViews.findViewById(R.id.textView);
        // The base onCreate later looks up the same id again and gets this same view.
        mapView = (MapView)hasViews.findViewById(R.id.pickerMapView);
        confirmButton = hasViews.findViewById(R.id.confirmBtn);
        progressBar = (ProgressBar)hasViews.findViewById(R.id.progressBar);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
        }
        View locateButton = hasViews.findViewById(R.id.toMyLocationBtn);
        if (locateButton != null) {
            locateButton.setOnClickListener(new LocateClickListener(this));
        }
        // Runs inside the base onCreate's setContentView call, so selectedJson must already be
        // read by then.
        restoreSelection();
    }

    /**
     * Leaves selectedJson unchanged when the extra is absent, so a replacement intent without it
     * keeps the earlier value.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("selectedAddressJson")) {
                selectedJson = extras.getString("selectedAddressJson");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }
}
