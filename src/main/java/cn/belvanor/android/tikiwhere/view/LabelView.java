/*
 * Holds a single text label; InflatedLabelView assigns labelView, which setLabelText needs before
 * it is called.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LabelView extends RelativeLayout {

    TextView labelView;

    public LabelView(Context context) {
        super(context);
    }

    public void setLabelText(String text) {
        this.labelView.setText(text);
    }
}
