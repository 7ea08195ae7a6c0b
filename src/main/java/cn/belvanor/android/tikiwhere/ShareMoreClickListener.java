/*
 * Handles the "more" entry in the share sheet: it sends the sharing URL after a short text prefix
 * as plain text through the system chooser, then closes the share sheet.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

final class ShareMoreClickListener implements View.OnClickListener {
    final String url;
    final Context context;
    final OnekeyShare share;

    ShareMoreClickListener(String url, Context context, OnekeyShare share) {
        this.url = url;
        this.context = context;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "看我到哪了 " + url);
        intent.setType("text/plain");
        // The chooser lists the apps that accept ACTION_SEND with plain text.
        context.startActivity(Intent.createChooser(intent, "发送我的实时足迹"));
        share.finish();
    }
}
