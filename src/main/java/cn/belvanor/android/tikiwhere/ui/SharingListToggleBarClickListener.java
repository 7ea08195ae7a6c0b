/*
 * Holds one InjectedMapFragment set at construction and ignores the clicked view. Any view it is
 * attached to therefore drives the same sharing-list toggle, and two clicks from either listener
 * toggle twice.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.view.View;

/**
 * Has the same target as SharingListToggleClickListener; both call toggleSharingList.
 */
class SharingListToggleBarClickListener implements View.OnClickListener {
    final InjectedMapFragment owner;

    SharingListToggleBarClickListener(InjectedMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.toggleSharingList();
    }
}
