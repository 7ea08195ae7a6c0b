package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to MapFragment.moveToMyLocation.
 */
class ActionEClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    ActionEClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.moveToMyLocation();
    }
}
