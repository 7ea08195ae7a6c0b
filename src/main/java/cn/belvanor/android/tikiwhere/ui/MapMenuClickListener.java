package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to InjectedMapFragment.onMenuClick.
 */
class MapMenuClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    MapMenuClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.onMenuClick();
    }
}
