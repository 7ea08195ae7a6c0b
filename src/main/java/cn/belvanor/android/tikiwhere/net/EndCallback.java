/*
 * Handles the end of the WebSocket stream by logging it and asking the owning service to
 * reconnect.
 */
package cn.belvanor.android.tikiwhere.net;

class EndCallback implements com.koushikdutta.async.callback.CompletedCallback {
    final ConnectCallback connectCallback;

    EndCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public void onCompleted(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        WebSocketService.log.info("WebSocket End");
        // reconnect returns early when this service is no longer the current singleton, so an
        // ended socket from a replaced service opens nothing new.
        connectCallback.service.reconnect();
    }
}
