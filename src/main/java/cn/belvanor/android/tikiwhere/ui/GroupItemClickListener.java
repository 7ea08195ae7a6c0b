/*
 * Opens the group screen for a tapped row. The row position indexes the fragment's adapter, and
 * the found model's groupId goes to GroupActivity_.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;
import android.widget.AdapterView;

import cn.belvanor.android.tikiwhere.GroupActivity_;
import cn.belvanor.android.tikiwhere.model.GroupModel;

class GroupItemClickListener implements AdapterView.OnItemClickListener
{
    final GroupListFragment fragment;

    GroupItemClickListener(GroupListFragment groupListFragment)
    {
        fragment = groupListFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        GroupModel model = fragment.adapter.get(position);
        // When no model is found for the row, the tap does nothing.
        if (model != null)
        {
            GroupActivity_.createIntentBuilder(fragment.getActivity()).setGroupId(model.groupId).start();
        }
    }
}
