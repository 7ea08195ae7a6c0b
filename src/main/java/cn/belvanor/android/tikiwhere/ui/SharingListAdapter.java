/*
 * Shows each SharingModel in an ActiveSharingView, reusing a recycled row when the list offers
 * one.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;
import android.view.ViewGroup;

import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.view.ActiveSharingView;
import cn.belvanor.android.tikiwhere.view.SharingItemView;

class SharingListAdapter extends com.nhaarman.listviewanimations.ArrayAdapter<SharingModel>
{
    final SharingListFragment fragment;

    SharingListAdapter(SharingListFragment sharingListFragment)
    {
        fragment = sharingListFragment;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The cast relies on recycled rows having come from this getView, which creates
        // ActiveSharingView instances.
        SharingItemView itemView = (SharingItemView) convertView;
        if (itemView == null)
        {
            itemView = ActiveSharingView.create(parent.getContext());
        }
        // Each call rebinds the row to its item and position, because a reused view still shows
        // the previous item.
        itemView.bind(getItem(position), position);
        return itemView;
    }
}
