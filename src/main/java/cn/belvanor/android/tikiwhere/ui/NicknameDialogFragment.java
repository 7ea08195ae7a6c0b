/*
 * Checks and stores a nickname, then pushes it to the server through the WebSocket service.
 * loadNickname styles the dialog and prefills the field, and saveNickname validates the field
 * before it writes the name.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import cn.belvanor.android.core.util.CrashReporter;
import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;

import java.io.UnsupportedEncodingException;

/**
 * Edits the nickname kept in ApplicationPreferences. A subclass must set preferences and nicknameEdit
 * before loadNickname or saveNickname runs.
 */
public class NicknameDialogFragment extends DialogFragment
{
    ApplicationPreferences preferences;

    private DialogInterface.OnDismissListener dismissListener;

    EditText nicknameEdit;

    /**
     * Calls getDialog(), so it has to run once the dialog exists, and nicknameEdit must already be
     * bound.
     */
    void loadNickname()
    {
        getDialog().setTitle("设置昵称");
        getDialog().getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.dialog_border_bg));
        // The stored name is prefilled only when exists() holds and get() is non-empty.
        if (preferences.getUsername().exists() && !TextUtils.isEmpty(preferences.getUsername().get()))
        {
            nicknameEdit.setText(preferences.getUsername().get());
        }
    }

    void saveNickname()
    {
        try
        {
            if (TextUtils.isEmpty(nicknameEdit.getText()))
            {
                nicknameEdit.setError("昵称不能为空");
                nicknameEdit.requestFocus();
                return;
            }
            // The limit counts UTF-8 bytes, not characters. Seven characters of three bytes each
            // make 21 bytes and are rejected, while twenty ASCII letters pass.
            if (nicknameEdit.getText().toString().getBytes("UTF-8").length > 20)
            {
                nicknameEdit.setError("昵称太长");
                nicknameEdit.requestFocus();
                return;
            }
        }
        catch (UnsupportedEncodingException e)
        {
            CrashReporter.report(getActivity(), e);
            return;
        }
        // This is reached only after both checks pass. The name is stored locally before it is
        // sent, and the dialog closes only after that. Either failed check leaves the dialog open
        // with the error shown on the field.
        preferences.getUsername().put(nicknameEdit.getText().toString());
        WebSocketService.getInstance().send(ClientEvent.updateUser(nicknameEdit.getText().toString(), null));
        dismiss();
    }

    /**
     * Returns this for chaining. A listener has to be set before the dialog is dismissed, because
     * onDismiss calls it without checking for null.
     */
    public NicknameDialogFragment setOnDismissListener(DialogInterface.OnDismissListener onDismissListener)
    {
        dismissListener = onDismissListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        dismissListener.onDismiss(dialog);
    }
}
