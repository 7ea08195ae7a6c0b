// Stands in for ShareSDK's share panel: a dialog listing the custom logos' labels, each running its listener.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    /** The panel shown last, for tests. */
    public static OnekeyShare lastShown;

    public String title, text, imageUrl, url, notificationTitle;
    public int notificationIcon;
    public ShareContentCustomizeCallback customizeCallback;
    public final List<String> logoLabels = new ArrayList<>();
    public final List<View.OnClickListener> logoListeners = new ArrayList<>();
    public AlertDialog dialog;

    public void disableSSOWhenAuthorize() {}

    public void setNotification(int icon, String title) {
        notificationIcon = icon;
        notificationTitle = title;
    }

    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setUrl(String url) { this.url = url; }
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback c) { customizeCallback = c; }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        logoLabels.add(label);
        logoListeners.add(listener);
    }

    /**
     * The dialog lists only the custom logos' labels and shares nothing, so the customize callback
     * is never called. ShareSDK's panel also shows the platforms and shares the set content to the
     * one picked.
     */
    public void show(Context context) {
        lastShown = this;
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(logoLabels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface d, int which) {
                        logoListeners.get(which).onClick(null);
                    }
                })
                .show();
    }

    public void finish() {
        if (dialog != null) dialog.dismiss();
    }
}
