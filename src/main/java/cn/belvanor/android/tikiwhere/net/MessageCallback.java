/*
 * Handles each text frame from the WebSocket. It records activity on the service, parses the frame
 * into a ServerEvent, syncs the server clock, and converts the event into EventData. When the
 * frame answers an event this client sent, it removes the matching serial event from the service's
 * queue. It then runs the data's handler. Any failure along the way is reported and swallowed, so
 * one bad frame does not stop later ones.
 */
package cn.belvanor.android.tikiwhere.net;

import cn.belvanor.android.core.util.CrashReporter;
import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent.EventData;

import com.google.gson.Gson;
import com.koushikdutta.async.http.WebSocket.StringCallback;

class MessageCallback implements StringCallback {
    final ConnectCallback connectCallback;

    MessageCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public synchronized void onStringAvailable(String s) {
        try {
            // This timestamp feeds the 30-second idle check in WebSocketService.send.
            connectCallback.service.lastActivityAt = System.currentTimeMillis();

            WebSocketService.log.info("ReceiveEvent " + s);
            ServerEvent event = new Gson().fromJson(s, ServerEvent.class);
            ServerClock.sync(event.timestamp);
            EventData data = event.toEventData();
            // For a created sharing, the serial is replaced by the sharing's timestamp as text
            // before matching against queued events.
            if (data instanceof ServerEvent.SharingCreated) {
                event.serial = ((ServerEvent.SharingCreated) data).timestamp + "";
            }
            boolean ownSerial = false;
            if (event.serial != null) {
                // A snapshot array is iterated, so removing from the synchronized list inside the
                // loop is allowed.
                ClientEvent[] tempEvents = WebSocketService.serialEvents.toArray(new ClientEvent[0]);
                for (ClientEvent e : tempEvents) {
                    if (event.serial.equals(e.serial)) {
                        // ownSerial is true only if this client had queued an event with this
                        // serial and it was still there to remove. With several matches, the last
                        // removal's result wins.
                        ownSerial = WebSocketService.serialEvents.remove(e);
                    }
                }
            }
            // justCreated tells the handler whether this client itself requested the sharing.
            if (data instanceof ServerEvent.SharingCreated) {
                ((ServerEvent.SharingCreated) data).justCreated = ownSerial;
            }
            data.handle();
        } catch (Exception e) {
            CrashReporter.report(TikiApplication.getInstance(), e);
        }
    }
}
