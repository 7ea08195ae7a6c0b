package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to MapFragment.toggleMapType.
 */
class ActionHClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    ActionHClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.toggleMapType();
    }
}
