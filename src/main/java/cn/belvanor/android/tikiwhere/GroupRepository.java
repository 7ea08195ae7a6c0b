package cn.belvanor.android.tikiwhere;

import android.content.Context;

import cn.belvanor.android.tikiwhere.event.GroupCreatedEvent;
import cn.belvanor.android.tikiwhere.event.GroupDeletedEvent;
import cn.belvanor.android.tikiwhere.event.GroupUpdatedEvent;
import cn.belvanor.android.tikiwhere.model.GroupModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The groups the user belongs to, keyed by group id. Changes are posted as group events.
 */
public class GroupRepository {

    private static final Map<String, GroupModel> groups = new ConcurrentHashMap<String, GroupModel>();

    /**
     * Null when the id is unknown.
     */
    public static synchronized GroupModel getGroup(String groupId) {
        return groups.get(groupId);
    }

    /**
     * The live values view, like SharingRegistry.getSharings.
     */
    public static synchronized Collection<GroupModel> getGroups() {
        return groups.values();
    }

    /**
     * A copy, for adapters.
     */
    public static synchronized Collection<GroupModel> getAllGroups() {
        return new ArrayList<GroupModel>(groups.values());
    }

    public static synchronized Map<String, GroupModel> getCachedGroups() {
        return groups;
    }

    public static synchronized String[] getGroupIds() {
        return groups.keySet().toArray(new String[0]);
    }

    /**
     * A new id posts GroupCreatedEvent, a known one GroupUpdatedEvent.
     */
    public static synchronized void putGroup(GroupModel group) {
        boolean known = groups.containsKey(group.groupId);
        groups.put(group.groupId, group);
        EventBus.getDefault().post(known ? new GroupUpdatedEvent(group) : new GroupCreatedEvent(group));
    }

    public static synchronized void removeGroup(String groupId) {
        if (groups.containsKey(groupId)) {
            EventBus.getDefault().post(new GroupDeletedEvent(groups.remove(groupId)));
        }
    }

    public static void openGroup(Context context, String groupId) {
        GroupActivity_.createIntentBuilder(context).setGroupId(groupId).start();
    }

    /**
     * Shares the group's join link (…/g/<id>) through the share panel.
     */
    public static void addMemberToGroup(Context context, String groupId) {
        SharingRegistry.showShareDialog(context, getGroup(groupId).url);
    }
}
