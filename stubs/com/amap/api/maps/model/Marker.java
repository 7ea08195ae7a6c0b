// Stands in for the AMap SDK's Marker: keeps its state; remove() takes it off its map's list.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        position = options.position;
        icon = options.icon;
    }

    public void remove() { owner.remove(this); }
    public void setPosition(LatLng position) { this.position = position; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void setObject(Object object) { this.object = object; }
    /**
     * This only sets a flag. The SDK's showInfoWindow draws the marker's info window on the map.
     */
    public void showInfoWindow() { infoWindowShown = true; }

    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }
    public Object getObject() { return object; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
}
