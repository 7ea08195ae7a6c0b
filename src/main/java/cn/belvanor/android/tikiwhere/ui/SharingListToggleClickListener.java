/*
 * Click listener bound to one InjectedMapFragment when constructed. It disregards the clicked
 * view, so each click on any attached view makes one toggleSharingList call.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Forwards clicks to MapFragment.toggleSharingList.
 */
class SharingListToggleClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    SharingListToggleClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.toggleSharingList();
    }
}
