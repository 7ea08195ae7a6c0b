/*
 * Adjusts share content per platform: only for the short-message platform is the text replaced
 * with a short prefix plus the URL; other platforms keep the default content.
 */
package cn.belvanor.android.tikiwhere;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;

final class ShareTextCustomizer implements ShareContentCustomizeCallback {
    final String url;

    ShareTextCustomizer(String url) {
        this.url = url;
    }

    @Override
    public void onShare(Platform platform, ShareParams shareParams) {
        if (platform instanceof ShortMessage) {
            shareParams.setText("看我到哪了 " + url);
        }
    }
}
