/*
 * Concrete search screen that wires views into AddressSearchActivity. During onCreate it swaps in
 * its own view-change notifier, so registering itself as listener lands on that notifier, and then
 * restores the previous one. Each later setContentView call fires onViewChanged, which looks up
 * the views, attaches the map button listener and calls initViews. searchTips is routed through a
 * background task that calls back into the base implementation.
 */
package cn.belvanor.android.tikiwhere.address;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.belvanor.android.tikiwhere.R;

public final class AddressPickerActivity_ extends AddressSearchActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after the
        // base onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        setupAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // setContentView is overridden below, so this call also passes the activity to
        // viewHelper.notifyViewChanged after the base onCreate has run.
        setContentView(R.layout.activity_address_pickup);
    }

    private void setupAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the layout is set, so onViewChanged sees the new views.
     */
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

    public static AddressPickerIntentBuilder createIntentBuilder(Context context) {
        return new AddressPickerIntentBuilder(context);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // initViews dereferences resultList, progressBar and searchInput, so the layout must
        // provide these ids.
        openMapButton = (Button)hasViews.findViewById(R.id.mapPicker);
        resultList = (ListView)hasViews.findViewById(R.id.listView);
        progressBar = (ProgressBar)hasViews.findViewById(R.id.progressBar);
        searchInput = (EditText)hasViews.findViewById(R.id.searchAddressText);
        if (openMapButton != null) {
            openMapButton.setOnClickListener(new OpenMapClickListener(this));
        }
        initViews();
    }

    // Runs the search on the background executor under the "searchPoi" serial.
    @Override
    public void searchTips(String content) {
        org.androidannotations.api.BackgroundExecutor.execute(new SearchPoiTask(this, "", 0, "searchPoi", content));
    }

    /**
     * Lets SearchPoiTask reach the base search call directly, bypassing the override above, which
     * would schedule yet another task.
     */
    void superSearchTips(String content) {
        super.searchTips(content);
    }
}
