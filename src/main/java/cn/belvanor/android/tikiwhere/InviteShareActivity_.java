/*
 * Subclass of InviteSharingActivity that creates the ApplicationPreferences session before the
 * parent's onCreate and binds views after it. Setting the invite_share_activity layout makes
 * annotationHelper call onViewChanged. That method looks up the value, unit, destination and time
 * labels, the duration seek bar and the destination toggle, attaches the save listener and calls
 * setupViews. Nothing here reads intent extras.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.belvanor.android.core.ui.HoloCircleSeekBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteShareActivity_
    extends InviteSharingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Registers this activity with the notifier swapped in just above, so annotationHelper can
        // later reach onViewChanged.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedHelper);
        // Set after the parent's onCreate; the overridden setContentView leads to onViewChanged(HasViews) and
        // setupViews.
        setContentView(R.layout.invite_share_activity);
    }

    private void initInjection(Bundle savedInstanceState) {
        // Created before super.onCreate, so session already exists when the parent's onCreate
        // runs.
        session = new ApplicationPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    public static InviteShareIntentBuilder createIntentBuilder(Context context) {
        return new InviteShareIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        valueLabel = ((TextView) hasViews.findViewById(R.id.value_text));
        unitLabel = ((TextView) hasViews.findViewById(R.id.unit_label));
        destinationLabel = ((TextView) hasViews.findViewById(R.id.destination_label));
        durationSeekBar = ((HoloCircleSeekBar) hasViews.findViewById(R.id.duration_seekbar));
        timeLabel = ((TextView) hasViews.findViewById(R.id.time_text));
        destinationToggle = ((ToggleButton) hasViews.findViewById(R.id.destination_toggle));
        View view = hasViews.findViewById(R.id.btn_invite_share_save);
        {
            // A layout without btn_invite_share_save gets no listener instead of a crash.
            if (view!= null) {
                view.setOnClickListener(new InviteShareClickListener(this));
            }
        }
        // Runs last, so setupViews finds every view field assigned; a layout lacking one of these
        // ids leaves that field null.
        setupViews();
    }

}
