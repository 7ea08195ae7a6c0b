/*
 * Lists every group from GroupRepository and keeps the list current through EventBus while
 * resumed: a created-group, updated-group or user-updated event clears and refills the adapter.
 * Each onResume also reloads and schedules a keyboard hide, and createGroup sends the typed name
 * through EventSender behind a non-cancelable progress dialog that goes to CreateGroupCallback.
 * setupList needs listView and emptyView, and onResume and createGroup need groupNameInput, so
 * those fields must be assigned first.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import cn.belvanor.android.tikiwhere.GroupRepository;
import cn.belvanor.android.tikiwhere.event.GroupCreatedEvent;
import cn.belvanor.android.tikiwhere.event.GroupUpdatedEvent;
import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;
import cn.belvanor.android.tikiwhere.model.GroupModel;
import cn.belvanor.android.tikiwhere.net.EventSender;

/**
 * GroupListFragment 显示分组列表
 */
public class GroupListFragment extends Fragment {

    /**
     * Created with the fragment, so clear and addAll work before setupList attaches it to the
     * ListView.
     */
    com.nhaarman.listviewanimations.ArrayAdapter<GroupModel> adapter = new GroupListAdapter(this);

    ListView listView;
    EditText groupNameInput;
    View emptyView;

    private void setupList() {
        listView.setEmptyView(emptyView);
        adapter.addAll(GroupRepository.getAllGroups());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GroupItemClickListener(this));
    }

    /**
     * Clearing first keeps repeated events from duplicating rows, so the list always matches the
     * repository.
     */
    void reloadGroups() {
        adapter.clear();
        adapter.addAll(GroupRepository.getAllGroups());
    }

    public void onEvent(GroupCreatedEvent event) {
        reloadGroups();
    }

    public void onEvent(GroupUpdatedEvent event) {
        reloadGroups();
    }

    public void onEvent(UserUpdatedEvent event) {
        Log.i("1", "-----------------UserEvent.updateDone updateList()########");
        reloadGroups();
    }


    void initViews() {
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // EventBus throws when an already registered subscriber registers again; the check lets
        // this run on every resume.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }

        reloadGroups();
        // HideKeyboardRunnable runs 500 ms later.
        groupNameInput.postDelayed(new HideKeyboardRunnable(this), 500l);
    }

    final void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No events arrive from here to the next onResume, whose reload picks up anything missed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    void createGroup() {
        hideKeyboard();

        final ProgressDialog dialog = ProgressDialog.show(getActivity(), "请求发送中", null, false, false);

        if (!TextUtils.isEmpty(groupNameInput.getText())) {
            EventSender.sendCreateGroup(getActivity(),
                    groupNameInput.getText().toString(),
                    null,
                    new CreateGroupCallback(this, dialog)
            );
        } else {
            // nothing is sent, so nothing would close the dialog
            dialog.dismiss();
        }
    }
}
