/*
 * Subclass of GroupListFragment that supplies its layout. Once the view exists, it binds views by
 * id and calls initViews. It routes user-update events and reloads through a main-thread handler.
 * During onCreate it installs its own view-change notifier, so only this fragment is told when its
 * views appear; onViewCreated then fires that notifier, which calls onViewChanged.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires the group list layout into GroupListFragment and moves user updates and reloads onto the
 * main thread.
 */
public final class GroupListFragment_ extends GroupListFragment implements HasViews, OnViewChangedListener
{
    /**
     * Set in onCreateView and searched by findViewById; null before then.
     */
    private View contentView;
    /**
     * One notifier per fragment, holding only this fragment as a listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so posted work runs on the UI thread whichever thread calls in.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Listeners registered during injection go to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // init registers the listener while this fragment's notifier is installed, so
        // onViewCreated notifies it.
        init(savedInstanceState);
        // The superclass onCreate still runs with this fragment's notifier installed.
        super.onCreate(savedInstanceState);
        // Puts back whatever notifier was active before, so later registrations elsewhere don't
        // land here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id)
    {
        // Lookups search only this fragment's content view. They return null before onCreateView
        // has set it.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A view from the superclass takes precedence. The layout is inflated only when it returns
        // null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null)
        {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            contentView = inflater.inflate(R.layout.fragment_group, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after super.onViewCreated has finished.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static GroupListFragmentBuilder builder()
    {
        // Returns a new GroupListFragmentBuilder on each call.
        return new GroupListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // listView, emptyView and groupNameInput must be set before initViews runs. The submit view
        // gets its listener only if it exists.
        listView = (ListView) hasViews.findViewById(R.id.listView);
        emptyView = hasViews.findViewById(R.id.emptyView);
        groupNameInput = (EditText) hasViews.findViewById(R.id.groupName);
        View view = hasViews.findViewById(R.id.joinGroupBtn);
        if (view != null)
        {
            view.setOnClickListener(new CreateGroupClickListener(this));
        }
        initViews();
    }

    @Override
    public void onEvent(final UserUpdatedEvent event)
    {
        // The super call is queued, so the event is handled after this method returns, even on the
        // main thread.
        this.handler.post(new Runnable()
        {
            public void run()
            {
                // The qualified super call reaches GroupListFragment's onEvent directly rather
                // than this override, so the handler does not post again.
                GroupListFragment_.super.onEvent(event);
            }
        });
    }

    /**
     * 在主线程中重新加载群组列表。
     */
    @Override
    public void reloadGroups()
    {
        // Posting happens even on the main thread, so the reload always runs after this call
        // returns.
        this.handler.post(new Runnable()
        {
            public void run()
            {
                // The same qualified super call runs the superclass reload once, without posting
                // again.
                GroupListFragment_.super.reloadGroups();
            }
        });
    }
}
