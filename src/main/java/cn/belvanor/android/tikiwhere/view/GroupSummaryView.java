/*
 * Shows a group's name and a one-line member and sharing summary. While attached it listens on the
 * default EventBus and recomputes only the summary when a GroupDeletedEvent carries the same group
 * object. The child fields must be assigned and bindGroup called before a matching event arrives.
 */
package cn.belvanor.android.tikiwhere.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.event.GroupDeletedEvent;
import cn.belvanor.android.tikiwhere.model.GroupModel;

import de.greenrobot.event.EventBus;

public class GroupSummaryView extends LinearLayout {

    TextView nameView;
    TextView summaryView;

    private GroupModel group;
    private boolean selected = false;

    public GroupSummaryView(Context context) {
        super(context);
    }

    public void bindGroup(GroupModel model) {
        this.group = model;
        nameView.setText(model.groupName);
        updateSummary();
    }

    private void updateSummary() {
        // Example: 4 users and 2 sharings give "4 成员 | 2 分享".
        summaryView.setText(String.format("%d 成员 | %d 分享", group.users().size(), group.sharings().size()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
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
        // The check compares references, and unlike the group row, only the counts are rewritten;
        // the name stays as it was bound.
        if (event.group == group) {
            updateSummary();
        }
    }
}
