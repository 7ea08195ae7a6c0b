// Stands in for the AMap SDK's PolylineOptions.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10;
    boolean dotted;

    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions setDottedLine(boolean dotted) { this.dotted = dotted; return this; }

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) points.add(p);
        return this;
    }
}
