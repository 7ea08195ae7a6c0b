// Stands in for FlatUI (com.cengalabs.flatui.FlatUI, shrunk to com.a.a.d): a(Context) is initDefaultValues; a no-op.
package com.a.a;

import android.content.Context;

public class d {
    public static void a(Context context) {}
}
