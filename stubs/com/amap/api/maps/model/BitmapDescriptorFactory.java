// Stands in for the AMap SDK's BitmapDescriptorFactory: nothing is drawn, the source is kept.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(resourceId, null); }
    public static BitmapDescriptor fromView(View view) { return new BitmapDescriptor(0, view); }
}
