/*
 * Static wrappers over private SharedPreferences files: the namespace picks the file and the key
 * picks the string entry. read returns null for a key that was never written, and write stores the
 * value through apply.
 */
package cn.belvanor.android.core.util;

import android.content.Context;

/**
 * JSON strings kept by key, in one SharedPreferences file per namespace.
 */
public final class StorageHelper {

    public static String read(Context context, String namespace, String key) {
        return context.getSharedPreferences(namespace, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void write(Context context, String namespace, String key, String json) {
        context.getSharedPreferences(namespace, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }
}
