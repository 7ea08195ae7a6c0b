/*
 * A checkable list row for one member of a share. bind ties the row to a SharingOverlay and a map
 * and fills in name, avatar and status. Checking the row highlights it, shows the overlay's
 * destination and zooms the map to the latest position. The overlay's drawings are cleared when
 * the row is rebound, detached from its window or set GONE. The view fields and preferences are
 * not set here and must be filled before bind, and bind must run before setChecked, attachMap,
 * detach or a change to GONE, which all read sessionHolder.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.map.SharingOverlay;
import cn.belvanor.android.tikiwhere.model.SharingModel;

import com.amap.api.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 分享成员的列表项
 */
public class MemberListItemView extends LinearLayout implements Checkable {

    ViewGroup container;

    CircleImageView avatarView;

    ImageView indicatorView;

    TextView nameText;

    TextView statusText;

    TextView timeText;

    ApplicationPreferences preferences;

    /**
     * The overlay bound last; this row clears its drawings.
     */
    private SharingOverlay sessionHolder;

    /**
     * Kept for the zoom in setChecked; replaced by attachMap.
     */
    private MapView mapView;

    /**
     * Survives rebinding: bind reapplies it to the new overlay.
     */
    private boolean checked = false;

    public MemberListItemView(Context context) {
        super(context);
    }

    public void bind(SharingOverlay overlay, MapView map) {
        this.mapView = map;
        // Clears the previous overlay's drawings so a reused row does not leave them on the map.
        if (sessionHolder != null) {
            sessionHolder.clearOverlays();
        }
        this.sessionHolder = overlay;
        avatarView.setImageResource(overlay.getTheme().avatarResId);
        SharingModel sharing = overlay.sharing;
        // A non-own sharing shows its nickname; an own overlay shows the stored username;
        // otherwise the user's nickname or "无名字" is shown. With no sharing, not own and no user,
        // the text keeps its previous value.
        if (sharing != null && !overlay.isOwn()) {
            nameText.setText(sharing.nickname);
        } else if (overlay.isOwn()) {
            nameText.setText(preferences.getUsername().get());
        } else if (overlay.user != null) {
            if (overlay.user.nickname != null) {
                nameText.setText(overlay.user.nickname);
            } else {
                nameText.setText("无名字");
            }
        }
        updateStatus();
        // Reapplies the kept state to the new overlay; when it is true, this also zooms the map.
        setChecked(checked);
    }

    private void updateStatus() {
        SharingModel mSharing = sessionHolder.sharing;

        if (mSharing == null) {
            statusText.setText("--");
            timeText.setText("无分享");
        } else {
            long expiredAt = mSharing.expiredAt;
            long locatedAt = mSharing.lastPositionUpdateAt;
            if (expiredAt <= ServerClock.now()) {
                // 会话已过期
                statusText.setText("已结束");
            } else {
                statusText.setText(formatCountdown(expiredAt));
            }
            if (locatedAt > 0) {
                // Age in seconds, compared with strict limits: 7300 gives "2小时前更新", 300 gives
                // "5分前更新", 60 stays in the seconds branch, and a negative age from clock skew
                // shows 0.
                long diff = (ServerClock.now() - locatedAt) / 1000;
                if (diff > 3600) {
                    timeText.setText(diff / 3600 + "小时前更新");
                } else if (diff > 60) {
                    timeText.setText(diff / 60 + "分前更新");
                } else {
                    // 秒前
                    diff = diff >= 0 ? diff : 0;
                    timeText.setText(diff + "秒前更新");
                }
            } else {
                // 还没有定位信息
                timeText.setText("无定位信息");
            }
        }
    }

    /**
     * Formats the seconds left as hh:mm:ss, with "0" before an hour under ten. For example, 3725 s
     * gives "01:02:05".
     */
    private static String formatCountdown(long time) {
        long diff = (time - ServerClock.now()) / 1000;
        // Hours are not capped: 100 hours left prints "100:" before the minutes.
        String format = (diff / 3600 >= 10 ? "" : "0") + diff / 3600 + ":";
        diff = diff % 3600;
        format = format + (diff / 60 >= 10 ? diff / 60 + ":" : "0" + diff / 60 + ":")
                + "";
        format = format + ((diff % 60) >= 10 ? (diff % 60) : "0" + diff % 60);
        return format;
    }

    @Override
    public void setChecked(boolean aChecked) {
        checked = aChecked;
        // Only the checked row shows its destination.
        sessionHolder.setShowDestination(checked);
        if (checked) {
            container.setBackgroundResource(R.drawable.member_item_selected);
            sessionHolder.zoomToLatest(mapView);
        } else {
            // Resource 0 removes the highlight background.
            container.setBackgroundResource(0);
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        setChecked(!this.checked);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sessionHolder.clearOverlays();
    }

    public void attachMap(MapView map) {
        // Rows bound before the list had its map get it here, for the zoom on a later check.
        this.mapView = map;
        // Only a visible row redraws its overlay on the new map and refreshes its text; a hidden
        // row only keeps the map.
        if (this.getVisibility() == View.VISIBLE) {
            sessionHolder.updateMap(map);
            updateStatus();
        }
    }

    public SharingModel getSharingModel() {
        return sessionHolder != null ? sessionHolder.sharing : null;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a change to GONE clears the overlay; becoming VISIBLE does not redraw it here, and
        // setting the same value again does nothing extra.
        if (visibility != this.getVisibility()) {
            switch (visibility) {
                case View.GONE:
                    sessionHolder.clearOverlays();
                    break;
            }
        }
        super.setVisibility(visibility);
    }
}
