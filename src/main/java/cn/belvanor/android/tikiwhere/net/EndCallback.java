package cn.belvanor.android.tikiwhere.net;

class EndCallback implements com.koushikdutta.async.callback.CompletedCallback {
    final ConnectCallback outer;

    EndCallback(ConnectCallback connectCallback) {
        outer = connectCallback;
    }

    @Override
    public void onCompleted(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        WebSocketService.log.info("WebSocket End");
        outer.outer.reconnect();
    }
}
