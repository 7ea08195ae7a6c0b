// Stands in for the AMap SDK's UiSettings: the map draws no controls, so the settings do nothing.
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {}
    public void setZoomControlsEnabled(boolean enabled) {}
}
