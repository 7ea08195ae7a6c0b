package cn.belvanor.android.tikiwhere.net;

class EndCallback implements com.c.a.a.a_2 {
    final ConnectCallback outer;

    EndCallback(ConnectCallback connectCallback) {
        outer = connectCallback;
    }

    @Override
    public void a(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        WebSocketService.log.a("WebSocket End");
        outer.outer.reconnect();
    }
}
