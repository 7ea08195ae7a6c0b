/*
 * Wraps one SharingModel in a final field, as the updated kind of SharingEvent.
 */
package cn.belvanor.android.tikiwhere.event;

import cn.belvanor.android.tikiwhere.model.SharingModel;

public class SharingUpdatedEvent extends SharingEvent {
    public final SharingModel sharing;

    public SharingUpdatedEvent(SharingModel sharing) {
        this.sharing = sharing;
    }
}
