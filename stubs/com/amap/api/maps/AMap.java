// Stands in for the AMap SDK's map: keeps overlays, camera, map type, listeners and my-location source; no drawing.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapTouchListener { void onTouch(MotionEvent event); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10); // the SDK's default, Beijing
    private int mapType = MAP_TYPE_NORMAL;
    private OnMarkerClickListener markerClickListener;
    /**
     * This listener is kept but never called, since this stub receives no touches. The SDK calls
     * it for each touch on the map.
     */
    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;
    private OnCameraChangeListener cameraListener;
    private LocationSource locationSource;
    private Location myLocation;

    public Location getMyLocation() { return myLocation; }
    public void setLocationSource(LocationSource source) { locationSource = source; }

    /**
     * Only the location source is started or stopped, and the last non-null fix is kept. Nothing
     * is drawn, while the SDK also shows the my-location marker on the map.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) return;
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override public void onLocationChanged(Location location) {
                    if (location != null) myLocation = location;
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public CameraPosition getCameraPosition() { return camera; }
    /**
     * The camera jumps at once, as in moveCamera. The SDK's animateCamera moves the camera over
     * time and reports changes along the way before the final one.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
        postCameraChange();
    }

    /** The listener hears of a change later on the main looper, as from the real map's render thread. */
    private void postCameraChange() {
        handler.post(new Runnable() {
            @Override public void run() {
                if (cameraListener != null) {
                    cameraListener.onCameraChange(camera);
                    if (cameraListener != null) cameraListener.onCameraChangeFinish(camera);
                }
            }
        });
    }

    public int getMapType() { return mapType; }
    public void setMapType(int type) { mapType = type; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, polylines);
        polylines.add(line);
        return line;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnMapTouchListener(OnMapTouchListener l) { touchListener = l; }
    public void setOnMapClickListener(OnMapClickListener l) { clickListener = l; }

    /** The real map reports a camera change when it lays out, so a new listener hears one. */
    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraListener = l;
        if (l != null) postCameraChange();
    }

    // Test hooks: the live overlays, and user clicks and touches.
    public List<Marker> getMarkers() { return markers; }
    public List<Polyline> getPolylines() { return polylines; }
    public void performMapClick(LatLng latLng) { if (clickListener != null) clickListener.onMapClick(latLng); }
    public boolean performMarkerClick(Marker m) { return markerClickListener != null && markerClickListener.onMarkerClick(m); }
}
