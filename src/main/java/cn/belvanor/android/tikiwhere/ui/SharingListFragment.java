/*
 * Lists the current sharings from SharingRegistry. setupAdapter fills the adapter, wraps it in a
 * bottom-in animation adapter on listView, and shows emptyView when the list is empty. listView
 * and emptyView have to be set before it runs. While resumed, the fragment listens on the default
 * EventBus, and each sharing-created, sharing-updated or user-updated event rebuilds the list
 * through reload.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.belvanor.android.tikiwhere.SharingRegistry;
import cn.belvanor.android.tikiwhere.event.SharingCreatedEvent;
import cn.belvanor.android.tikiwhere.event.SharingUpdatedEvent;
import cn.belvanor.android.tikiwhere.event.UserUpdatedEvent;
import cn.belvanor.android.tikiwhere.model.SharingModel;

public class SharingListFragment extends Fragment
{
    ListView listView;

    View emptyView;

    private com.nhaarman.listviewanimations.ArrayAdapter<SharingModel> adapter = new SharingListAdapter(this);

    void reload()
    {
        // Clearing first avoids duplicate rows, because setupAdapter has already added the
        // registry's list before the first onResume reload.
        adapter.clear();
        adapter.addAll(SharingRegistry.getSharings());
        // After every rebuild, the first row is marked as checked.
        listView.setItemChecked(0, true);
    }

    void setupAdapter()
    {
        adapter.addAll(SharingRegistry.getSharings());
        com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter animationAdapter =
                new com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter(adapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);
        listView.setEmptyView(emptyView);
    }

	public void onEvent(SharingCreatedEvent sharingCreatedEvent)
	{
		reload();
	}

	public void onEvent(SharingUpdatedEvent sharingUpdatedEvent)
	{
		reload();
	}

	public void onEvent(UserUpdatedEvent userEvent)
	{
		Log.i("1","-----------------UserEvent.updateDone updateList()########");
		reload();
	}

	@Override
	public void onResume()
	{
		// register(this) runs only when isRegistered(this) is false, so resuming again does not register twice.
		// onPause undoes it with unregister(this).
		if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this))
		{
			de.greenrobot.event.EventBus.getDefault().register(this);
		}
		reload();
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// This runs on every pause, so no events arrive while the fragment is not in front.
		// onResume registers it again.
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}
}
