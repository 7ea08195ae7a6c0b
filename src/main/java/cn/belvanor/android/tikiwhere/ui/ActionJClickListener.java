package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to MapFragment.toggleMapContainer.
 */
class ActionJClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    ActionJClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.toggleMapContainer();
    }
}
