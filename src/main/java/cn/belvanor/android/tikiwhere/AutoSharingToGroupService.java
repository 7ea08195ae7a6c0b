/*
 * Runs as an intent service that takes a group id from the intent and sends a share request built
 * from that group's party. It hands the reply to AutoSharingCallback, which stops this service.
 * The notify time is the party start minus the reminder offset, and a recent cached location is
 * attached when one exists.
 */
package cn.belvanor.android.tikiwhere;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import cn.belvanor.android.tikiwhere.model.GroupModel;
import cn.belvanor.android.tikiwhere.net.EventSender;
import cn.belvanor.android.tikiwhere.ws.event.PartyModel;

import java.util.HashMap;
import java.util.Map;

public class AutoSharingToGroupService extends IntentService {

    /**
     * Supplies the username and the cached last-location JSON used to build the share request.
     */
    ApplicationPreferences locationStore;
    String groupId;
    long notifyTime;
    long reminderMillis;
    PartyModel party;
    GroupModel group;

    public AutoSharingToGroupService() {
        super("AutoSharingToGroupService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        groupId = intent.getStringExtra("groupId");
        Log.i("1", "---------------------------groupId = " + groupId);
        shareToGroup();

    }

    void shareToGroup() {
        Log.i("1",
                "---------------------------auto\u521b\u5efa\u5206\u4eab\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d");
        group = GroupRepository.getGroup(groupId);
        party = group.getGroupParty();
        notifyTime = party.getStartTime().getTime();
        // The reminder time is treated as minutes: 15 becomes 15 * 60 * 1000 = 900000 ms, and
        // notifyTime then moves that far before the party start.
        reminderMillis = party.getReminderTime() * 60 * 1000;
        notifyTime = notifyTime - reminderMillis;
        Map<String, String> metaData = new HashMap<String, String>();
        // The destination is sent as JSON in an "x-destination" metadata entry.
        metaData.put("x-destination",
                new com.google.gson.Gson().toJson(party.getDestination()));

        EventSender.sendShare(getApplicationContext(),
                locationStore.getUsername().get(),
                null,
                notifyTime,
                reminderMillis, getLastLocation(),
                metaData, null,
                new AutoSharingCallback(this));
    }

    private Location getLastLocation() {
        if (locationStore.getLastLocationJson().exists()) {
            Location location = new com.google.gson.Gson().fromJson(locationStore.getLastLocationJson()
                    .get(), Location.class);
            long now = System.currentTimeMillis();
            // Only a fix younger than 36000 ms (36 seconds) is returned; an older or missing one
            // yields null, and the request goes out without a location.
            if (now - location.getTime() < 36000L) {
                return location;
            }
        }

        return null;
    }

}
