/*
 * Builds a GroupItemView from the view_group_item layout and delivers GroupDeletedEvent handling
 * on the main thread. create calls onFinishInflate, which inflates the layout once and notifies
 * the injector. onViewChanged assigns the background, name and both count fields. Event handling
 * is then posted to a main-looper Handler before the base class compares groups and rebinds.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.GroupDeletedEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InflatedGroupItemView
        extends GroupItemView
        implements HasViews, OnViewChangedListener {


    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private Handler mainHandler;

    public InflatedGroupItemView(Context context) {
        super(context);
        // Bound to the main looper, so work posted from any thread runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        setup();
    }

    public static GroupItemView create(Context context) {
        InflatedGroupItemView instance = new InflatedGroupItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The children must exist before notifyViewChanged, because onViewChanged finds them
            // by id.
            inflate(getContext(), R.layout.view_group_item, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setup() {
        // The listener registers with injector, and the prior global notifier is restored for
        // other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        memberCountView = ((TextView) hasViews.findViewById(R.id.memberCountView));
        // Found as a ViewGroup; the base class null-checks it before changing the highlight.
        backgroundView = ((ViewGroup) hasViews.findViewById(R.id.backgroundView));
        sharingCountView = ((TextView) hasViews.findViewById(R.id.sharingCountView));
        nameView = ((TextView) hasViews.findViewById(R.id.nameView));
    }

    // Events are handled on the main thread
    @Override
    public void onEvent(final GroupDeletedEvent event) {
        // Both the reference check and any rebind run later on the UI thread, even when the event
        // is posted there already.
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                InflatedGroupItemView.super.onEvent(event);
            }

        }
        );
    }

}
