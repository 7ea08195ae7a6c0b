package cn.belvanor.android.tikiwhere.net;

class CloseCallback implements com.c.a.a.a_2 {
    final ConnectCallback outer;

    CloseCallback(ConnectCallback connectCallback) {
        outer = connectCallback;
    }

    @Override
    public void a(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        WebSocketService.log.a("WebSocket Close");
        WebSocketService.instance = null;
    }
}
