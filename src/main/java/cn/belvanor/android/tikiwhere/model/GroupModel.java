/*
 * Holds one group's members and location sharings in two TreeMaps, keyed by user key and by
 * sharing token. Adding a new user or sharing, or removing one, posts a GroupDeletedEvent on the
 * default EventBus, but replacing an existing entry posts nothing. Removing a user also removes
 * every sharing owned by that user. The map methods are synchronized on the instance, and readers
 * get copied lists. The extension map backs party lookup, and setAlarmClock schedules a reminder
 * broadcast through AlarmManager.
 */
package cn.belvanor.android.tikiwhere.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.map.SharingTheme;
import cn.belvanor.android.tikiwhere.event.GroupDeletedEvent;
import cn.belvanor.android.tikiwhere.ws.event.PartyModel;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class GroupModel {
  public final String groupId; //groupId
  public String groupName = ""; //groupName
  private final Map<String, UserModel> userModelMap = new TreeMap<String, UserModel>();
  private final Map<String, SharingModel> sharingModelMap = new TreeMap<String, SharingModel>();
  public String url;
  /**
   * Must be assigned before partyCreated or getGroupParty is called, since both read it directly.
   */
  public Map<String, String> extension; //extension

  public GroupModel(String groupId) {
    this.groupId = groupId;
  }

  public synchronized void addUser(final UserModel userModel) {
    // A known key only swaps in the new object quietly; a new key also posts the event.
    if (userModelMap.containsKey(userModel.userKey)) {
      userModelMap.put(userModel.userKey, userModel);
    } else {
      userModelMap.put(userModel.userKey, userModel);
      EventBus.getDefault().post(new GroupDeletedEvent(GroupModel.this));
    }
  }

  public synchronized void removeUser(final String userKey) {
    if (userModelMap.containsKey(userKey)) {
      userModelMap.remove(userKey);
      EventBus.getDefault().post(new GroupDeletedEvent(GroupModel.this));
      // Iterates a copy from sharings(), so removeSharing can delete from the map inside the loop;
      // each removed sharing posts its own event after the user's.
      for (SharingModel sharing : this.sharings()) {
        if (userKey.equals(sharing.userKey)) {
          removeSharing(sharing.token);
        }
      }
    }
  }

  public synchronized UserModel user(String userKey) {
    return userModelMap.get(userKey);
  }

  public synchronized Collection<UserModel> users() {
    return new ArrayList<UserModel>(userModelMap.values());
  }

  public synchronized void addSharing(SharingModel sharingModel) {
    // Sharings already expired by server time are dropped unstored; one expiring exactly now is
    // kept.
    if (sharingModel.expiredAt < ServerClock.now()) {
      return;
    }

    // An existing token is replaced with no theme assigned and no event. A new one gets a theme
    // index from 1 to themes.length - 1, so index 0 is never picked here. For example, with five
    // themes, hash % 4 lies in -3..3, abs gives 0..3, and plus one gives 1..4. The nickname must
    // be non-null.
    if (sharingModelMap.containsKey(sharingModel.token)) {
      sharingModelMap.put(sharingModel.token, sharingModel);
    } else {
      // 按昵称的哈希值选择主题
      sharingModel.sharingUiTheme =
          SharingTheme.pickTheme(
              Math.abs(sharingModel.nickname.hashCode() % (SharingTheme.themes.length - 1)) + 1);

      sharingModelMap.put(sharingModel.token, sharingModel);
      EventBus.getDefault().post(new GroupDeletedEvent(GroupModel.this));
    }
  }

  public synchronized void removeSharing(final String sharingToken) {
    if (sharingModelMap.containsKey(sharingToken)) {
      sharingModelMap.remove(sharingToken);
      EventBus.getDefault().post(new GroupDeletedEvent(GroupModel.this));
    }
  }

  public synchronized Collection<SharingModel> sharings() {
    return new ArrayList<SharingModel>(sharingModelMap.values());
  }

  public synchronized SharingModel sharing(String token) {
    return sharingModelMap.get(token);
  }

  public synchronized SharingModel findSharingByUserKey(String userKey) {
    SharingModel result = null;
    for (SharingModel sharingModel : sharingModelMap.values()) {
      // Replaces the candidate only with an older matching sharing, giving that user's
      // earliest-created sharing, the first in token order on a tie, or null if none match.
      if (result == null || result.createAt > sharingModel.createAt) {
        if (userKey.equals(sharingModel.userKey)) {
          result = sharingModel;
        }
      }
    }
    return result;
  }

  public Boolean partyCreated() {
    if (extension.get("x-activity") != null) {
      return true;
    } else {
      return false;
    }
  }

  public PartyModel getGroupParty() {
    return new Gson().fromJson(extension.get("x-activity"),
       PartyModel.class);
  }


  /**定时提醒**/
  public void setAlarmClock(Context mContext,String grouId,Timestamp timestamp,int reminderMinutes){
    // The alarm time is `reminderMinutes` minutes before timestamp. For example, reminderMinutes=10 gives 10*60*1000
    // = 600000 ms earlier.
    Long l=timestamp.getTime()-60*reminderMinutes*1000;
    // If the reminder moment is now or already past, only a log line is written and nothing is
    // scheduled.
    if (System.currentTimeMillis()>=l){
        Log.i("2", "--------------------time out ---------------------");
    }else {
      Intent intent=new Intent();
      intent.setAction("cn.belvanor.android.tikiwhere.PARTYTIXING");
      intent.putExtra("groupId",grouId);
      // The request code comes from the group id, and FLAG_CANCEL_CURRENT cancels a pending
      // broadcast with the same code and action, so a later call for the same group replaces its
      // earlier reminder.
      PendingIntent broadcast= PendingIntent.getBroadcast(mContext,grouId.hashCode(),intent, PendingIntent.FLAG_CANCEL_CURRENT);
      AlarmManager alarmManager=(AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
      // RTC_WAKEUP reads l as wall-clock milliseconds and wakes the device to deliver the
      // broadcast.
      alarmManager.set(AlarmManager.RTC_WAKEUP,l,broadcast);
    }
  }
}
