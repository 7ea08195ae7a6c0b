// Stands in for Umeng's feedback conversation: a sync always finds no developer replies.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    public interface SyncListener {
        void onReceiveDevReply(List<DevReply> replies);
        void onSendUserReply(List<Reply> replies);
    }

    public void sync(final SyncListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            // onSendUserReply is never called here, whereas Umeng's sync also reports the user
            // replies it has sent.
            @Override public void run() { listener.onReceiveDevReply(new ArrayList<DevReply>()); }
        });
    }
}
