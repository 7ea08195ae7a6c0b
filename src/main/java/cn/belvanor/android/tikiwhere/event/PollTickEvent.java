/*
 * A marker event with no data and one shared instance, so each tick reuses INSTANCE instead of
 * creating a new object.
 */
package cn.belvanor.android.tikiwhere.event;

/**
 * The private constructor makes INSTANCE the only instance that can exist.
 */
public class PollTickEvent {
    public static final PollTickEvent INSTANCE = new PollTickEvent();

    private PollTickEvent() {
    }
}
