/*
 * Wraps one GroupModel; GroupListFragment reloads its whole list on receiving it.
 */
package cn.belvanor.android.tikiwhere.event;

import cn.belvanor.android.tikiwhere.model.GroupModel;

public class GroupCreatedEvent extends GroupEvent {
    public final GroupModel group;

    public GroupCreatedEvent(GroupModel group) {
        this.group = group;
    }
}
