/*
 * Shows the app terms by reading a raw resource into a string and rendering it as HTML in a text
 * view.
 */
package cn.belvanor.android.tikiwhere;

import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import cn.belvanor.android.core.ui.activity.BaseActivity;

import java.io.InputStream;

public class HtmlTextActivity extends BaseActivity {

    TextView textView;

    void showText() {
        CharSequence htmlText = Html.fromHtml(readRawResource(R.raw.app_terms));
        textView.setText(htmlText);
    }

    protected String readRawResource(int id) {
        try {
            InputStream in = getResources().openRawResource(id);
            byte[] b = new byte[in.available()];
            in.read(b);
            in.close();
            // new String(b) decodes the bytes with the platform default charset.
            return new String(b);
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        // Any read failure is logged, and this placeholder text is returned instead.
        return "Content Not Found.";
    }
}
