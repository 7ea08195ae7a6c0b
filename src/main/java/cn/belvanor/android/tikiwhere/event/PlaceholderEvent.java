/*
 * Carries no data, so subscribers can react only to its type.
 */
package cn.belvanor.android.tikiwhere.event;

public class PlaceholderEvent {
}
