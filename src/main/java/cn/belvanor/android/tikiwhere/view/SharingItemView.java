/*
 * A checkable list row for one location-sharing session. bind stores the SharingModel and fills
 * the title and secret. refreshViews then derives the total length, remaining time, progress,
 * button visibility and destination from the create and expiry times, measured against
 * ServerClock. While attached, the row is registered on the default EventBus: poll ticks refresh
 * the countdown, and location events recompute the distance to the destination. The view fields
 * are null here; ActiveSharingView fills them and wires its buttons to the extend, stop and share
 * actions.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.SharingRegistry;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.event.LocationEvent;
import cn.belvanor.android.tikiwhere.event.PollTickEvent;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.net.WebSocketService;
import cn.belvanor.android.tikiwhere.ws.event.ClientEvent;
import cn.belvanor.android.tikiwhere.ws.event.PositionRecord;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SharingItemView extends LinearLayout implements Checkable {

    TextView titleText;

    TextView secretText;

    ProgressBar progressBar;

    Button extendButton;

    Button stopButton;

    Button shareButton;

    View destinationContainer;

    TextView destinationText;

    TextView distanceText;

    View secretContainer;

    TextView statusText;

    TextView totalText;

    View checkMark;

    ImageView avatarView;

    ImageView indicatorView;

    ApplicationPreferences preferences;

    /**
     * The event handlers read this unguarded, so bind must run before events arrive.
     */
    private SharingModel sharing;

    private boolean checked = false;

    public SharingItemView(Context context){
        super(context);
    }

    /**
     * The title is the nickname, or "我" when it is null, followed by the creation time as HH:mm.
     * An empty or null secret hides both secret views; a PIN shows them (rows are reused).
     */
    public void bind(SharingModel sharing, int position){
        this.sharing = sharing;
        String username = sharing.nickname == null ? "我" : sharing.nickname;
        titleText.setText(username + "的足迹-" + new SimpleDateFormat("HH:mm").format(new Date(sharing.createAt)));
        if (TextUtils.isEmpty(sharing.secret)){
            secretText.setVisibility(GONE);
            secretContainer.setVisibility(GONE);
        }else {
            secretText.setVisibility(VISIBLE);
            secretContainer.setVisibility(VISIBLE);
            secretText.setText(sharing.secret);
        }
        refreshViews();
    }

    private void refreshViews() {
        // Example: a session from createAt to expiredAt of 5,400,000 ms shows "总:01:30:00".
        totalText.setText("总:"+formatDuration(sharing.expiredAt - sharing.createAt));
        statusText.setText(formatStatus(sharing));
        // A session within one second of expiry counts as ended: the progress bar, check mark and
        // all three buttons are hidden.
        if (sharing.expiredAt < ServerClock.now() + 1000L){
            progressBar.setVisibility(GONE);
            checkMark.setVisibility(GONE);
            extendButton.setVisibility(GONE);
            stopButton.setVisibility(GONE);
            shareButton.setVisibility(GONE);
        } else {
            progressBar.setVisibility(VISIBLE);
            extendButton.setVisibility(VISIBLE);
            stopButton.setVisibility(VISIBLE);
            shareButton.setVisibility(VISIBLE);
            // Remaining time as a percentage of the total: with 60 minutes in total and 15 left,
            // this gives 25. The multiplication is done in long before the cast.
            progressBar.setProgress((int)((sharing.expiredAt - ServerClock.now()) * 100 / (sharing.expiredAt - sharing.createAt)));
        }
        if (sharing.destinationAddress == null){
            destinationContainer.setVisibility(GONE);
        } else {
            destinationContainer.setVisibility(VISIBLE);
            destinationText.setText(sharing.destinationAddress.name);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops ticks to off-screen rows and releases the bus's reference.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(LocationEvent event){
        // With no destination or no last position record, the distance text keeps its previous
        // value.
        if (sharing.destinationAddress != null){
            LatLng destinationLatlng = new LatLng(sharing.destinationAddress.position.lat, sharing.destinationAddress.position.lng);
            PositionRecord lastRecord = sharing.getLastPositionRecord();
            if (lastRecord != null){
                LatLng currentLatlng = new LatLng(lastRecord.position.lat, lastRecord.position.lng);
                float distance = AMapUtils.calculateLineDistance(currentLatlng, destinationLatlng);
                // Example: 1234.5 m gives "1.2km"; 999.5 m falls in the other branch and the cast
                // truncates it to "999m".
                if (distance > 999){
                    distanceText.setText(String.format("%.1f", distance/1000) +"km");
                } else {
                    distanceText.setText(((int)distance) +"m");
                }
            }
        }
    }

    public void onEvent(PollTickEvent event){
        refreshViews();
    }

    /**
     * 60 * 15 * 1000 ms is 15 minutes. The expiry is moved locally at once, before the send, so a
     * fast server reply (which sets the expiry) is not extended a second time.
     */
    void extendSharing(){
        MobclickAgent.onEvent(TikiApplication.getInstance(), "btn_extend_sharing");
        sharing.expiredAt += 60 * 15 * 1000;
        WebSocketService.getInstance().send(ClientEvent.extendShare(sharing.token, 60 * 15 * 1000));
        refreshViews();
    }

    void stopSharing(){
        MobclickAgent.onEvent(TikiApplication.getInstance(), "btn_stop_sharing");
        // The expiry is set to now right after the abort is sent, so refreshViews at once treats
        // the session as ended and hides its buttons.
        WebSocketService.getInstance().send(ClientEvent.abortSharing(sharing.token));
        sharing.expiredAt = ServerClock.now();
        refreshViews();
    }

    void shareSharing(){
        // Delegates to SharingRegistry with this row's context and session.
        SharingRegistry.shareSharing(getContext(), sharing);
    }

    /**
     * Hours are printed only from one hour up: 125 s gives "02:05" and 3725 s gives "01:02:05".
     */
    private static String formatDuration(long duration){
        duration = duration/1000;
        String format = "";
        if (duration >= 3600){
            //hours
            format = format + (duration/3600 >= 10 ? duration/3600 : "0" + duration/3600) + ":";
        }
        duration = duration % 3600;
        format = format + (duration/60 >= 10 ? duration/60 : "0"+duration/60) ;
        format = format + ":" + ((duration % 60) >= 10? (duration%60) : "0" +
                duration%60);
        return format;
    }

    private static String formatStatus(SharingModel sharing){
        // Uses the same one-second margin as refreshViews, so "已过期" appears exactly when the
        // buttons are hidden.
        if (sharing.expiredAt < ServerClock.now() + 1000L){
            return "已过期";
        } else {
            return formatDuration(sharing.expiredAt - ServerClock.now());
        }
    }

    @Override
    public void setChecked(boolean mChecked) {
        this.checked = mChecked;
        checkMark.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        // Repeats setChecked's logic with the state inverted.
        this.checked = !this.checked;
        checkMark.setVisibility(this.checked ? View.VISIBLE : View.GONE);
    }
}
