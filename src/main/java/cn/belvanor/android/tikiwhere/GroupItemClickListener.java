/*
 * Handles a pick in the group chooser. It takes the sharing token from the parent listener's URL,
 * looks up the user's own sharing under that token, and sends a share-to-group event with the
 * picked group id and the sharing's secret.
 */
package cn.belvanor.android.tikiwhere;

import android.content.DialogInterface;

import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

class GroupItemClickListener implements DialogInterface.OnClickListener {
    final ShareGroupClickListener parent;
    final String[] groupIds;

    GroupItemClickListener(ShareGroupClickListener parent, String[] groupIds) {
        this.parent = parent;
        this.groupIds = groupIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String token = parent.url.substring(parent.url.lastIndexOf("/") + 1);
        SharingModel sharing = SharingRegistry.getSharing(token);
        // A token that is not among the user's own sharings sends nothing.
        if (sharing != null) {
            WebSocketService.getInstance().send(ClientEvent.shareToGroup(groupIds[which], token, sharing.secret));
        }
    }
}
