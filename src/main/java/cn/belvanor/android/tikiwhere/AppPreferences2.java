package cn.belvanor.android.tikiwhere;

import android.content.Context;

import org.b.a.b.b;
import org.b.a.b.d;
import org.b.a.b.e;

/**
 * The preferences live in the "ApplicationPref" file, opened with mode 0, which is private.
 */
public final class AppPreferences2 extends d {
    public AppPreferences2(Context context) {
        super(context.getSharedPreferences("ApplicationPref", 0));
    }

    /**
     * This defaults to an empty string when nothing has been stored yet.
     */
    public e getLastLocationJson() {
        return a("lastLocationJson", "");
    }

    public e getUsername() {
        return a("username", "");
    }

    public e getUserkey() {
        return a("userkey", "");
    }

    /**
     * This defaults to false.
     */
    public b getHasShowHelpPages() {
        return a("hasShowHelpPages", false);
    }
}
