/*
 * Subclass of PartyModifyActivity that injects an ApplicationPreferences object and the groupId
 * extra before the parent's onCreate. Once setContentView fires onViewChanged, it wires the
 * party_modify_layout screen. There the title and description fields and the date, time, reminder
 * and destination labels are bound. Click listeners connect the date text and date image to
 * PartyDateClickListener, the time text to PartyTimeClickListener, two reminder images to decrease
 * and increase, the destination image to PartyAddressClickListener and the send button to
 * PartySubmitClickListener. initPickers runs last, and setIntent re-reads groupId.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class PartyModifyActivity_
    extends PartyModifyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The prior notifier is saved so it can be reinstated once super.onCreate returns, leaving
        // annotationHelper active only for this setup.
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedHelper);
        // Set after the parent's onCreate; the overridden setContentView leads to onViewChanged(HasViews), listener
        // wiring and initPickers.
        setContentView(R.layout.party_modify_layout);
    }

    private void initInjection(Bundle savedInstanceState) {
        // Created before super.onCreate, like groupId, so both exist when the parent's onCreate
        // runs.
        preferences = new ApplicationPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // groupId comes from the launching intent; it keeps its prior value when the extra is
        // absent.
        readGroupId();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Static entry point returning a builder for intents that start this class.
     */
    public static PartyModifyIntentBuilder createIntentBuilder(Context context) {
        return new PartyModifyIntentBuilder(context);
    }

    // WARNING: if redirecting onBackPressed here leads to unexpected behaviours,
    // just override this method in your activity to handle it as you want.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only while SdkVersionHelper.getSdkInt() is below 5 and only on the first, non-repeated back press;
        // super.onKeyDown still runs afterwards.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are bound first, so the listener blocks below can reuse dateText and timeText
        // without a second lookup.
        dateText = ((TextView) hasViews.findViewById(R.id.text_date));
        reminderText = ((TextView) hasViews.findViewById(R.id.text_reminder_title));
        timeText = ((TextView) hasViews.findViewById(R.id.text_time));
        descriptionEdit = ((EditText) hasViews.findViewById(R.id.edit_party_description));
        titleEdit = ((EditText) hasViews.findViewById(R.id.edit_party_title));
        destinationText = ((TextView) hasViews.findViewById(R.id.destination_label));
        {
            // The date label and the date image each get a separate PartyDateClickListener, so
            // tapping either one runs the same listener logic.
            if (dateText!= null) {
                dateText.setOnClickListener(new PartyDateClickListener(this));
            }
        }
        View dateImage = hasViews.findViewById(R.id.image_date);
        {
            if (dateImage!= null) {
                dateImage.setOnClickListener(new PartyDateClickListener(this));
            }
        }
        // Going by the listeners, image_reminder_no decreases the reminder and image_reminder
        // increases it.
        View reminderDecreaseButton = hasViews.findViewById(R.id.image_reminder_no);
        {
            if (reminderDecreaseButton != null) {
                reminderDecreaseButton.setOnClickListener(new ReminderDecreaseClickListener(this));
            }
        }
        View reminderIncreaseButton = hasViews.findViewById(R.id.image_reminder);
        {
            if (reminderIncreaseButton != null) {
                reminderIncreaseButton.setOnClickListener(new ReminderIncreaseClickListener(this));
            }
        }
        // Only the destination image is clickable; destinationText is bound but gets no listener.
        View destinationImage = hasViews.findViewById(R.id.image_destination);
        {
            if (destinationImage != null) {
                destinationImage.setOnClickListener(new PartyAddressClickListener(this));
            }
        }
        {
            if (timeText!= null) {
                timeText.setOnClickListener(new PartyTimeClickListener(this));
            }
        }
        View sendButton = hasViews.findViewById(R.id.partySendingBtn);
        {
            // A layout without partySendingBtn gets no submit listener, and a missing view is
            // skipped rather than causing a crash.
            if (sendButton != null) {
                sendButton.setOnClickListener(new PartySubmitClickListener(this));
            }
        }
        // Runs after every view field and listener is set. A repeat setContentView runs all of
        // this again and attaches fresh listener objects.
        initPickers();
    }

    private void readGroupId() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("groupId")) {
                // The key matches the "groupId" extra name used by
                // GroupActivityIntentBuilder.setGroupId.
                groupId = extras_.getString("groupId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Runs after super.setIntent so that getIntent() returns the new intent.
        super.setIntent(newIntent);
        readGroupId();
    }

}
