/*
 * Runnable that keeps an activity and a SubscriptionAccepted event. When run, it passes both to
 * MainActivity_.access$1700 on whichever thread executes the task.
 */
package cn.belvanor.android.tikiwhere;

import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

class SubscriptionAcceptedTask implements Runnable {
    final MainActivity_ activity;
    final ServerEvent.SubscriptionAccepted accepted;

    SubscriptionAcceptedTask(MainActivity_ activity, ServerEvent.SubscriptionAccepted accepted) {
        this.activity = activity;
        this.accepted = accepted;
    }

    public void run() {
        MainActivity_.access$1700(this.activity, this.accepted);
    }
}
