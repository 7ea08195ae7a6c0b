package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Has the same target as ActionJClickListener; both call toggleMapContainer.
 */
class ActionJSecondClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    ActionJSecondClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.toggleMapContainer();
    }
}
