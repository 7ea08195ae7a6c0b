/*
 * Collects a four-digit PIN in four boxes, filled left to right by key presses and emptied right
 * to left by the back button. The fourth digit or confirm reports the joined digits through
 * onComplete; backing out of an empty PIN, or any other dismissal, reports onCancel. The listener
 * is cleared after its first report, so it gets at most one call and onDismiss never adds a cancel
 * after a completion.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class PinDialog extends DialogFragment {
    EditText pinBox1;
    EditText pinBox2;
    EditText pinBox3;
    EditText pinBox4;
    Button backButton;
    Button confirmButton;
    TextView titleView;

    private PinDialogCallback listener;

    String titleText;
    String pinCode;

    public PinDialog setListener(PinDialogCallback listener) {
        this.listener = listener;

        return this;
    }

    void onKeyClick(View v) {
        String key = ((Button) v).getText().toString();

        appendDigit(key);
    }

    /**
     * Clears the rightmost filled box, e.g. 3,8,_,_ becomes 3,_,_,_; emptying box 1 relabels the
     * back button, and a press with every box empty cancels and dismisses.
     */
    void handleBack() {
        confirmButton.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(pinBox4.getText())) {
            pinBox4.setText("");
        } else if (!TextUtils.isEmpty(pinBox3.getText())) {
            pinBox3.setText("");
        } else if (!TextUtils.isEmpty(pinBox2.getText())) {
            pinBox2.setText("");
        } else if (!TextUtils.isEmpty(pinBox1.getText())) {
            pinBox1.setText("");
            backButton.setText("取消");
        } else {
            if (listener != null) {
                listener.onCancel();
                listener = null;
            }
            dismiss();
        }
    }

    /**
     * Fills the leftmost empty box, e.g. 3,8,_,_ plus 5 gives 3,8,5,_; the fourth digit completes
     * at once with the joined string, such as 3852.
     */
    private void appendDigit(String key) {
        backButton.setText("删除");

        if (TextUtils.isEmpty(pinBox1.getText())) {
            pinBox1.setText(key);
        } else if (TextUtils.isEmpty(pinBox2.getText())) {
            pinBox2.setText(key);
        } else if (TextUtils.isEmpty(pinBox3.getText())) {
            pinBox3.setText(key);
        } else if (TextUtils.isEmpty(pinBox4.getText())) {
            pinBox4.setText(key);
            if (listener != null) {
                listener.onComplete(pinBox1.getText().toString() + pinBox2.getText().toString() + pinBox3.getText().toString() + pinBox4.getText().toString());
                listener = null;
            }
            dismiss();
        }
    }

    void confirmPin() {
        if (listener != null) {
            listener.onComplete(pinBox1.getText().toString() + pinBox2.getText().toString() + pinBox3.getText().toString() + pinBox4.getText().toString());
            listener = null;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    void setupDialog() {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        // A preset pinCode needs at least four characters: "4821" puts 4, 8, 2, 1 in the boxes and
        // anything past the fourth is ignored. Confirm is shown only here, since typing a fourth
        // digit completes by itself.
        if (!TextUtils.isEmpty(pinCode)) {
            pinBox1.setText(pinCode.substring(0, 1));
            pinBox2.setText(pinCode.substring(1, 2));
            pinBox3.setText(pinCode.substring(2, 3));
            pinBox4.setText(pinCode.substring(3, 4));
            confirmButton.setVisibility(View.VISIBLE);
            backButton.setText("删除");
        } else {
            confirmButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reached on every dismissal; the listener is still set only if nothing was reported yet.
        if (listener != null) {
            listener.onCancel();
            listener = null;
        }

        super.onDismiss(dialog);
    }
}
