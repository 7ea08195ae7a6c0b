/*
 * Reacts to the secret toggle: turning it on shows a PIN-creation dialog whose result
 * PinCodeCallback handles, and turning it off clears the secret and restores the placeholder
 * label.
 */
package cn.belvanor.android.tikiwhere;

import android.widget.CompoundButton;

import cn.belvanor.android.tikiwhere.ui.PinCreateDialog;

import com.umeng.analytics.MobclickAgent;

class SecretToggleListener implements CompoundButton.OnCheckedChangeListener {

    final CreateShareActivity activity;

    SecretToggleListener(CreateShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Logged on every change, including the uncheck that PinCodeCallback triggers on cancel.
        MobclickAgent.onEvent(TikiApplication.getInstance(), "btn_setting_secret");
        if (isChecked) {            
            PinCreateDialog.newBuilder().build().setListener(new PinCodeCallback(this)).show(
                        activity.getFragmentManager(), "PinCodeInput");
        } else {
            activity.secret = null;
            activity.secretLabel.setText("查看密码(可选)");
        }
    }

}
