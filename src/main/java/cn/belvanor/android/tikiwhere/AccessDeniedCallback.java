/*
 * Answers the PIN dialog shown after a sharing access is denied: a completed PIN retries opening
 * that sharing with the denied event's token and the entered secret, while cancelling closes the
 * owning callback's activity.
 */
package cn.belvanor.android.tikiwhere;

import cn.belvanor.android.tikiwhere.ui.PinDialogCallback;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

class AccessDeniedCallback implements PinDialogCallback {

    final OpenSharingCallback owner;
    final ServerEvent.SharingAccessDenied deniedEvent;

    AccessDeniedCallback(OpenSharingCallback owner, ServerEvent.SharingAccessDenied deniedEvent) {
        this.owner = owner;
        this.deniedEvent = deniedEvent;
    }

    @Override
    public void onComplete(String secret) {
        owner.activity.openSharing(deniedEvent.token, secret);
    }

    @Override
    public void onCancel() {
        owner.activity.finish();
    }    
}
