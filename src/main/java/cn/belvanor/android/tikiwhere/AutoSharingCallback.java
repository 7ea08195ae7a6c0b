/*
 * Handles the server reply to an automatic share request. A 200 reply whose body status is "OK" is
 * decoded into a server event and handled, and when that event is a newly created sharing, its
 * token is sent over the web socket to share it with the service's group. The service is stopped
 * on every path, success or failure, so it ends once the reply arrives.
 */
package cn.belvanor.android.tikiwhere;

import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent.EventData;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent.SharingCreated;

import com.koushikdutta.async.future.FutureCallback;

class AutoSharingCallback implements FutureCallback<com.koushikdutta.ion.Response<com.google.gson.JsonObject>> {

    final AutoSharingToGroupService service;

    AutoSharingCallback(AutoSharingToGroupService service) {
        this.service = service;
    }

    @Override
    public void onCompleted(Exception e, com.koushikdutta.ion.Response<com.google.gson.JsonObject> resp) {
        // When the error handler reports the error as handled, all further processing is skipped
        // and control goes straight to stopping the service.
        boolean handled = ErrorHandler.handleError(TikiApplication.getInstance(), e, resp);
        if (!handled && resp.getHeaders().getResponseCode() == 200) {
            com.google.gson.JsonObject body = resp.getResult();
            if ("OK".equals(body.get("status").getAsString())) {
                ServerEvent event = new com.google.gson.Gson().fromJson(body.get("data"), ServerEvent.class);
                if (event != null) {
                    EventData eventData = event.toEventData();
                    eventData.handle();
                    if (eventData instanceof SharingCreated) {
                        SharingCreated sharingCreated = (SharingCreated) eventData;
                        String url = sharingCreated.url;
                        // The token is the last path segment of the sharing URL, so ".../s/abc123"
                        // yields "abc123"; a URL with no slash yields the whole string.
                        String token = url.substring(url.lastIndexOf("/") + 1);
                        WebSocketService.getInstance().send(
                                ClientEvent.shareToGroup(service.groupId, token,
                                        null));
                    }
                }
            }
        }
        service.stopSelf();
    }
}
