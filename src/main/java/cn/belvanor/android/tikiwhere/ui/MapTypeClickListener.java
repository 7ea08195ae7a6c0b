/*
 * Click listener bound to one InjectedMapFragment at construction. It ignores the clicked view, so
 * every view it is attached to triggers the same map-type toggle.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to MapFragment.toggleMapType.
 */
class MapTypeClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    MapTypeClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.toggleMapType();
    }
}
