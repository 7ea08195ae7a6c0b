package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Has the same target as MapShareClickListener; both call onShareClick.
 */
class MapSecondShareClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    MapSecondShareClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.onShareClick();
    }
}
