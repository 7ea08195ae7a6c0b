/*
 * Builds the sharing list from the view_sharing_list layout and moves its event handling onto the
 * main thread. create constructs the view and calls onFinishInflate, which inflates the layout
 * once and fires onViewChanged through this view's own injector. onViewChanged assigns the three
 * containers, turns the empty hint into a reset control and runs the first refresh, so a view is
 * populated before create returns. The three event overrides post to a main-looper Handler and
 * then run the SharingListView handlers.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.GroupEvent;
import cn.belvanor.android.tikiwhere.event.PollTickEvent;
import cn.belvanor.android.tikiwhere.event.SharingEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InflatedSharingListView
        extends SharingListView
        implements HasViews, OnViewChangedListener {


    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Posting through this handler means views are only changed on the UI thread, whichever thread
     * EventBus delivered on.
     */
    private Handler mainHandler;

    public InflatedSharingListView(Context context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());
        setup();
    }

    public static SharingListView create(Context context) {
        InflatedSharingListView instance = new InflatedSharingListView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated call from inflating again and wiring the listener twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_sharing_list, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setup() {
        // Only this registration goes to injector; the previous global notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sharingContainer = ((ViewGroup) hasViews.findViewById(R.id.sharingContainer));
        emptyHintView = hasViews.findViewById(R.id.emptyHintView);
        groupContainer = ((ViewGroup) hasViews.findViewById(R.id.groupContainer));
        // The hint is visible only while a group is open, so tapping it calls reset and returns to
        // the ungrouped list.
        if (emptyHintView!= null) {
            emptyHintView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    reset();
                }

            }
            );
        }
        // This runs before setMapView can be called, because create has not returned yet, so the
        // first rows are bound with mapView still null. PollTickEvent later attaches them to the
        // map that has been set.
        refresh();
    }

    // Events are handled on the main thread
    @Override
    public void onEvent(final SharingEvent event) {
        // Defers the rebuild to a later main-loop pass, so several sharing events produce separate
        // refreshes in posting order.
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                InflatedSharingListView.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final PollTickEvent event) {
        // The map reattach and invalidate in the base handler run on the UI thread.
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                InflatedSharingListView.super.onEvent(event);
            }

        }
        );
    }

    @Override
    public void onEvent(final GroupEvent event) {
        // Group changes rebuild rows, which adds and removes child views, so they are posted to
        // the main thread as well.
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                InflatedSharingListView.super.onEvent(event);
            }

        }
        );
    }

}
