/*
 * Holds the map fragment given at construction and calls its showDestination on every tap of the
 * view it is set on.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to MapFragment.showDestination.
 */
class DestinationClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    DestinationClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.showDestination();
    }
}
