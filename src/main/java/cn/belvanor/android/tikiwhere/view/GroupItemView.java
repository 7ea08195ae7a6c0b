/*
 * A checkable row that shows a group's name, member count and sharing count, and highlights its
 * background while checked. InflatedGroupItemView assigns the child fields. While the row is
 * attached it listens on the default EventBus and rebinds when a GroupDeletedEvent carries the
 * very group object it shows.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.GroupDeletedEvent;
import cn.belvanor.android.tikiwhere.model.GroupModel;

import de.greenrobot.event.EventBus;

public class GroupItemView
        extends LinearLayout
        implements Checkable {

    ViewGroup backgroundView;
    TextView nameView;
    TextView memberCountView;
    TextView sharingCountView;

    private GroupModel group;
    /**
     * Kept across rebinds, because bindGroup reapplies it, so a recycled row bound to a new model
     * keeps its current highlight.
     */
    private boolean checked = false;

    public GroupItemView(Context context) {
        super(context);
    }

    public GroupModel getModel() {
        return group;
    }

    public void bindGroup(GroupModel model) {
        this.group = model;
        nameView.setText(model.groupName);
        // Example: a group with 3 users and 1 sharing shows "3 成员" here and "1分享" below.
        memberCountView.setText(model.users().size() + " 成员");
        sharingCountView.setText(model.sharings().size() + "分享");
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            // Null-checked, so a setChecked call made before the child fields are assigned only
            // updates the flag.
            if (backgroundView != null) {
                backgroundView.setBackgroundResource(R.drawable.bg_group_item_checked);
            }
        } else {
            if (backgroundView != null) {
                // Resource id 0 removes the background instead of loading a drawable.
                backgroundView.setBackgroundResource(0);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Prevents a second register call when the row is detached and attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(GroupDeletedEvent event) {
        // The check compares references, so only a row bound to that exact object rebinds, which
        // recounts members and sharings after the deletion.
        if (event.group == group) {
            bindGroup(event.group);
        }
    }
}
