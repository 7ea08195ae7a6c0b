package cn.belvanor.android.tikiwhere.address;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

public final class AddressPickerActivity_ extends AddressSearchActivity
        implements org.b.a.c.a_2, org.b.a.c.b {
    private final org.b.a.c.c viewHelper = new org.b.a.c.c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous value is kept so it can be handed back to the same static call once
        // super.onCreate returns.
        org.b.a.c.c previousHelper = org.b.a.c.c.a(viewHelper);
        setupAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.b.a.c.c.a(previousHelper);
        // setContentView is overridden below, so this call also passes the activity to
        // viewHelper.a after the base onCreate has run.
        setContentView(2130903041);
    }

    private void setupAnnotations(Bundle savedInstanceState) {
        org.b.a.c.c.a((org.b.a.c.b) this);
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

    public static AddressPickerIntentBuilder createIntentBuilder(Context context) {
        return new AddressPickerIntentBuilder(context);
    }

    /**
     * Any view may be missing, so the click listener is only attached when the button exists.
     * initViews runs last because it uses the fields looked up here without null checks.
     */
    @Override
    public void a(org.b.a.c.a_2 hasViews) {
        openMapButton = (Button)hasViews.findViewById(2131427383);
        resultList = (ListView)hasViews.findViewById(2131427385);
        progressBar = (ProgressBar)hasViews.findViewById(2131427382);
        searchInput = (EditText)hasViews.findViewById(2131427379);
        if (openMapButton != null) {
            openMapButton.setOnClickListener(new OpenMapClickListener(this));
        }
        initViews();
    }

    // Runs the search on the background executor under the "searchPoi" serial.
    @Override
    public void searchTips(String content) {
        org.b.a.a_2.a(new SearchPoiTask(this, "", 0, "searchPoi", content));
    }

    /**
     * Skips this class's override, so the queued task runs the base search instead of queuing
     * itself again.
     */
    void superSearchTips(String content) {
        super.searchTips(content);
    }
}
