/*
 * Shows one group looked up by the static groupId: its name, a row of member avatars and either
 * its party details or an empty-party layout. loadGroup fetches the GroupModel from
 * GroupRepository and finishes the screen when none is found, so the show methods that follow read
 * group without a null check. The remaining methods handle the user's actions: creating a party,
 * adding a member and quitting the group through EventSender.
 */
package cn.belvanor.android.tikiwhere;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvanor.android.core.ui.activity.BaseActivity;
import cn.belvanor.android.tikiwhere.model.GroupModel;
import cn.belvanor.android.tikiwhere.model.UserModel;
import cn.belvanor.android.tikiwhere.net.EventSender;
import cn.belvanor.android.tikiwhere.view.UserAvatarView;
import cn.belvanor.android.tikiwhere.view.UserItemView;
import cn.belvanor.android.tikiwhere.ws.event.PartyModel;

import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;

public class GroupActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of the activity rather than held per screen.
     */
    static String groupId;

    TextView groupNameView;

    LinearLayout noPartyLayout;

    LinearLayout partyLayout;

    TextView partyTitleView;

    TextView destinationView;

    TextView startTimeView;

    TextView descriptionView;

    LinearLayout membersContainer;

    Collection<UserModel> members;

    private GroupModel group;

    void loadGroup() {
        group = GroupRepository.getGroup(groupId);

        // An unknown id closes the screen before any view reads group.
        if (group == null) {
            finish();
            return;
        }

        refreshViews();
    }

    void refreshViews() {
        showGroupName();
        showMembers();
        showParty();
    }

    void showGroupName() {
    	 Log.i("d", "-----------------groupModel---"+ GroupRepository.getCachedGroups());
    	Log.i("d", "-----------------groupModel---"+ groupId);
    	Log.i("d", "-----------------groupModel---"+ group);
    	
        // With an empty name the view keeps whatever text it already has.
        if (!group.groupName.equals("")) {
            groupNameView.setText(group.groupName);
        }
    }

    void showMembers() {
        members = group.users();
        // One item view from UserAvatarView.create is appended per member, in the collection's
        // iteration order.
        for (UserModel user : members) {
            UserItemView userView = UserAvatarView.create(this);
            userView.bindUser(user);
            membersContainer.addView(userView);
        }

    }

    void showParty() {
        if (group.partyCreated()) {
            noPartyLayout.setVisibility(View.GONE);
            partyLayout.setVisibility(View.VISIBLE);
            PartyModel party = group.getGroupParty();
            showPartyDetails(party);
            scheduleAlarm(party);
        } else {
            noPartyLayout.setVisibility(View.VISIBLE);
            partyLayout.setVisibility(View.GONE);
        }
    }

    void scheduleAlarm(PartyModel party) {
        group.setAlarmClock(this, group.groupId, party.getStartTime(), party.getReminderTime());
    }

    /**
     * Fills each party field only when it is non-null, so missing fields keep the layout's
     * existing text.
     */
    void showPartyDetails(PartyModel party) {
        if (party.getTitle() != null) {
            partyTitleView.setText(party.getTitle());
        }
        if (party.getDestination() != null) {
            destinationView.setText(party.getDestination().name);
        }
        if (party.getStartTime() != null) {
            // The pattern puts three spaces between the date and the 24-hour time.
            DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd" + "   " + "HH:mm");
            startTimeView.setText(dateformat.format(party.getStartTime()));
        }
        if (party.getDescription() != null) {
            descriptionView.setText(party.getDescription());
        }
    }

    void createParty() {
    	MobclickAgent.onEvent(TikiApplication.getInstance(), "btn_create_party_in_group");
        PartyModifyActivity_.createIntentBuilder(this).setGroupId(groupId).start();
    }

    void addMember() {
    	MobclickAgent.onEvent(TikiApplication.getInstance(), "btn_add_group_member");
        GroupRepository.addMemberToGroup(this, group.groupId);
    }

    void quitGroup() {
    	MobclickAgent.onEvent(TikiApplication.getInstance(), "btn_quit_group");
        // Non-cancelable, so the user waits until QuitGroupCallback dismisses it and finishes this
        // screen.
        ProgressDialog progressDialog = ProgressDialog.show(this, "请求发送中", null, false, false);
        EventSender.sendQuitGroup(this, group.groupId, new QuitGroupCallback(this, progressDialog));
    }
}
