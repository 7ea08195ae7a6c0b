/*
 * Binds SharingListFragment to the fragment_history layout and moves its list refreshes onto the
 * main thread. onCreate registers the fragment with a temporary notifier, and onViewCreated fires
 * it. onViewChanged then binds listView and emptyView before setupAdapter, which needs both.
 * reload and the UserUpdatedEvent handler are re-posted through a main-Looper Handler. A caller on
 * any thread, such as an event delivery, gets the base class's behavior run later on the UI
 * thread.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharingFragment extends SharingListFragment implements HasViews, OnViewChangedListener
{
	private View contentView;
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
	/**
	 * The handler is tied to the main Looper rather than the creating thread's Looper, so posted
	 * work always runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Listeners registered during injection go to this fragment's own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		init(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id)
	{
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView == null)
		{
			contentView = inflater.inflate(R.layout.fragment_history, container, false);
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
		onViewChangedNotifier.notifyViewChanged(this);
	}

	public static SharingFragmentBuilder builder()
	{
		return new SharingFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		listView = (ListView) hasViews.findViewById(R.id.listView);
		emptyView = hasViews.findViewById(R.id.emptyText);
		setupAdapter();
	}

	/**
	 * The base class's created and updated event handlers call reload, so this override moves them
	 * to the main thread too.
	 */
	@Override
	public void reload() {
		this.handler.post(new Runnable()
		{
			public void run()
			{
				// The qualified super call reaches the base reload. A plain reload() here would
				// post itself again without end.
				SharingFragment.super.reload();
			}
		});
	}

	@Override
	public void onEvent(final UserUpdatedEvent userEvent)
	{
		this.handler.post(new Runnable()
		{
			public void run()
			{
				SharingFragment.super.onEvent(userEvent);
			}
		});
	}
}
