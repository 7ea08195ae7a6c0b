/*
 * Static helper that shows a long-duration toast with the given text.
 */
package cn.belvanor.android.tikiwhere.offlinemap;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

}
