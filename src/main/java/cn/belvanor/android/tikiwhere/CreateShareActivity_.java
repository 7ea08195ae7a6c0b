/*
 * Subclass of CreateShareActivity that fills in its fields around the parent's onCreate. Before it
 * runs, the ApplicationPreferences session and the inviteToken intent extra are set; after it, the
 * sharing_create layout is set. Setting that layout makes annotationHelper call onViewChanged,
 * which looks up the toggles, labels and seek bar, attaches the save click listener and then calls
 * setupViews. setIntent re-reads inviteToken, so a replaced intent updates the field.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.belvanor.android.core.ui.HoloCircleSeekBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateShareActivity_
    extends CreateShareActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedHelper);
        // The layout is set after the parent's onCreate; the overridden setContentView then calls
        // annotationHelper, which leads to onViewChanged(HasViews) and setupViews.
        setContentView(R.layout.sharing_create);
    }

    private void initInjection(Bundle savedInstanceState) {
        session = new ApplicationPreferences(this);
        // Registers this activity with the notifier that onCreate has just installed, so a later
        // notifyViewChanged on annotationHelper reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate, so the parent's onCreate already sees the inviteToken from
        // the launching intent.
        readInviteToken();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Static entry point returning a builder for intents that start this class.
     */
    public static CreateShareIntentBuilder createIntentBuilder(Context context) {
        return new CreateShareIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        allowAccessToggle = ((ToggleButton) hasViews.findViewById(R.id.allow_access_toggle));
        secretToggle = ((ToggleButton) hasViews.findViewById(R.id.secret_toggle));
        timeLabel = ((TextView) hasViews.findViewById(R.id.time_text));
        destinationLabel = ((TextView) hasViews.findViewById(R.id.destination_label));
        secretLabel = ((TextView) hasViews.findViewById(R.id.secret_label));
        durationSeekBar = ((HoloCircleSeekBar) hasViews.findViewById(R.id.duration_seekbar));
        unitLabel = ((TextView) hasViews.findViewById(R.id.unit_label));
        valueLabel = ((TextView) hasViews.findViewById(R.id.value_text));
        destinationToggle = ((ToggleButton) hasViews.findViewById(R.id.destination_toggle));
        View view = hasViews.findViewById(R.id.btn_share_save);
        {
            // A layout without the save button gets no listener instead of failing.
            if (view!= null) {
                view.setOnClickListener(new CreateShareClickListener(this));
            }
        }
        // Runs last, after every view field is assigned; a layout lacking one of these ids leaves
        // that field null.
        setupViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Runs after super.setIntent because readInviteToken reads getIntent(). An intent without
        // the extra leaves the old inviteToken in place.
        readInviteToken();
    }

    private void readInviteToken() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves inviteToken unchanged; a key mapped to null sets it to null.
            if (extras_.containsKey("inviteToken")) {
                inviteToken = extras_.getString("inviteToken");
            }
        }
    }

}
