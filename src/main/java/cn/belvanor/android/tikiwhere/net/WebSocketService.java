package cn.belvanor.android.tikiwhere.net;

import cn.belvanor.android.core.device.DeviceIdProvider;
import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

import com.b.a.j;
import com.c.a.c.bs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.c.b_2;

public class WebSocketService {

    static transient WebSocketService instance;
    transient bs mWebSocket;
    static b_2 log = org.c.c.a(WebSocketService.class);
    static final transient List<ClientEvent> pendingEvents = Collections.synchronizedList(new ArrayList<ClientEvent>());
    static final transient List<ClientEvent> serialEvents = Collections.synchronizedList(new ArrayList<ClientEvent>());
    private transient long lastConnectAt = 0;
    transient long lastActivityAt = 0;


    private WebSocketService() {
        instance = this;
    }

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

    public synchronized static void disconnect() {
        log.a("WebSocketService Disconnect");
        if (instance != null) {
            bs socket = instance.mWebSocket;
            instance.mWebSocket = null;
            if (socket != null) {
                socket.e();
            }
        }
        instance = null;
    }

    protected void reconnect() {
        log.a("WebSocketService Reconnect:" + mWebSocket);
        lastConnectAt = System.currentTimeMillis();
        mWebSocket = null;
        lastActivityAt = System.currentTimeMillis();
        if (instance != null && this != instance) {
            return;
        }
        if (System.currentTimeMillis() - lastConnectAt < 1000) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                log.a("", e);
            }
        }
        com.c.a.c.a_2.a().a("ws://server.example/stream/android-" + new DeviceIdProvider(TikiApplication.getInstance()).getDeviceId().toString(), "my-protocol", new ConnectCallback(this));
    }

    public String send(ClientEvent event) {
        final String serial = "" + ServerClock.now();

        if (event.serial != null) {
            if (mWebSocket != null) {
                log.a("SendEvent:mWebSocket:isOpen" + mWebSocket.j() + ":isPaused:" + mWebSocket.m() + ":isBuffering:" + mWebSocket.c() + ":isChunked:" + mWebSocket.b());
            }
            serialEvents.add(event);
        }
        if (mWebSocket != null && System.currentTimeMillis() - lastActivityAt > 30000) {
            reconnect();
        }
        if (mWebSocket != null) {
            log.a("SendEvent:" + new j().a(event));
            mWebSocket.a(new j().a(event));
        } else {
            log.a("AddPendingSendEvent:" + new j().a(event));
            if (event.serial == null) {
                pendingEvents.add(event);
            }
            getInstance();//create
        }
        return serial;
    }


}
