// Stands in for the AMap SDK's Polyline: keeps its state; remove() takes it off its map's list.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    private int color = 0xFF000000;
    private final float width;
    private final boolean dotted;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        points = options.points;
        width = options.width;
        dotted = options.dotted;
    }

    public void remove() { owner.remove(this); }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public void setColor(int color) { this.color = color; }

    public List<LatLng> getPoints() { return points; }
    public int getColor() { return color; }
    public float getWidth() { return width; }
    public boolean isDottedLine() { return dotted; }
}
