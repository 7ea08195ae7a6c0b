/*
 * Click listener tied to a single InjectedMapFragment. It ignores which view was clicked, so every
 * view it is set on makes the same moveToMyLocation call.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to MapFragment.moveToMyLocation.
 */
class MyLocationClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    MyLocationClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.moveToMyLocation();
    }
}
