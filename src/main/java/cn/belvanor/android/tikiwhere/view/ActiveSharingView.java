/*
 * Inflates the active-sharing row layout and fills the view fields of SharingItemView through an
 * OnViewChangedNotifier. The constructor registers this object as a listener on its own notifier.
 * create() then calls onFinishInflate, which inflates once and fires the notifier. onViewChanged
 * looks up each child view and wires the stop, share and extend buttons to the parent's actions.
 * Location and poll-tick events are reposted to the main looper before the parent handles them, so
 * the parent's view updates run on the main thread whichever thread delivers the event.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.LocationEvent;
import cn.belvanor.android.tikiwhere.event.PollTickEvent;

public final class ActiveSharingView extends SharingItemView implements HasViews, OnViewChangedListener{

    /**
     * Stops the layout from being added twice: create() calls onFinishInflate directly, and any
     * further call only reaches the parent.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper and shared by both onEvent overrides.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public ActiveSharingView(Context context){
        super(context);
        setUpInjection();
    }

    /**
     * Calls onFinishInflate at once so the parent's view fields are set before bind reads them;
     * without it bind would dereference null views.
     */
    public static SharingItemView create(Context context){
        ActiveSharingView view = new ActiveSharingView(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate(){
        if (!inflated){
            inflated = true;
            // Inflates with this view as root, so the layout's children become children of this
            // LinearLayout; the notify must come after, or findViewById finds nothing.
            inflate(getContext(), R.layout.list_item_active_share_session, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * preferences is created before any view lookup. The notifier swap registers this listener on its
     * own notifier and then restores the previous static one.
     */
    private void setUpInjection(){
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        preferences = new ApplicationPreferences(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring the previous notifier keeps listeners registered later by other views off this
        // instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews aHasViews) {
        // A lookup returns null when the layout lacks the id; only the three buttons are
        // null-checked below, and the parent uses the other fields unguarded.
        indicatorView = (ImageView)aHasViews.findViewById(R.id.indicator);
        avatarView = (ImageView)aHasViews.findViewById(R.id.avatar);
        extendButton = (Button)aHasViews.findViewById(R.id.extend);
        secretText = (TextView)aHasViews.findViewById(R.id.share_session_secret);
        totalText = (TextView)aHasViews.findViewById(R.id.share_session_total_duration);
        shareButton = (Button)aHasViews.findViewById(R.id.share_session_share);
        distanceText = (TextView)aHasViews.findViewById(R.id.share_session_distance);
        secretContainer = aHasViews.findViewById(R.id.share_session_secret_container);
        statusText = (TextView)aHasViews.findViewById(R.id.share_session_duration);
        stopButton = (Button)aHasViews.findViewById(R.id.stop_sharing);
        checkMark = aHasViews.findViewById(R.id.check_mark);
        titleText = (TextView)aHasViews.findViewById(R.id.share_session_title);
        progressBar = (ProgressBar)aHasViews.findViewById(R.id.priority);
        destinationContainer = aHasViews.findViewById(R.id.share_session_destination_container);
        destinationText = (TextView)aHasViews.findViewById(R.id.share_session_destination);
        if (stopButton != null){
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopSharing();
                }
            });
        }
        if (shareButton != null){
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareSharing();
                }
            });
        }
        if (extendButton != null){
            extendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    extendSharing();
                }
            });
        }
    }

    @Override
    public void onEvent(final LocationEvent event){
        // Posting defers the parent's handler to the main thread instead of running it on the
        // delivering thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveSharingView.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final PollTickEvent event){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveSharingView.super.onEvent(event);
            }
        });
    }

}
