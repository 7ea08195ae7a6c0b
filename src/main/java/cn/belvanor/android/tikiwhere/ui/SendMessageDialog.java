/*
 * Sends a short text message attached to the user's last known position, either a template chosen
 * from the list or text typed into the input. sendMessage rebuilds a Location from the stored
 * JSON, stamps it with server time and sends it as a move event whose x-message extra holds the
 * message JSON. It then adds the same point and extra to every sharing in SharingRegistry and
 * closes the dialog. setupList needs messageList bound first.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.app.DialogFragment;
import android.location.Location;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.SharingRegistry;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;
import cn.belvanor.android.tikiwhere.ws.event.Point;
import cn.belvanor.android.tikiwhere.ws.event.PositionMessage;
import cn.belvanor.android.tikiwhere.ws.event.PositionRecord;

import java.util.HashMap;
import java.util.Map;

public class SendMessageDialog extends DialogFragment {
	
	ApplicationPreferences session;
	
	EditText messageInput;
	
	ListView messageList;
	
	private String[] messageTemplates;
	
	public void setupList() {
		getDialog().setTitle("发送消息");
		messageTemplates = getResources().getStringArray(R.array.message_templates);
		
		StringArrayAdapter listAdapter = new StringArrayAdapter(this);
		// The templates come from the message_templates array resource; the animation adapter
		// wraps listAdapter for display, while clicks read their text from listAdapter itself.
		listAdapter.addAll(messageTemplates);
		
		com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter mAdapter = new com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter(listAdapter);
		
		mAdapter.setAbsListView(messageList);
		
		messageList.setAdapter(mAdapter);
		
		messageList.setOnItemClickListener(new MessageItemClickListener(this, listAdapter));
	}
	
	void sendTypedMessage() {
		// Sends only when getLastLocationJson().exists() is true and the field has text. Otherwise the
		// tap does nothing and the dialog stays open.
		if (session.getLastLocationJson().exists() && !TextUtils.isEmpty(messageInput.getText())) {
			sendMessage(messageInput.getText().toString());
		}
	}
	
	void sendMessage(String message) {
		Location location = new com.google.gson.Gson().fromJson(session.getLastLocationJson().get(), Location.class);
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("x-message", new com.google.gson.Gson().toJson(PositionMessage.text(message)));
		
		// Replaces the fix time with server time, so both the sent event and the local record
		// carry the moment of sending.
		location.setTime(ServerClock.currentTimeMillis());
		WebSocketService.getInstance().send(ClientEvent.move(location, extra));
		
		PositionRecord record = new PositionRecord();
		// The local record reuses that server timestamp and the same extra map that went over the
		// socket.
		record.timestamp = location.getTime();
		Point point = new Point();
		point.lat = location.getLatitude();
		point.lng = location.getLongitude();
		
		record.position = point;
		record.ext = extra;
		
		for (SharingModel m : SharingRegistry.getSharings()) {
			m.addPosition(record);
		}
		
		dismiss();
	}
}
