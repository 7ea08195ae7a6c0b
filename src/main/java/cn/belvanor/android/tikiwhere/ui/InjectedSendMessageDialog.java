/*
 * Binds SendMessageDialog to the fragment_send_message layout: it creates the session in onCreate,
 * inflates the layout when the parent returns no view, finds the input, the list and the send
 * button, then fills the template list. The order follows the feedback fragment: onCreate
 * registers with viewFinder, onViewCreated triggers onViewChanged, and onViewChanged binds the
 * views and ends with setupList. findViewById returns null until onCreateView has set rootView.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;

public final class InjectedSendMessageDialog 
		extends SendMessageDialog 
		implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	private View rootView;
	private final org.androidannotations.api.view.OnViewChangedNotifier viewFinder = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The value replaceNotifier(viewFinder) returns is handed back to it afterwards, so whatever was set
		// before this onCreate is restored.
		org.androidannotations.api.view.OnViewChangedNotifier previousFinder = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewFinder);
		initSession(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousFinder);
	}

	@Override
	public View findViewById(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// SendMessageDialog does not override onCreateView, so the default returns null and the
		// layout is inflated here.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_send_message, container, false);
		}
		
		return rootView;
	}
	
	private void initSession(Bundle savedInstanceState) {
		// The session has to be ready before any send, because sending reads the last stored
		// location from it.
		session = new ApplicationPreferences(getActivity());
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
	public static SendMessageDialogBuilder builder() {
		return new SendMessageDialogBuilder();
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
		messageInput = (EditText)finder.findViewById(R.id.message_input);
		messageList = (ListView)finder.findViewById(R.id.message_list);
		View view = finder.findViewById(R.id.send_button);
		
		if (view != null) {
			view.setOnClickListener(new SendButtonClickListener(this));
		}
		
		// setupList needs messageList, bound above, and it sets the title through getDialog.
		setupList();
	}

}
