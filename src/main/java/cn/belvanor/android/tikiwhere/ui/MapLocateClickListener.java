package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to InjectedMapFragment.onLocateClick.
 */
class MapLocateClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    MapLocateClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.onLocateClick();
    }
}
