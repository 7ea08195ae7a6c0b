/*
 * Empty base type for the created, updated and deleted sharing events.
 */
package cn.belvanor.android.tikiwhere.event;

public class SharingEvent {
}
