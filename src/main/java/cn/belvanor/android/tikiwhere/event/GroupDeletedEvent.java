/*
 * Wraps one GroupModel in a final field, as the deleted kind of GroupEvent.
 */
package cn.belvanor.android.tikiwhere.event;

import cn.belvanor.android.tikiwhere.model.GroupModel;

public class GroupDeletedEvent extends GroupEvent {
    public final GroupModel group;

    public GroupDeletedEvent(GroupModel group) {
        this.group = group;
    }
}
