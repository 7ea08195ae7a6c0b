package cn.belvanor.android.tikiwhere.net;

import cn.belvanor.android.core.util.CrashReporter;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

import com.b.a.j;
import com.c.a.c.bs;
import com.c.a.c.h;

class ConnectCallback implements h {
    final WebSocketService outer;

    ConnectCallback(WebSocketService webSocketService) {
        outer = webSocketService;
    }

    @Override
    public void a(Exception ex, bs webSocket) {
        if (webSocket == null) {
            outer.reconnect();
            return;
        } else if (ex != null) {
            ex.printStackTrace();
            outer.reconnect();
            return;
        }

        webSocket.a(new MessageCallback(this));

        webSocket.a(new CloseCallback(this));

        webSocket.b(new EndCallback(this));

        outer.mWebSocket = webSocket;
        synchronized (WebSocketService.class) {
            try {
                if (WebSocketService.pendingEvents.size() > 0) {
                    for (ClientEvent event : WebSocketService.pendingEvents) {
                        WebSocketService.log.a("SendPendingEvent:" + new j().a(event));
                        webSocket.a(new j().a(event));
                    }
                    WebSocketService.pendingEvents.clear();
                }
                for (ClientEvent e : WebSocketService.serialEvents) {
                    WebSocketService.log.a("SendSerialEvent:" + new j().a(e));
                    webSocket.a(new j().a(e));
                }
                WebSocketService.log.a("SendEvent:" + new j().a(ClientEvent.askMyself()));
                webSocket.a(new j().a(ClientEvent.askMyself()));
            } catch (Exception e) {
                CrashReporter.report(TikiApplication.getInstance(), e);
            }

        }

    }
}
