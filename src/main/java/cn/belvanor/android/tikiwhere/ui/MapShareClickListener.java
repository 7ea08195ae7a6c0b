package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to InjectedMapFragment.onShareClick.
 */
class MapShareClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    MapShareClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.onShareClick();
    }
}
