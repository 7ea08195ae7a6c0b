/*
 * Shows each message template as a TextView inflated from message_item, and reuses the recycled
 * view when one is passed in.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.R;

class StringArrayAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<String> {
	
	StringArrayAdapter(final SendMessageDialog dialog) {
		this.dialog = dialog;
	}

	final SendMessageDialog dialog;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the root of message_item to be a TextView.
		TextView view = (TextView) convertView;
		
		if (view == null) {
			view = (TextView) View.inflate(parent.getContext(), R.layout.message_item, null);
		}
		
		view.setText(get(position));
		
		return view;
	}
}
