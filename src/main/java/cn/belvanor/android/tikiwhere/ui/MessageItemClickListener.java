/*
 * Sends a template as soon as its row is tapped, passing the text at that position in the plain
 * adapter to sendMessage directly rather than through sendTypedMessage.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	
	MessageItemClickListener(final SendMessageDialog dialog, final com.nhaarman.listviewanimations.ArrayAdapter<String> adapter) {
		this.dialog = dialog;
		this.adapter = adapter;
	}

	final SendMessageDialog dialog;
	final com.nhaarman.listviewanimations.ArrayAdapter<String> adapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.sendMessage(adapter.getItem(position));
	}
}
