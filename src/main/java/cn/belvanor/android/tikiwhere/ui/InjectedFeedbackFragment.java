/*
 * Binds FeedbackFragment to the fragment_feedback layout: it creates the session, inflates the
 * layout when the parent gives no view, finds views by ID and attaches click listeners. The order
 * of calls matters. onCreate registers this object with viewFinder, onViewCreated makes viewFinder
 * call onViewChanged, and onViewChanged ends with initViews, so the parent's fields are bound
 * before they are used. findViewById searches only rootView and returns null until onCreateView
 * has run.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;

public final class InjectedFeedbackFragment 
		extends FeedbackFragment 
		implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	private View rootView;
	private final org.androidannotations.api.view.OnViewChangedNotifier viewFinder = new org.androidannotations.api.view.OnViewChangedNotifier();

	/**
	 * Handler on the main looper, used to move event deliveries onto the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restores whatever replaceNotifier() held before this onCreate, once session setup and super.onCreate
		// are done.
		org.androidannotations.api.view.OnViewChangedNotifier previousFinder = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewFinder);
		initSession(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousFinder);
	}

	@Override
	public View findViewById(int id) {
		return this.rootView == null ? null : this.rootView.findViewById(id);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// FeedbackFragment does not override onCreateView, so the base Fragment returns null and
		// the layout is inflated here instead.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
		}
		
		return this.rootView;
	}
	
	private void initSession(Bundle savedInstanceState) {
		this.session = new ApplicationPreferences(getActivity());
		// Registers with the notifier that onCreate has just installed, which is viewFinder, so
		// that viewFinder's notifyViewChanged later reaches onViewChanged.
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
	}	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.viewFinder.notifyViewChanged(this);
	}

	/**
	 * Creates a builder for this fragment.
	 */
	public static FeedbackFragmentBuilder builder() {
		return new FeedbackFragmentBuilder();
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
		versionText = (TextView)finder.findViewById(R.id.versionText);
		thumbView = (ImageView)finder.findViewById(R.id.feedback_thumb);
		// A missing ID leaves its field null; only the views that get click listeners are checked
		// for null below.
		unreadView = finder.findViewById(R.id.unread);
		nameText = (TextView)finder.findViewById(R.id.nameText);
		avatarView = (ImageView)finder.findViewById(R.id.avatar);
		View view = finder.findViewById(R.id.feedbackView);
		
		if (view != null) {
			view.setOnClickListener(new FeedbackClickListener(this));
		}
		
		view = finder.findViewById(R.id.termsView);
		if (view != null) {
			view.setOnClickListener(new TermsClickListener(this));
		}
		
		// Tapping the name opens the nickname dialog through showNicknameDialog.
		if (nameText != null) {
			nameText.setOnClickListener(new EditNicknameClickListener(this));
		}
		
		if (avatarView != null) {
			avatarView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPhotoMenu();
				}
			});
		}
		
		view = finder.findViewById(R.id.shareView);
		if (view != null) {
			view.setOnClickListener(new ShareClickListener(this));
		}
		
		view = finder.findViewById(R.id.helpView);
		if (view != null) {
			view.setOnClickListener(new HelpClickListener(this));
		}
		
		// Runs last, so that initViews finds versionText and nameText already bound.
		initViews();
	}
	
	@Override
	public void onEvent(final UserUpdatedEvent event) {
		// Events may arrive on another thread, so the parent's handler is posted to run on the
		// main looper.
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				InjectedFeedbackFragment.super.onEvent(event);
			}
		});
	}

}
