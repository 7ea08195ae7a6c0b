/*
 * Runnable that keeps an activity and a SharingCreated event. When run, it passes both to
 * MainActivity_.access$1600 on whichever thread executes the task.
 */
package cn.belvanor.android.tikiwhere;

import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

class SharingCreatedTask implements Runnable {
    final MainActivity_ activity;
    final ServerEvent.SharingCreated created;

    SharingCreatedTask(MainActivity_ activity, ServerEvent.SharingCreated created) {
        this.activity = activity;
        this.created = created;
    }

    public void run() {
        MainActivity_.access$1600(this.activity, this.created);
    }
}
