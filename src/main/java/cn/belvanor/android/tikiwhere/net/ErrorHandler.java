/*
 * Turns the outcome of an Ion request into a user-visible toast and a log entry, and tells the
 * caller whether an error was handled.
 */
package cn.belvanor.android.tikiwhere.net;

import android.content.Context;
import android.widget.Toast;

import com.koushikdutta.ion.Response;

import org.slf4j.Logger;

public class ErrorHandler {

    private static Logger log = org.slf4j.LoggerFactory.getLogger(ErrorHandler.class);

    /**
     * Returns true when the request failed or could not be reported, and false only when there is
     * a context, no exception and a status below 400. When e is null, result must be non-null.
     */
    public static <T> boolean handleError(Context context, Exception e, Response<T> result) {
        // A null context also counts as handled: the method returns true without showing anything.
        if (context == null) {
            log.warn("Context is null.");
        } else if (e != null) {
            log.error("error", e);
            Toast.makeText(context, "网络超时,请检查你的网络。", Toast.LENGTH_SHORT).show();
        } else if (result.getException() != null) {
            log.error("error", result.getException());
            Toast.makeText(context, result.getException().getMessage(), Toast.LENGTH_SHORT).show();
        } else if (result.getHeaders().getResponseCode() >= 400) {
            log.error("error", result.getHeaders().getResponseMessage());
            Toast.makeText(context, "服务器连接出错，请稍后再试。", Toast.LENGTH_SHORT).show();
        } else {
            return false;
        }
        return true;
    }
}
