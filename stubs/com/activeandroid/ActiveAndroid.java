// Stands in for ActiveAndroid: the app keeps no ActiveAndroid models, so there is nothing to open or close.
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {
    /**
     * Both methods are empty in this stub. ActiveAndroid's initialize opens the database and reads
     * the model classes, and dispose closes it.
     */
    public static void initialize(Context context) {}
    public static void dispose() {}
}
