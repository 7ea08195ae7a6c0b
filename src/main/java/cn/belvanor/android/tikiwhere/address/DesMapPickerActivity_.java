package cn.belvanor.android.tikiwhere.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.AppPreferences2;

import com.amap.api.maps.MapView;

public final class DesMapPickerActivity_ extends BaseMapPickerActivity
        implements org.b.a.c.a_2, org.b.a.c.b {
    private final org.b.a.c.c viewHelper = new org.b.a.c.c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous value is kept and restored after super.onCreate, as in
        // AddressPickerActivity_.
        org.b.a.c.c previousHelper = org.b.a.c.c.a(viewHelper);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.b.a.c.c.a(previousHelper);
    }

    /**
     * locationStore must be set before super.onCreate, because the base onCreate calls
     * initLocation, which reads it. Extras are read here too, before the base onCreate runs.
     */
    private void initState(Bundle state) {
        locationStore = new AppPreferences2(this);
        org.b.a.c.c.a((org.b.a.c.b) this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.a((org.b.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.a((org.b.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.a((org.b.a.c.a_2) this);
    }

    public static DesMapPickerIntentBuilder createIntentBuilder(Context context) {
        return new DesMapPickerIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of key code 4 (KEYCODE_BACK) is routed to onBackPressed, and only
        // while org.b.a.e.a() is below 5. The key still goes on to super.
        if (org.b.a.e.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * restoreSelection runs last because it uses mapView and confirmButton, which are bound here.
     */
    @Override
    public void a(org.b.a.c.a_2 hasViews) {
        addressText = (TextView)hasViews.findViewById(2131427564);
        mapView = (MapView)hasViews.findViewById(2131427399);
        confirmButton = hasViews.findViewById(2131427401);
        progressBar = (ProgressBar)hasViews.findViewById(2131427382);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
        }
        View locateButton = hasViews.findViewById(2131427400);
        if (locateButton != null) {
            locateButton.setOnClickListener(new LocateClickListener(this));
        }
        restoreSelection();
    }

    /**
     * selectedJson is only overwritten when the key is present, so an intent without it keeps the
     * previous value.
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
        // A replaced intent updates selectedJson, but restoreSelection is not run again here.
        super.setIntent(newIntent);
        injectExtras();
    }
}
