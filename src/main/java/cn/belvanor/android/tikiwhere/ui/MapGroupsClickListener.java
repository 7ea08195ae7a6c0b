package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to InjectedMapFragment.onGroupsClick.
 */
class MapGroupsClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    MapGroupsClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.onGroupsClick();
    }
}
