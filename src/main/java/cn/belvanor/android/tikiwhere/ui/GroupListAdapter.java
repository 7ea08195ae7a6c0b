/*
 * Supplies GroupListFragment's list rows, one GroupSummaryView per GroupModel, binding the item at
 * each position into it.
 */
package cn.belvanor.android.tikiwhere.ui;

import cn.belvanor.android.tikiwhere.model.GroupModel;
import cn.belvanor.android.tikiwhere.view.GroupSummaryView;
import cn.belvanor.android.tikiwhere.view.ShareStatusView;

class GroupListAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<GroupModel> {
    final GroupListFragment fragment;

    GroupListAdapter(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView,
                                     android.view.ViewGroup parent) {
        GroupSummaryView view = (GroupSummaryView) convertView;
        // A null convertView means there is no row to recycle, so ShareStatusView.create makes
        // one; reused rows are rebound so no stale group shows.
        if (view == null) {
            view = ShareStatusView.create(parent.getContext());
        }
        view.bindGroup(getItem(position));
        return view;
    }
}
