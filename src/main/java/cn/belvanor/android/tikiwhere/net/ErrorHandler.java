package cn.belvanor.android.tikiwhere.net;

import android.content.Context;
import android.widget.Toast;

import com.c.b.bh;

import org.c.b_2;

public class ErrorHandler {

    private static b_2 log = org.c.c.a(ErrorHandler.class);

    public static <T> boolean handleError(Context context, Exception e, bh<T> result) {
        if (context == null) {
            log.b("Context is null.");
        } else if (e != null) {
            log.a("error", e);
            Toast.makeText(context, "网络超时,请检查你的网络。", Toast.LENGTH_SHORT).show();
        } else if (result.b() != null) {
            log.a("error", result.b());
            Toast.makeText(context, result.b().getMessage(), Toast.LENGTH_SHORT).show();
        } else if (result.c().c() == 400) {
            log.a("error", result.c().d());
            Toast.makeText(context, "服务器连接出错，请稍后再试。", Toast.LENGTH_SHORT).show();
        } else {
            return false;
        }
        return true;
    }
}
