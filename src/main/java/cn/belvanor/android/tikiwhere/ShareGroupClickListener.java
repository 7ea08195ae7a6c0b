/*
 * Handles the group entry in the share sheet. It builds a dialog listing the name of each known
 * group in the order of the group ids, then closes the share sheet. The pick goes to
 * GroupItemClickListener, which receives this listener, for its URL, and the same id array.
 */
package cn.belvanor.android.tikiwhere;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

final class ShareGroupClickListener implements View.OnClickListener {
    final Context context;
    final String url;
    final OnekeyShare share;

    ShareGroupClickListener(Context context, String url, OnekeyShare share) {
        this.context = context;
        this.url = url;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String[] groupIds = GroupRepository.getGroupIds();

        String[] items = new String[groupIds.length];
        for (int i = 0; i < groupIds.length; i++) {
            items[i] = GroupRepository.getGroup(groupIds[i]).groupName;
        }
        builder.setTitle("分享到群组")
                .setItems(items, new GroupItemClickListener(this, groupIds));
        builder.show();
        share.finish();
    }
}
