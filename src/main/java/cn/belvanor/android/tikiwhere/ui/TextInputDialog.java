package cn.belvanor.android.tikiwhere.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.TextInputEvent;

/**
 * Confirm hands a TextInputEvent to de.greenrobot.event.EventBus and then dismisses; cancel only dismisses.
 */
public class TextInputDialog extends DialogFragment {
    EditText input;
    String text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before the dialog is made; set later, the style has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public void setupWindow() {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.window_bg));
    }

    protected void onCancelClick() {
        dismiss();
    }

    protected void onConfirmClick() {
        text = input.getText().toString();
        if (text != null) {
            de.greenrobot.event.EventBus.getDefault().post(new TextInputEvent(text));
        }

        dismiss();
    }
}
