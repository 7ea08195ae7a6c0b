/*
 * Handles the WebSocket close by logging it and dropping the service singleton, so the next
 * WebSocketService.getInstance call builds a new service and connects again.
 */
package cn.belvanor.android.tikiwhere.net;

class CloseCallback implements com.koushikdutta.async.callback.CompletedCallback {
    final ConnectCallback connectCallback;

    CloseCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public void onCompleted(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        WebSocketService.log.info("WebSocket Close");
        // No reconnect is started here; a new connection is made only when the service is next
        // requested.
        WebSocketService.instance = null;
    }
}
