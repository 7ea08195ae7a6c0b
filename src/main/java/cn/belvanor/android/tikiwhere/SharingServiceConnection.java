/*
 * Binds to the sharing service through UpdateMySharingAidl and, while it is connected, runs a poll
 * task once a second on a Timer thread. Each tick posts PollTickEvent, calls the activity's
 * onPollTick and drains locations from the service into every registered sharing. It then stores
 * and posts the service's last location whenever that location's time changes. onServiceConnected
 * replaces any running task, onServiceDisconnected cancels it and drops the service, and
 * pushSharing forwards a sharing only while connected.
 */
package cn.belvanor.android.tikiwhere;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;
import android.os.RemoteException;

import cn.belvanor.android.core.util.CrashReporter;
import cn.belvanor.android.tikiwhere.event.LocationEvent;
import cn.belvanor.android.tikiwhere.event.PollTickEvent;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.ws.event.Point;
import cn.belvanor.android.tikiwhere.ws.event.PositionRecord;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class SharingServiceConnection implements ServiceConnection {
    /**
     * Null while disconnected. The poll task copies it into a local, so one tick keeps using one
     * reference even if a disconnect clears the field.
     */
    UpdateMySharingAidl remoteService;
    final MainActivity mainActivity;
    /**
     * One Timer serves every poll task this object schedules; only the tasks are cancelled.
     */
    private Timer timer;
    private TimerTask pollTask;


    public SharingServiceConnection(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        timer = new Timer();
        pollTask = null;
    }

    private TimerTask createPollTask() {
        return new TimerTask() {
            // Belongs to each task, so a new task created on reconnect starts at null and
            // publishes the first last location it sees.
            private Location lastLocation;

            @Override
            public void run() {
                EventBus.getDefault().post(PollTickEvent.INSTANCE);
                mainActivity.onPollTick();
                UpdateMySharingAidl aidl = remoteService;
                if (aidl != null) {
                    try {
                        Location location = aidl.getCurrentLocation();
                        // Calls getCurrentLocation until it returns null. Each location becomes a
                        // PositionRecord with its time and latitude and longitude, and that record
                        // is added to every current sharing.
                        while (location != null) {
                            PositionRecord p = new PositionRecord();
                            p.timestamp = location.getTime();
                            Point position = new Point();
                            position.lat = location.getLatitude();
                            position.lng = location.getLongitude();
                            p.position = position;

                            for (SharingModel sharing : SharingRegistry.getSharings()) {
                                sharing.addPosition(p);
                            }
                            location = aidl.getCurrentLocation();
                        }
                        Location lastLocationFromDB = aidl.getLastLocation();
                        // Publishes only when the time differs from the last published location,
                        // so the same fix read on two ticks is stored and posted once.
                        if (lastLocationFromDB != null && (lastLocation == null || lastLocation.getTime() != lastLocationFromDB.getTime())) {
                            MainActivity.logger.info("Update my location point: " + new Gson().toJson(lastLocationFromDB));
                            mainActivity.preferences.getLastLocationJson().put(new Gson().toJson(lastLocationFromDB));
                            EventBus.getDefault().post(new LocationEvent(lastLocationFromDB));
                            lastLocation = lastLocationFromDB;
                        }
                    } catch (RemoteException e) {
                        handleRemoteException(e);
                    } catch (Exception e) {
                        CrashReporter.report(mainActivity, e);
                    }
                }
            }
        };
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        remoteService = UpdateMySharingStub.asInterface(service);
        if (pollTask != null) {
            pollTask.cancel();
        }
        pollTask = createPollTask();
        timer.scheduleAtFixedRate(pollTask, 0, 1000);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        remoteService = null;
    }

    private synchronized void handleRemoteException(RemoteException e) {
        MainActivity.logger.error("handleRemoteException:", e);
    }

    /**
     * Does nothing when disconnected; a RemoteException from the service is only logged.
     */
    public synchronized void pushSharing(SharingModel sharing) {
        if (remoteService != null) {
            try {
                remoteService.addSharing(sharing);
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
        }
    }

}
