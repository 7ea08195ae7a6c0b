/*
 * Binder handed to bound clients. Its calls reach the service's location queue, the shared
 * location source and SharingRegistry. addSharing is what turns on sending positions and the
 * foreground notification.
 */
package cn.belvanor.android.tikiwhere.remote;

import android.content.Intent;
import android.location.Location;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.SharingRegistry;
import cn.belvanor.android.tikiwhere.UpdateMySharingStub;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

class SharingBinder extends UpdateMySharingStub {
	final UpdateMySharingService service;

	SharingBinder(UpdateMySharingService service) {
		this.service = service;
	}

	@Override
	public Location getCurrentLocation() {
		// Removes and returns the oldest queued fix, or null when the queue is empty.
		return service.pollLocation();
	}

	@Override
	public Location getLastLocation() {
		return UpdateMySharingService.locationSource.getLastLocation();
	}

	@Override
	public void addSharing(SharingModel sharedTarget) {
		// Rejects a sharing that expires within 1 ms of server time; nothing is started for it.
		if (sharedTarget.expiredAt <= ServerClock.now() + 1) {
			return;
		}
		Intent it = new Intent(service, UpdateMySharingService.class);
		// Starting the service as well as binding it keeps it running after clients unbind.
		service.startService(it);
		SharingRegistry.addSharing(sharedTarget);
		//获取最后一次位置，发送给服务器
		Location location = UpdateMySharingService.locationSource.getLastLocation();
		if (location != null){
			//发送socket事件
			WebSocketService.getInstance().send(//
					ClientEvent.move(location, null));
		}
		UpdateMySharingService.locationSource.addListener(service.locationListener);
		service.startForeground(1, UpdateMySharingService.buildNotification(service, sharedTarget));
		service.sharing = true;
	}

	@Override
	public void addReceivedSharing(SharingModel info) {
		SharingRegistry.addSharing(info);
	}
}
