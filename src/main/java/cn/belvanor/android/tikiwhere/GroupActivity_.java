/*
 * Subclass of GroupActivity that reads the groupId extra before the parent's onCreate and then
 * sets the activity_group layout, which makes annotationHelper call onViewChanged. That method
 * binds the title, party and member views and attaches the create-party, quit and add-member
 * listeners to whichever buttons exist. It then calls loadGroup with every field in place. Every
 * setContentView overload notifies, so a later layout change rebinds the views and reloads the
 * group. setIntent re-reads groupId.
 */
package cn.belvanor.android.tikiwhere;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupActivity_
    extends GroupActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // annotationHelper is installed only while injection and super.onCreate run; the prior
        // notifier is put back right after.
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedHelper);
        // Setting the layout here triggers onViewChanged(HasViews), which binds views and then calls loadGroup.
        setContentView(R.layout.activity_group);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Done before super.onCreate, so the parent's onCreate and the later loadGroup see the
        // groupId from the launching intent. Without the extra, groupId keeps its previous value.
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

    public static GroupActivityIntentBuilder createIntentBuilder(Context context) {
        return new GroupActivityIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        destinationView = ((TextView) hasViews.findViewById(R.id.party_destination));
        partyTitleView = ((TextView) hasViews.findViewById(R.id.party_title));
        noPartyLayout = ((LinearLayout) hasViews.findViewById(R.id.no_party_layout));
        startTimeView = ((TextView) hasViews.findViewById(R.id.party_start_time));
        partyLayout = ((LinearLayout) hasViews.findViewById(R.id.party_layout));
        descriptionView = ((TextView) hasViews.findViewById(R.id.party_description));
        groupNameView = ((TextView) hasViews.findViewById(R.id.group_title));
        membersContainer = ((LinearLayout) hasViews.findViewById(R.id.members_container));
        View createPartyButton = hasViews.findViewById(R.id.btn_create_party);
        {
            // A button missing from the layout is skipped rather than causing a crash; the same
            // holds for the two buttons below.
            if (createPartyButton!= null) {
                createPartyButton.setOnClickListener(new GroupCreatePartyListener(this));
            }
        }
        // The generic first_btn id is wired to QuitGroupClickListener, and second_btn below to
        // AddMemberClickListener.
        View quitButton = hasViews.findViewById(R.id.first_btn);
        {
            if (quitButton != null) {
                quitButton.setOnClickListener(new QuitGroupClickListener(this));
            }
        }
        View addMemberButton = hasViews.findViewById(R.id.second_btn);
        {
            if (addMemberButton != null) {
                addMemberButton.setOnClickListener(new AddMemberClickListener(this));
            }
        }
        // Called only after all views are bound and listeners attached, so loadGroup can fill
        // them; it runs again on every setContentView call.
        loadGroup();
    }

    private void readGroupId() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("groupId")) {
                groupId = extras_.getString("groupId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // readGroupId reads getIntent(), so it must follow super.setIntent to see the new intent.
        readGroupId();
    }

}
