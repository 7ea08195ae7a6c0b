/*
 * Runnable that keeps an activity and a UserUpdatedEvent. When run, it passes both to
 * MainActivity_.access$1500, so that call happens on whichever thread executes the task.
 */
package cn.belvanor.android.tikiwhere;

import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;

class MainSharingTask implements Runnable {
    final MainActivity_ activity;
    final UserUpdatedEvent sharing;

    MainSharingTask(MainActivity_ activity, UserUpdatedEvent sharing) {
        this.activity = activity;
        this.sharing = sharing;
    }

    public void run() {
        MainActivity_.access$1500(this.activity, this.sharing);
    }
}
