// Stands in for the AMap SDK's BitmapDescriptor: keeps the resource id or the view it was made from.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    public final int resourceId;
    public final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
