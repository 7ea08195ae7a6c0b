/*
 * Screen for setting up a location sharing: a circular seek bar picks its duration, toggles add a
 * destination, a PIN secret and an allow-access-afterwards flag, and an invite token can prefill
 * the form from the server. The helper listener and callback classes write straight into this
 * activity's package-private fields, so duration, destination, secret and the labels are state
 * shared with them. Sending runs checkGpsThenSend, then sendSharingRequest, and
 * CreateSharingCallback handles the reply.
 */
package cn.belvanor.android.tikiwhere;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.core.ui.HoloCircleSeekBar;
import cn.belvanor.android.core.ui.activity.BaseActivity;
import cn.belvanor.android.tikiwhere.address.AddressItem;
import cn.belvanor.android.tikiwhere.net.EventSender;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public class CreateShareActivity extends BaseActivity {

    private static org.slf4j.Logger logger = LoggerFactory.getLogger(MainActivity.class);

    ApplicationPreferences session;

    HoloCircleSeekBar durationSeekBar;

    TextView timeLabel;

    TextView valueLabel;

    TextView unitLabel;

    ToggleButton allowAccessToggle;

    ToggleButton destinationToggle;

    ToggleButton secretToggle;

    TextView secretLabel;

    TextView destinationLabel;
    
    String inviteToken;

    AddressItem destination;

    String secret;

    /**
     * Milliseconds; 2700000 is 45 minutes, which is seek bar position 9.
     */
    long duration = 2700000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one DestinationToggleListener uses to launch the address picker.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    destination = new Gson().fromJson(data.getStringExtra("addressJson"),
                                AddressItem.class);
                    destinationLabel.setText(destination.name);
                } else {
                    // Unchecking fires DestinationToggleListener, which clears destination and
                    // resets the label.
                    destinationToggle.setChecked(false);
                }
                break;
            default :
                break;
        }
    }

    void setupViews() {
        // Runs before the seek bar listener is attached, so applyDuration fills the labels itself;
        // the invite lookup may later change the duration.
        applyDuration(duration);
        fetchInviteInfo();
        bindSeekBarListener();
        bindDestinationListener();
        bindSecretListener();
    }

    private void fetchInviteInfo() {
        logger.info("-------------------inviteToken = " + inviteToken);
        
        if (inviteToken != null) {
            EventSender.sendInquireInvite(this, inviteToken, new InviteSharingCallback(this));
        }
    }

    /**
     * Converts milliseconds to a seek bar position, then runs the listener logic directly so
     * labels and duration follow it. Example: 90 minutes gives (90 - 60) / 15 + 12 = 14, and 47
     * minutes gives 47 / 5 = 9, which the listener turns back into 45 minutes. From 255 minutes
     * the position passes 24 and the listener leaves duration unchanged.
     */
    public void applyDuration(Long duration) {
        long totalMinute = duration / 60000;
        int progress = 0;
        // 5-minute steps up to one hour, 15-minute steps after that
        if (totalMinute <= 60) {
            progress = (int) (totalMinute / 5);
        } else {
            progress = (int) ((totalMinute - 60) / 15) + 12;
        }
        durationSeekBar.setPointerPosition(progress);
        new DurationSeekBarListener(this).onProgressChanged(durationSeekBar, progress, false);
    }

    private void bindSeekBarListener() {
        durationSeekBar.setOnSeekBarChangeListener(new DurationSeekBarListener(this));
    }

    private void bindDestinationListener() {
        destinationToggle.setOnCheckedChangeListener(new DestinationToggleListener(this));
    }

    private void bindSecretListener() {
        secretToggle.setOnCheckedChangeListener(new SecretToggleListener(this));
    }

    void checkGpsThenSend() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // When GPS is off nothing is sent here; the dialog either opens location settings or sends
        // anyway through ContinueSendListener.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(CreateShareActivity.this)
                        .setTitle("GPS设置")
                        //设置对话框显示的内容
                        .setMessage("GPS没有打开. 请打开GPS可以获得更精确的位置")
                        //设置确定按钮和其监听
                        .setPositiveButton("设置", new LocationSettingsListener(this))
                        //设置取消按钮和其监听
                        .setNegativeButton("继续发送", new ContinueSendListener(this)).show();
        } else {
            sendSharingRequest();
        }
    }

    void sendSharingRequest() {
        long currentTime = ServerClock.now();
        // Non-cancelable; CreateSharingCallback dismisses it when the reply arrives.
        ProgressDialog progressDialog = ProgressDialog.show(this, "发送中", null, false, false);

        Map<String, String> extensions = new HashMap<String, String>();
        if (allowAccessToggle.isChecked()) {
            extensions.put("x-allow-access-afterwards", "true");
        }
        
        // A destination is sent only while its toggle is still on, as JSON under "x-destination".
        if (destination != null && destinationToggle.isChecked()) {
            extensions.put("x-destination", new Gson().toJson(destination));
            MobclickAgent.onEvent(TikiApplication.getInstance(), "status_has_destination");
        }
        
        // Only analytics depend on this check; secret goes to sendShare as is, and
        // SecretToggleListener nulls it when the toggle goes off.
        if (!TextUtils.isEmpty(secret) && secretToggle.isChecked()) {
            MobclickAgent.onEvent(TikiApplication.getInstance(), "status_has_secret");
        }

        MobclickAgent.onEventValue(TikiApplication.getInstance(), "status_sharing_time", new HashMap<String, String>(), (int)duration);
        
        EventSender.sendShare(this, session.getUsername().get(), secret, currentTime,
                    duration, getCachedLocation(), extensions, inviteToken, new CreateSharingCallback(this,
                                progressDialog));
    }

    /**
     * Returns the stored location only if its fix time is under 36000 ms (36 seconds) behind the
     * device clock; otherwise, or with nothing stored, sendShare gets null.
     */
    private Location getCachedLocation() {
        if (session.getLastLocationJson().exists()) {
            Location location = new Gson().fromJson(session.getLastLocationJson().get(), Location.class);
            if (System.currentTimeMillis() - location.getTime() < 36000) {
                return location;
            }
        }
        return null;
    }

}
