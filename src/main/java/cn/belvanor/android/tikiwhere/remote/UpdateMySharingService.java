/*
 * Service that keeps an own-location sharing running while any sharing is live. The static
 * locationSource feeds fixes to LocationUpdateListener, which fills the static locationQueue that
 * SharingBinder drains. A one-second timer task runs the same listener with no fix. Notification
 * actions come back as extendSharing or abortSharing intents in onStartCommand, and these act on
 * the static currentSharing.
 */
package cn.belvanor.android.tikiwhere.remote;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.MainActivity_;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.SharingRegistry;
import cn.belvanor.android.tikiwhere.UpdateMySharingStub;
import cn.belvanor.android.tikiwhere.location.LocationCallback;
import cn.belvanor.android.tikiwhere.location.LocationSource;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent.SharingCreated;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateMySharingService extends Service implements LocationCallback {
	/**
	 * Static, so the binder and listener reach the same source through the class.
	 */
	static LocationSource locationSource = new FusedLocationSource();

	/**
	 * Set to true whenever the foreground notification is shown. The listener uses it to tear down
	 * only once.
	 */
	transient boolean sharing = false;

	/**
	 * Registered with locationSource only while a sharing exists. The service's own empty
	 * onLocation is registered separately, while bound.
	 */
	LocationCallback locationListener = new LocationUpdateListener(this);

	/**
	 * Set by each buildNotification call and cleared by the listener's teardown. The extend and
	 * abort actions act on it.
	 */
	static SharingModel currentSharing;

	/**
	 * Guarded by its own monitor, since offers and polls can come from different threads. Entries
	 * leave only through pollLocation.
	 */
	private static final LinkedList<Location> locationQueue = new LinkedList<Location>();
	
	/**
	 * One Timer thread shared by all instances. Each onCreate schedules a new task on it.
	 */
	private static Timer timer = new Timer();
	
	private TimerTask timerTask;

	@Override
	public IBinder onBind(Intent intent) {
		return createBinder(intent);
	}

	/**
	 * Calling this also makes sharedTarget the currentSharing. The share action uses request code
	 * 1 because a different intent matching the content intent apart from extras would, with
	 * FLAG_UPDATE_CURRENT, rewrite the content intent's extras. The extend and abort intents share
	 * request code 0 but differ in action, so they stay separate pending intents.
	 */
	static Notification buildNotification(Context context, SharingModel sharedTarget) {
		currentSharing = sharedTarget;
		return new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_action_location_found).setContentTitle("正在分享位置")
				.setContentText(formatRemaining(sharedTarget))
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_action_location_found)).setTicker("分享位置中")
				.setPriority(NotificationCompat.PRIORITY_MAX).setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity_.class), PendingIntent.FLAG_UPDATE_CURRENT))
				.setStyle(new NotificationCompat.BigTextStyle().bigText(formatRemaining(sharedTarget)).setBigContentTitle("正在分享位置")).setOngoing(true)
				.addAction(R.drawable.ic_action_share, "分享", PendingIntent.getActivity(context, 1, new Intent(
						context, MainActivity_.class).putExtra("shareUrl", sharedTarget.url), PendingIntent.FLAG_UPDATE_CURRENT))
				.addAction(R.drawable.ic_action_add, "15分钟", PendingIntent.getService(context, 0,//
						new Intent(context, UpdateMySharingService.class)//
								.setAction("extendSharing"), PendingIntent.FLAG_UPDATE_CURRENT))
				.addAction(R.drawable.ic_action_cancel, "停止", PendingIntent.getService(context, 0,//
						new Intent(context, UpdateMySharingService.class)//
								.setAction("abortSharing"), PendingIntent.FLAG_UPDATE_CURRENT)).setAutoCancel(false).build();
	}

	/**
	 * Takes whole seconds to expiry. Example: 3,725,000 ms left gives
	 * 3725 s, shown as " 01小时02分钟5秒 后分享结束".
	 */
	private static String formatRemaining(SharingModel sharingModel) {
		String remaining = " ";
		// Integer division drops any part of a second.
		long seconds = (sharingModel.expiredAt - ServerClock.now()) / 1000;
		if (seconds >= 3600) {
			remaining += (seconds / 3600 < 10) ? "0" + seconds / 3600 + "小时" : seconds / 3600 + "小时";
			seconds %= 3600;
		}
		// Hours appear only from 3600 s up. Minutes are always padded to two digits, seconds are
		// not: 65 s gives " 01分钟5秒 后分享结束".
		remaining += (seconds / 60 < 10) ? "0" + seconds / 60 + "分钟" : seconds / 60 + "分钟";
		remaining += seconds % 60 + "秒";
		remaining+=" 后分享结束";
		return remaining;
	}

	/**
	 * Delivered by EventBus while this service is registered. It acts only when the new sharing
	 * has more than 1000 ms left.
	 */
	public void onEvent(SharingCreated event) {
		if (event.expiredAt > ServerClock.now() + 1000) {
			startService(new Intent(this, UpdateMySharingService.class));
			locationSource.addListener(locationListener);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The serial of this event is the current server time as a string.
		WebSocketService.getInstance().send(ClientEvent.avoidPositionUpdate());
		// Paired with the unregister in onDestroy.
		de.greenrobot.event.EventBus.getDefault().register(this);
		// Reattaches the listener when sharings already exist as the service is created.
		if (SharingRegistry.getSharings().size() > 0){
			locationSource.addListener(locationListener);
		}
		timerTask = new SharingTimerTask(this);
		// First run with no delay, then every 1000 ms. Fixed-rate scheduling runs missed
		// executions back to back after a delay.
		timer.scheduleAtFixedRate(timerTask, 0, 1 * 1000);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system may restart the service with a null intent; that case, or one without an
		// action, only falls through to super.
		if (intent != null && intent.getAction() != null) {
			switch (intent.getAction()) {
			case "extendSharing":
				if (currentSharing != null) {
					// Adds the same 900,000 ms locally as is requested from the server, before the
					// send, so a fast server reply (which sets the expiry) is not extended twice.
					currentSharing.expiredAt += 15 * 60 * 1000;
					WebSocketService.getInstance().send(//
							ClientEvent.extendShare(currentSharing.token, 15 * 60 * 1000));
					// Rebuilt so the countdown shows the extended expiry.
					startForeground(1, buildNotification(this, currentSharing));
					sharing = true;
				}
				break;
			case "abortSharing":
				if (currentSharing != null) {
					WebSocketService.getInstance().send(//
							ClientEvent.abortSharing(currentSharing.token));
					// Sets the expiry to the device's current time, then runs the listener at once
					// with the last fix. The listener drops sharings whose expiry is before
					// ServerClock.now() and stops the service when none remain.
					currentSharing.expiredAt = System.currentTimeMillis();
					locationListener.onLocation(locationSource.getLastLocation());
				}
				break;
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Closes the socket and cancels only this instance's task; the shared Timer thread keeps
		// existing.
		super.onDestroy();
		WebSocketService.disconnect();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		locationSource.removeListener(locationListener);
		timerTask.cancel();
	}

	public UpdateMySharingStub createBinder(Intent intent) {
		// While a client is bound, the service registers its own empty callback; onUnbind removes
		// it.
		locationSource.addListener(this);
		return new SharingBinder(this);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		locationSource.removeListener(this);
		return super.onUnbind(intent);
	}

	public Location pollLocation() {
		synchronized (locationQueue) {
			// LinkedList.poll returns null on an empty queue.
			return locationQueue.poll();
		}
	}

	public void offerLocation(Location location) {
		synchronized (locationQueue) {
			locationQueue.add(location);
		}
	}

	/**
	 * Empty on purpose: it only lets the service itself be registered while bound.
	 */
	@Override
	public void onLocation(Location location) {
	}
}
