/*
 * Timer job that runs the listener with no location, so expiry checks and the countdown keep
 * going.
 */
package cn.belvanor.android.tikiwhere.remote;

import java.util.TimerTask;

class SharingTimerTask extends TimerTask {
	final UpdateMySharingService service;

	SharingTimerTask(UpdateMySharingService service) {
		this.service = service;
	}

	@Override
	public void run() {
		//每秒检测
		service.locationListener.onLocation(null);
		
	}

}
