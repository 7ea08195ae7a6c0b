/*
 * Handles the server reply to an invite lookup made by CreateShareActivity. A failure, non-200
 * code, non-"OK" status or empty payload ends here without touching the form. A payload that
 * becomes InviteSharingNotExist shows an expired-request dialog whose button leaves the screen,
 * while InviteSharingInfo prefills the duration from its age and the destination from its
 * "x-destination" extension.
 */
package cn.belvanor.android.tikiwhere;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.address.AddressItem;
import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;
import com.umeng.analytics.MobclickAgent;

class InviteSharingCallback implements FutureCallback<Response<JsonObject>> {

    final CreateShareActivity activity;

    InviteSharingCallback(CreateShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response<JsonObject> result) {
        // ErrorHandler gets the activity as context here, whereas CreateSharingCallback passes the
        // application.
        boolean hasError = ErrorHandler.handleError(activity, e, result);
        if (hasError) {
            return;
        }

        if (result.getHeaders().getResponseCode() != 200) {
            return;
        }

        JsonObject data = result.getResult();

        if (!"OK".equals(data.get("status").getAsString())) {
            return;
        }

        ServerEvent event = new Gson().fromJson(data.get("data"), ServerEvent.class);

        if (event == null) {
            return;
        }

        ServerEvent.EventData eventData = event.toEventData();
        // The event's own handler runs before the type checks, for every event type.
        eventData.handle();
        if (eventData instanceof ServerEvent.InviteSharingNotExist) {
        	 // A custom title view is used so the title can be centred and coloured and sized from
        	 // resources.
        	 TextView Title = new TextView(activity);  //自定义弹出框 
             Title.setText("提示"); 
             Title.setGravity(Gravity.CENTER_HORIZONTAL);
                Title.setTextColor(activity.getResources().getColor(R.color.orange));
                Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.title_size));
             new AlertDialog.Builder(activity)
             .setCustomTitle(Title) 
             .setMessage("请求已过期")
             //设置取消按钮和其监听
             .setNegativeButton("知道了", new ExpiredDialogListener(this)).show();
        } else if (eventData instanceof ServerEvent.InviteSharingInfo) {
        	MobclickAgent.onEvent(TikiApplication.getInstance(), "open_invitation");
        	
            // age is stored as milliseconds and goes through applyDuration, which rounds it down
            // to a seek bar step.
            if (((ServerEvent.InviteSharingInfo) eventData).age != null) {
            	activity.duration = ((ServerEvent.InviteSharingInfo) eventData).age;
            	activity.applyDuration(activity.duration);
            }
            if (((ServerEvent.InviteSharingInfo) eventData).ext != null && ((ServerEvent.InviteSharingInfo) eventData).ext.get(
            		"x-destination") != null) {
            	// destination is set before the toggle is checked, so DestinationToggleListener
            	// sees it non-null and does not open the address picker.
            	activity.destination = new Gson().fromJson(
            					((ServerEvent.InviteSharingInfo) eventData).ext.get("x-destination"), AddressItem.class);
            	activity.destinationToggle.setChecked(true);
            	// A destination without a name is labelled as the friend's location instead.
            	if(!TextUtils.isEmpty(activity.destination.name)) {
            		activity.destinationLabel.setText(activity.destination.name);
            	} else {
            		activity.destinationLabel.setText("目的地(好友位置)");
            	}
            }
        }
    }
}
