/*
 * Process-wide store of groups keyed by group id. The groups sit in a static map that is filled on
 * first use from the "groups" entry of the store's own preferences file. Every public read and
 * write holds the class lock. Each put or remove rewrites the whole JSON entry and then posts a
 * created, updated or deleted event on the default EventBus. openGroup and addMemberToGroup are
 * shortcuts into the group screen and the share panel.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;

import cn.belvanor.android.core.util.StorageHelper;
import cn.belvanor.android.tikiwhere.event.GroupCreatedEvent;
import cn.belvanor.android.tikiwhere.event.GroupDeletedEvent;
import cn.belvanor.android.tikiwhere.event.GroupUpdatedEvent;
import cn.belvanor.android.tikiwhere.model.GroupModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The groups the user belongs to, keyed by group id. Changes are posted as group events and kept
 * in storage as JSON, so a new process knows its groups before the socket connects.
 */
public class GroupRepository {

    public static final String STORAGE_NAMESPACE = "GroupRepository";

    /**
     * Shared by every caller; getGroups and getCachedGroups hand out views of this same map, so
     * holders see later changes.
     */
    private static final Map<String, GroupModel> groups = new ConcurrentHashMap<String, GroupModel>();

    /**
     * The flag is set before the read, so a missing or unreadable entry is not tried again in this
     * process.
     */
    private static boolean loaded = false;

    /**
     * The groups, read back from storage on first use.
     */
    private static Map<String, GroupModel> groups() {
        if (!loaded) {
            loaded = true;
            String json = StorageHelper.read(TikiApplication.getInstance(), STORAGE_NAMESPACE, "groups");
            if (json != null) {
                try {
                    Map<String, GroupModel> stored = new Gson().fromJson(json,
                            new TypeToken<Map<String, GroupModel>>() {}.getType());
                    // Stored entries are merged over whatever the map already holds.
                    groups.putAll(stored);
                } catch (Exception e) {
                    // A parse failure is only printed, and the map keeps its earlier content.
                    e.printStackTrace();
                }
            }
        }
        return groups;
    }

    private static void save() {
        try {
            // The whole map is serialized each time, so after a change the stored entry mirrors
            // memory.
            StorageHelper.write(TikiApplication.getInstance(), STORAGE_NAMESPACE, "groups", new Gson().toJson(groups));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the id is unknown.
     */
    public static synchronized GroupModel getGroup(String groupId) {
        return groups().get(groupId);
    }

    /**
     * The live values view, like SharingRegistry.getSharings.
     */
    public static synchronized Collection<GroupModel> getGroups() {
        return groups().values();
    }

    /**
     * A copy, for adapters.
     */
    public static synchronized Collection<GroupModel> getAllGroups() {
        return new ArrayList<GroupModel>(groups().values());
    }

    public static synchronized Map<String, GroupModel> getCachedGroups() {
        return groups();
    }

    public static synchronized String[] getGroupIds() {
        // A snapshot of the ids; later changes leave the array as it is.
        return groups().keySet().toArray(new String[0]);
    }

    /**
     * A new id posts GroupCreatedEvent, a known one GroupUpdatedEvent.
     */
    public static synchronized void putGroup(GroupModel group) {
        // The check runs before the put. A first put of id "g1" posts GroupCreatedEvent; a second
        // put of "g1" replaces the old model and posts GroupUpdatedEvent.
        boolean known = groups().containsKey(group.groupId);
        groups().put(group.groupId, group);
        // Saving comes before posting, so subscribers find the change both in memory and in
        // storage.
        save();
        EventBus.getDefault().post(known ? new GroupUpdatedEvent(group) : new GroupCreatedEvent(group));
    }

    public static synchronized void removeGroup(String groupId) {
        // An unknown id changes nothing: no save and no event.
        if (groups().containsKey(groupId)) {
            GroupModel group = groups().remove(groupId);
            save();
            EventBus.getDefault().post(new GroupDeletedEvent(group));
        }
    }

    public static void openGroup(Context context, String groupId) {
        // Starts the group screen for the given id without consulting the map.
        GroupActivity_.createIntentBuilder(context).setGroupId(groupId).start();
    }

    /**
     * Shares the group's join link (…/g/<id>) through the share panel.
     */
    public static void addMemberToGroup(Context context, String groupId) {
        // The id must be known here, because the url is read from the stored model.
        SharingRegistry.showShareDialog(context, getGroup(groupId).url);
    }
}
