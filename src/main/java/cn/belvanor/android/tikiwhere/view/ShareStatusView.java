/*
 * Inflates the share-status row layout and fills GroupSummaryView's summary and name fields
 * through a private OnViewChangedNotifier. The constructor registers the listener, onFinishInflate
 * inflates once and fires the notifier, and onViewChanged looks up the two text views.
 * Group-deleted events are reposted to the main looper before the parent handles them.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.GroupDeletedEvent;

public final class ShareStatusView extends GroupSummaryView implements HasViews, OnViewChangedListener {
    /**
     * Ensures the layout is inflated only once, even when onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public ShareStatusView(Context context) {
        super(context);
        setUpInjection();
    }

    /**
     * Calls onFinishInflate at once so summaryView and nameView are set before the row is used.
     */
    public static GroupSummaryView create(Context context) {
        ShareStatusView view = new ShareStatusView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_share_status, this);
            onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setUpInjection() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // Registered between the swap and the restore, so the listener lands only on this
        // instance's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public void onViewChanged(HasViews aHasViews) {
        summaryView = (TextView) aHasViews.findViewById(R.id.tracker_summary);
        nameView = (TextView) aHasViews.findViewById(R.id.group_nickname);
    }

    @Override
    public void onEvent(final GroupDeletedEvent event){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs the parent's handler on the main thread.
                ShareStatusView.super.onEvent(event);
            }
        });
    }

}
