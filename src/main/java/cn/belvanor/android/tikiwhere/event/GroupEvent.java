/*
 * Empty base type for the created, updated and deleted group events.
 */
package cn.belvanor.android.tikiwhere.event;

public class GroupEvent {
}
