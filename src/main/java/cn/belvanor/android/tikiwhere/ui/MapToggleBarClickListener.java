package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Has the same target as MapToggleClickListener; both call toggleMapContainer.
 */
class MapToggleBarClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    MapToggleBarClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toggleMapContainer();
    }
}
