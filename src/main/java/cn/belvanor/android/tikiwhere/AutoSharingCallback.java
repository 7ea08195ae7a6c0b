package cn.belvanor.android.tikiwhere;

import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent.EventData;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent.SharingCreated;

import com.c.a.b.g;

/**
 * After the auto-created sharing is confirmed, posts its token to the service's group, then always
 * stops the service.
 */
class AutoSharingCallback implements g<com.c.b.bh<com.b.a.w>> {

    final AutoSharingToGroupService service;

    AutoSharingCallback(AutoSharingToGroupService service) {
        this.service = service;
    }

    @Override
    public void a(Exception e, com.c.b.bh<com.b.a.w> resp) {
        boolean handled = ErrorHandler.handleError(TikiApplication.getInstance(), e, resp);
        // Only an unhandled reply compared equal to 200 with status "OK" is processed.
        if (!handled && resp.c().c() == 200) {
            com.b.a.w body = resp.a();
            if ("OK".equals(body.a("status").b())) {
                ServerEvent event = new com.b.a.j().a(body.a("data"), ServerEvent.class);
                if (event != null) {
                    EventData eventData = event.toEventData();
                    // The event is handled locally before the group is told, whatever its type.
                    eventData.handle();
                    if (eventData instanceof SharingCreated) {
                        SharingCreated sharingCreated = (SharingCreated) eventData;
                        String url = sharingCreated.url;
                        // Token is the text after the last "/", so "a/b/xyz" gives "xyz".
                        String token = url.substring(url.lastIndexOf("/") + 1);
                        WebSocketService.getInstance().send(
                                ClientEvent.shareToGroup(service.groupId, token,
                                        null));
                    }
                }
            }
        }
        // Runs on every path, error or not.
        service.stopSelf();
    }
}
