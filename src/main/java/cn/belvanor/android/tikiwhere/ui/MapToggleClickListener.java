package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to MapFragment.toggleMapContainer.
 */
class MapToggleClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    MapToggleClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toggleMapContainer();
    }
}
