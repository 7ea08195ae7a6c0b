/*
 * Collects a party's title, date, time, destination and reminder, then stores the party as JSON
 * under "x-activity" in a group's extension map and sends that map to the server. initPickers must
 * run first, because it creates the party, the calendar and both picker dialogs that the other
 * methods use. The picker callbacks and the address-picker result fill the private fields. submit
 * runs validateInput, which copies those fields into party. It then updates the group named by
 * groupId, or, when groupId is null, first creates a group titled after the party and updates the
 * group the server returns. In both paths the activity then opens the group's screen and finishes.
 */
package cn.belvanor.android.tikiwhere;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.address.AddressItem;
import cn.belvanor.android.tikiwhere.address.AddressPickerActivity_;
import cn.belvanor.android.tikiwhere.model.GroupModel;
import cn.belvanor.android.tikiwhere.net.ErrorHandler;
import cn.belvanor.android.tikiwhere.net.EventSender;
import cn.belvanor.android.tikiwhere.offlinemap.ToastUtils;
import cn.belvanor.android.tikiwhere.ws.event.PartyModel;
import cn.belvanor.android.tikiwhere.ws.event.ServerEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener;
import com.umeng.analytics.MobclickAgent;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

public class PartyModifyActivity extends FragmentActivity implements OnDateSetListener, OnTimeSetListener {

    ApplicationPreferences preferences;

    /**
     * Target group. When it is null, submit creates a new group first; when it is set,
     * sendToGroup's callback opens GroupActivity_ for it.
     */
    String groupId;

    /**
     * Taken from the GroupJoined event that the create-group response carries.
     */
    String joinedGroupId;
    GroupModel group;

    /**
     * Created in initPickers, filled by validateInput and onActivityResult, and serialized with
     * Gson into the extension map.
     */
    PartyModel party;

    EditText titleEdit;
    EditText descriptionEdit;
    TextView dateText;
    TextView timeText;
    TextView destinationText;
    TextView reminderText;

    /**
     * Each becomes true only when its picker callback fires, and validateInput builds no start
     * time until both are true.
     */
    private Boolean dateSet = false;
    private Boolean timeSet = false;

    /**
     * Starts at the current time to seed the pickers, and validateInput later overwrites its date
     * and time fields.
     */
    private Calendar calendar;
    private int year;
    /**
     * Zero-based, as Calendar and the date picker use it; onDateSet adds one only for the label.
     */
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * Starts at 30 and moves in steps of 15, so increaseReminder and decreaseReminder keep it
     * within 15 to 60.
     */
    private int reminderMinutes = 30;

    /**
     * The same map object as group.extension, so putting "x-activity" into it changes the map held
     * by that group instance.
     */
    Map<String, String> extension;

    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;

    /**
     * Null until the address picker returns RESULT_OK; validateInput rejects submission while it
     * is still null.
     */
    private AddressItem address;

    /**
     * Must run before either picker is shown or submit is called, because without it party,
     * calendar and the dialogs are null. Both pickers open on the current date and time.
     */
    void initPickers() {
        party = new PartyModel();
        calendar = Calendar.getInstance();
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
        timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false, false);
        titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));
    }

    void openAddressPicker()
    {
        // Request code 1 is the one onActivityResult checks when it reads the picked address.
        AddressPickerActivity_.createIntentBuilder(this).startForResult(1);
    }

    void showDatePicker() {
        datePickerDialog.setVibrate(true);
        // Limits the years offered to 1985 through 2028.
        datePickerDialog.setYearRange(1985, 2028);
        datePickerDialog.setCloseOnSingleTapDay(true);
        datePickerDialog.show(getSupportFragmentManager(), "datepicker");
    }

    void showTimePicker() {
        timePickerDialog.setVibrate(true);
        timePickerDialog.setCloseOnSingleTapMinute(true);
        timePickerDialog.show(getSupportFragmentManager(), "timepicker");
    }

    /**
     * Apart from the toasts that validateInput shows, nothing happens unless the input is valid.
     * With a groupId, the party is sent to that existing group straight away. Without one,
     * createGroupParty adds the party only after the server has created the group.
     */
    void submit() {


        if(validateInput()){
            MobclickAgent.onEvent(TikiApplication.getInstance(), "btn_send_party");
            if (groupId == null) {
                createGroupParty();
            } else {
                group = GroupRepository.getGroup(groupId);
                extension = group.extension;
                // Map.put replaces any earlier "x-activity" value, so only the latest party is
                // kept in the group.
                extension.put("x-activity", new Gson().toJson(party));
                sendToGroup();
            }

        }


    }

    /**
     * Creates a group named after the party title, then attaches the party to it. The callback
     * returns silently when ErrorHandler reports an error, when the code is not 200, when the
     * status is not "OK" or when no event parses. Otherwise it reads the new group id from the
     * event as a GroupJoined.
     */
    void createGroupParty() {
        // Non-cancelable progress dialog for the request; the callback dismisses it before any
        // other step.
        final ProgressDialog dialog = ProgressDialog.show(this, "\u8bf7\u6c42\u53d1\u9001\u4e2d", null, false, false);
        if(!TextUtils.isEmpty(titleEdit.getText())) {
            EventSender.sendCreateGroup(this, titleEdit.getText().toString(), null, new FutureCallback<Response<JsonObject>>()
            {
                @Override
                public void onCompleted(Exception e,
                                        Response<JsonObject> response)
                {
                    dialog.dismiss();

                    if (ErrorHandler.handleError(TikiApplication.getInstance(), e, response)) return;
                    if (response.getHeaders().getResponseCode() != 200) return;
                    JsonObject json = response.getResult();

                    if (!"OK".equals(json.get("status").getAsString())) {
                        return;
                    }
                    ServerEvent event = new Gson().fromJson(json.get("data"), ServerEvent.class);
                    if (event == null) {
                        return;
                    }
                    ServerEvent.EventData eventData = event.toEventData();
                    // handle runs before GroupRepository.getGroup on the next lines looks up the
                    // joined group.
                    eventData.handle();
                    joinedGroupId = ((ServerEvent.GroupJoined) eventData).groupId;
                    group = GroupRepository.getGroup(joinedGroupId);
                    extension = group.extension;
                    extension.put("x-activity", new Gson().toJson(party));
                    // sendToGroup's request is asynchronous, so the group screen opens and the
                    // activity finishes without waiting for it. Because groupId is still null
                    // here, sendToGroup's own callback does not navigate a second time.
                    sendToGroup();
                    GroupRepository.openGroup(PartyModifyActivity.this, joinedGroupId);
                    finish();
                }
            });
        }
    }

    /**
     * Checks, in this order, that both date and time are picked, that the title is not empty and
     * that an address is set. At the first failure it shows a toast and returns false.
     */
    Boolean validateInput()
    {
        if (dateSet && timeSet) {
            // This overload sets only year through minute, so seconds and milliseconds keep the
            // values the calendar got in initPickers.
            calendar.set(year, month, day, hour, minute);
            // The start time is written before the title and address checks, so party keeps it
            // even when those checks fail.
            party.setStartTime(new Timestamp(calendar.getTimeInMillis()));

            if (titleEdit.getText().toString().isEmpty()) {
                ToastUtils.showToast(this, "\u60a8\u8fd8\u6ca1\u8bbe\u7f6e\u6d3b\u52a8\u540d\u79f0");
                return false;
            }
            if (address == null)
            {
                ToastUtils.showToast(this,"\u60a8\u8fd8\u6ca1\u8bbe\u7f6e\u6d3b\u52a8\u5730\u70b9");
                return false;
            }

            // The reminder is copied into party only when every check passes.
            party.setReminderTime(reminderMinutes);

            return true;
        } else {
            ToastUtils.showToast(this,"\u60a8\u8fd8\u6ca1\u8bbe\u7f6e\u6d3b\u52a8\u65f6\u95f4");
            return false;
        }
    }

    /**
     * Sends the group's id, name and edited extension to the server. When the response is OK, it
     * handles the returned event. Whatever the outcome, if groupId is set it then opens
     * GroupActivity_ for that group and finishes.
     */
    void sendToGroup() {
        EventSender.sendUpdateGroup(this, group.groupId, group.groupName, extension, new FutureCallback<Response<JsonObject>>() {
            @Override
            public void onCompleted(Exception e, Response<JsonObject> response) {
                // Because of the short-circuit, the response code is read only when handleError
                // returns false.
                if (!ErrorHandler.handleError(TikiApplication.getInstance(), e, response) && response.getHeaders().getResponseCode() == 200) {
                    JsonObject json = response.getResult();
                    if ("OK".equals(json.get("status").getAsString())) {
                        ServerEvent event = new Gson().fromJson(json.get("data"), ServerEvent.class);
                        if (event != null) {
                            ServerEvent.EventData eventData = event.toEventData();
                            eventData.handle();
                            if (eventData instanceof ServerEvent.GroupInfoUpdated) {
                                eventData.handle();
                            }
                        }
                    }
                }
                if(groupId != null) {
                    GroupActivity_.createIntentBuilder(PartyModifyActivity.this).setGroupId(groupId).start();
                    finish();
                }
            }
        });

    }

    /**
     * Steps up by 15 and stops at 60: from 30, two calls give 45 and then 60, and later calls
     * change nothing. The label is updated only when the value changes.
     */
    void increaseReminder() {
        if(reminderMinutes != 60) {
            reminderMinutes += 15;
            reminderText.setText("\u63d0\u524d " + reminderMinutes + " \u5206\u949f");
        }
    }

    /**
     * Steps down by 15 and stops at 15, so one call from the default 30 reaches the floor.
     */
    void decreaseReminder() {
        if(reminderMinutes != 15) {
            reminderMinutes -= 15;
            reminderText.setText("\u63d0\u524d " + reminderMinutes + " \u5206\u949f");
        }
    }

    /**
     * Handles only request code 1, from openAddressPicker. On RESULT_OK the "addressJson" extra is
     * parsed into an AddressItem and stored in both address and party. On any other result the
     * label shows a fixed prompt, and any address chosen earlier is kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    address = new Gson()
                            .fromJson(intent.getStringExtra("addressJson"), AddressItem.class);
                    destinationText.setText(address.name);
                    party.setDestination(address);
                } else {
                    destinationText.setText("\u8bf7\u9009\u62e9\u76ee\u7684\u5730");
                }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The label shows month plus one because the picker's month is zero-based, so month 0
        // appears as 1.
        dateText.setText("" + year + "\uff0d" + (month + 1) + "\uff0d" + day);
        calendar.set(year, month, day);
        this.year = year;
        this.month = month;
        this.day = day;
        dateSet = true;
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        // Only the minute is padded, so hour 9 and minute 7 show as "9 : 07".
        if (minute < 10) {
            timeText.setText("" + hourOfDay + " : 0" + minute);
        } else {
            timeText.setText("" + hourOfDay + " : " + minute);
        }
        this.hour = hourOfDay;
        this.minute = minute;
        timeSet = true;
    }


}
