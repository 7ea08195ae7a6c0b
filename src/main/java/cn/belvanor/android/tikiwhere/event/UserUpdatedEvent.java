/*
 * GroupListFragment reloads all groups on this event and ignores userName.
 */
package cn.belvanor.android.tikiwhere.event;

public class UserUpdatedEvent {
    public String userName;
}
