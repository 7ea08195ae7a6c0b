/*
 * Wraps one SharingModel in a final field, as the deleted kind of SharingEvent.
 */
package cn.belvanor.android.tikiwhere.event;

import cn.belvanor.android.tikiwhere.model.SharingModel;

public class SharingDeletedEvent extends SharingEvent {
    public final SharingModel sharing;

    public SharingDeletedEvent(SharingModel sharing) {
        this.sharing = sharing;
    }
}
