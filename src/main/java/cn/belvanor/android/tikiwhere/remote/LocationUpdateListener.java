/*
 * Handles each location fix, and also runs with a null location on the once-a-second timer. Each
 * run drops expired sharings from SharingRegistry and queues any fix for the binder to poll. While
 * a sharing is live, it sends the fix over the socket and refreshes the foreground notification.
 * Once the registry is empty, it detaches itself and stops the service.
 */
package cn.belvanor.android.tikiwhere.remote;

import android.location.Location;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.SharingRegistry;
import cn.belvanor.android.tikiwhere.location.LocationCallback;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

class LocationUpdateListener implements LocationCallback {
	final UpdateMySharingService service;

	LocationUpdateListener(UpdateMySharingService service) {
		this.service = service;
	}

	@Override
	public synchronized void onLocation(Location location) {
		SharingModel sharingModel = null;
		for (SharingModel sp : SharingRegistry.getSharings()) {
			if (sp.expiredAt < ServerClock.now()){
				SharingRegistry.removeSharing(sp.token);
				continue;
			}
			// Keeps the live sharing with the latest expiry. With expiries at now+5 s and now+60
			// s, the notification counts down the 60 s one.
			if (sharingModel == null || sharingModel.expiredAt < sp.expiredAt) {
				sharingModel = sp;
			}
		}
		if (location != null) {
			//刷新list
			service.offerLocation(location);
		}
		if (sharingModel != null) {
			if (location != null){
				// 发socket事件
				WebSocketService.getInstance().send(//
						ClientEvent.move(location, null));
				
			}
			// Rebuilding the notification on every run, timer runs included, refreshes the
			// countdown text and sets currentSharing.
			service.startForeground(1, UpdateMySharingService.buildNotification(service, sharingModel));
			service.sharing = true;

		}
		// The sharing flag limits this teardown to once per sharing period. The next foreground
		// call sets it back to true.
		if (SharingRegistry.getSharings().size() == 0 && service.sharing) {
			//sharing list为空，并且sharing
			UpdateMySharingService.locationSource.removeListener(this);
			UpdateMySharingService.currentSharing = null;
			service.stopForeground(true);
			service.stopSelf();
			service.sharing = false;

		}
	}
}
