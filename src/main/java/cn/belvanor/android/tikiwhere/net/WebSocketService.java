/*
 * Owns one WebSocket connection to the event stream as a lazily created singleton. send() writes
 * events straight to the socket when one is open and fresh. Otherwise it queues them and makes
 * sure a service exists to connect. Events with a serial are also kept until the server echoes
 * that serial, so ConnectCallback can resend them after every reconnect. The connect, message,
 * close and end callbacks share the static instance, the two queues and the activity timestamp.
 */
package cn.belvanor.android.tikiwhere.net;

import cn.belvanor.android.core.device.DeviceIdProvider;
import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

import com.google.gson.Gson;
import com.koushikdutta.async.http.WebSocket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

public class WebSocketService {

    /**
     * Cleared by disconnect and by CloseCallback; getInstance creates a new one when it is null.
     */
    static transient WebSocketService instance;
    transient WebSocket mWebSocket;
    static Logger log = org.slf4j.LoggerFactory.getLogger(WebSocketService.class);
    /**
     * Events without a serial that were sent while disconnected; they are flushed and cleared on
     * the next successful connection.
     */
    static final transient List<ClientEvent> pendingEvents = Collections.synchronizedList(new ArrayList<ClientEvent>());
    /**
     * Events with a serial, kept until a server event with the same serial removes them.
     */
    static final transient List<ClientEvent> serialEvents = Collections.synchronizedList(new ArrayList<ClientEvent>());
    private transient long lastConnectAt = 0;
    /**
     * Time of the last received frame or reconnect; send() treats more than 30000 ms of silence as
     * a dead connection.
     */
    transient long lastActivityAt = 0;


    private WebSocketService() {
        instance = this;
    }

    /**
     * Creating the instance also starts the first connection, so a caller never gets back a
     * service that has not tried to connect.
     */
    public synchronized static WebSocketService getInstance() {
        if (instance == null) {
            instance = new WebSocketService();
            instance.reconnect();
        }
        return instance;
    }

    public boolean isConnected() {
        return mWebSocket != null;
    }

    /**
     * The socket field is cleared before close, so isConnected already returns false while the
     * close is in progress.
     */
    public synchronized static void disconnect() {
        log.info("WebSocketService Disconnect");
        if (instance != null) {
            WebSocket socket = instance.mWebSocket;
            instance.mWebSocket = null;
            if (socket != null) {
                socket.close();
            }
        }
        instance = null;
    }

    /**
     * The socket is dropped and the activity time reset before anything else, so sends made
     * meanwhile are queued.
     */
    protected void reconnect() {
        log.info("WebSocketService Reconnect:" + mWebSocket);
        mWebSocket = null;
        lastActivityAt = System.currentTimeMillis();
        // Only the current singleton reconnects. When no instance is set, the connection is still
        // made.
        if (instance != null && this != instance) {
            return;
        }
        // Attempts less than 1 s apart are delayed by a 1 s sleep on the calling thread. Example:
        // a failure 200 ms after the last attempt waits 1000 ms before trying again.
        if (System.currentTimeMillis() - lastConnectAt < 1000) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                log.error("", e);
            }
        }
        lastConnectAt = System.currentTimeMillis();
        com.koushikdutta.async.http.AsyncHttpClient.getDefaultInstance().websocket("ws://server.example/stream/android-" + new DeviceIdProvider(TikiApplication.getInstance()).getDeviceId().toString(), "my-protocol", new ConnectCallback(this));
    }

    /**
     * Returns a string built from the server clock at call time. The event's own serial is not
     * changed by this method.
     */
    public String send(ClientEvent event) {
        final String serial = "" + ServerClock.now();

        if (event.serial != null) {
            if (mWebSocket != null) {
                log.info("SendEvent:mWebSocket:isOpen" + mWebSocket.isOpen() + ":isPaused:" + mWebSocket.isPaused() + ":isBuffering:" + mWebSocket.isBuffering() + ":isChunked:" + mWebSocket.isChunked());
            }
            // A serial event is queued before it is sent, so it is resent on every reconnect until
            // the server acknowledges it.
            serialEvents.add(event);
        }
        // After 30 s with no inbound activity, the socket is treated as dead. reconnect nulls it,
        // so the event takes the queued branch below.
        if (mWebSocket != null && System.currentTimeMillis() - lastActivityAt > 30000) {
            reconnect();
        }
        if (mWebSocket != null) {
            log.info("SendEvent:" + new Gson().toJson(event));
            mWebSocket.send(new Gson().toJson(event));
        } else {
            log.info("AddPendingSendEvent:" + new Gson().toJson(event));
            // Serial events are not added here because they are already in serialEvents, which
            // ConnectCallback replays.
            if (event.serial == null) {
                pendingEvents.add(event);
            }
            // Ensures a service exists, which starts a connection when there is none.
            getInstance();//create
        }
        return serial;
    }


}
