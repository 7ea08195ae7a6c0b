/*
 * Completes a WebSocket connection attempt for a WebSocketService. On failure it asks the service
 * to reconnect. On success it attaches the message, close and end callbacks, publishes the socket
 * on the service, and then replays queued events in order. First come the pending events, which
 * are sent once and cleared. Next come the serial events, which are sent again on every connection
 * until the server echoes their serial back. Last comes a self-query event.
 */
package cn.belvanor.android.tikiwhere.net;

import cn.belvanor.android.core.util.CrashReporter;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

import com.google.gson.Gson;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.AsyncHttpClient.WebSocketConnectCallback;

class ConnectCallback implements WebSocketConnectCallback {
    final WebSocketService service;

    ConnectCallback(WebSocketService webSocketService) {
        service = webSocketService;
    }

    @Override
    public void onCompleted(Exception ex, WebSocket webSocket) {
        // A missing socket triggers a reconnect even when no exception was reported.
        if (webSocket == null) {
            service.reconnect();
            return;
        } else if (ex != null) {
            ex.printStackTrace();
            service.reconnect();
            return;
        }

        webSocket.setStringCallback(new MessageCallback(this));

        webSocket.setClosedCallback(new CloseCallback(this));

        webSocket.setEndCallback(new EndCallback(this));

        // The socket is published before the queues are flushed, so send() calls made from now on
        // go straight to this socket.
        service.mWebSocket = webSocket;
        // Holds the same lock as the static synchronized getInstance and disconnect, so the flush
        // never overlaps with either of them.
        synchronized (WebSocketService.class) {
            try {
                if (WebSocketService.pendingEvents.size() > 0) {
                    for (ClientEvent event : WebSocketService.pendingEvents) {
                        WebSocketService.log.info("SendPendingEvent:" + new Gson().toJson(event));
                        webSocket.send(new Gson().toJson(event));
                    }
                    // Pending events are dropped only after all of them were sent. An exception
                    // before this point leaves the queue intact for the next connection.
                    WebSocketService.pendingEvents.clear();
                }
                // Serial events are not cleared here; MessageCallback removes each one when a
                // server event with the same serial arrives.
                for (ClientEvent e : WebSocketService.serialEvents) {
                    WebSocketService.log.info("SendSerialEvent:" + new Gson().toJson(e));
                    webSocket.send(new Gson().toJson(e));
                }
                WebSocketService.log.info("SendEvent:" + new Gson().toJson(ClientEvent.askMyself()));
                webSocket.send(new Gson().toJson(ClientEvent.askMyself()));
            } catch (Exception e) {
                CrashReporter.report(TikiApplication.getInstance(), e);
            }

        }

    }
}
