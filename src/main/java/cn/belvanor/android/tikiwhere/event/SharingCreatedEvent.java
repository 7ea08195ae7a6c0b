/*
 * Wraps one SharingModel in a final field, as the created kind of SharingEvent.
 */
package cn.belvanor.android.tikiwhere.event;

import cn.belvanor.android.tikiwhere.model.SharingModel;

public class SharingCreatedEvent extends SharingEvent {
    public final SharingModel sharing;

    public SharingCreatedEvent(SharingModel sharing) {
        this.sharing = sharing;
    }
}
