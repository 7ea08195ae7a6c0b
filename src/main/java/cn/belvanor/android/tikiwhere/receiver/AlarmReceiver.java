/*
 * Posts a notification when an alarm for a group fires. The group is read from the groupId extra
 * and looked up in GroupRepository for its name. Tapping the notification starts
 * AutoSharingToGroupService_ with the same groupId.
 */
package cn.belvanor.android.tikiwhere.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.belvanor.android.tikiwhere.AutoSharingToGroupService_;
import cn.belvanor.android.tikiwhere.GroupRepository;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.model.GroupModel;

public class AlarmReceiver extends BroadcastReceiver {
	
	private NotificationManager nm = null;
	private GroupModel groupModel;
	
	/**
	 * Vibration timings in milliseconds, which Android reads as alternating off and on: wait 300,
	 * vibrate 100, wait 300, vibrate 100.
	 */
	long [] pattern = {300, 100, 300, 100};

	@Override
	public void onReceive(Context context, Intent intent) {
		
		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The groupId extra must be present, because its hashCode is used below.
		String groupId = intent.getStringExtra("groupId");
		groupModel = GroupRepository.getGroup(groupId);
		Log.i("1", "--------------------------onReceive---------------------------");
		Intent autoSharingIntent = new Intent(context, AutoSharingToGroupService_.class);
		autoSharingIntent.putExtra("groupId", groupId);
		// The request code is groupId.hashCode(), so each group keeps its own pending intent.
		// FLAG_CANCEL_CURRENT replaces an earlier one for the same group, so the extra it carries
		// is always the latest.
		PendingIntent pi = PendingIntent.getService(context, groupId.hashCode(), autoSharingIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		NotificationCompat.Builder b = new NotificationCompat.Builder(context);
		 // setDefaults(-1) turns on every default (sound, vibration, lights). Auto-cancel removes
		 // the notification once it is tapped.
		 b
       .setContentTitle("到哪了")
       .setContentText("“" + groupModel.groupName + "”的活动即将开始，点击分享位置到“"+groupModel.groupName+"”")
       .setSmallIcon(R.drawable.ic_action_location_found)
       .setDefaults(-1)
       .setVibrate(pattern)
       .setContentIntent(pi)
       .setAutoCancel(true)
       .setSubText("");
		// The notification id equals the request code, so a second alarm for the same group
		// replaces its notification instead of adding another.
		nm.notify(groupId.hashCode(), b.build());
	}

}
