/*
 * Keeps the AMap overlays for one sharing in step with its SharingModel: a route polyline, a
 * current-position marker for other users' sharings, a dotted line and a marker for the
 * destination, and a label for the newest text message. updateMap redraws only when the model's
 * last event time differs from the one last drawn. It reuses existing map objects where it can and
 * removes them when their data disappears. setShowDestination resets the stored time so the next
 * updateMap redraws. updateMap and clearOverlays are both synchronized on the overlay, so a redraw
 * and a clear never interleave.
 */
package cn.belvanor.android.tikiwhere.map;

import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.address.AddressItem;
import cn.belvanor.android.tikiwhere.view.InflatedAddressMarkerView;
import cn.belvanor.android.tikiwhere.view.InflatedLabelView;
import cn.belvanor.android.tikiwhere.view.AddressMarkerView;
import cn.belvanor.android.tikiwhere.view.LabelView;
import cn.belvanor.android.tikiwhere.model.PositionModel;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.model.UserModel;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SharingOverlay {

    /**
     * True for the user's own sharing: no current-position marker is drawn, and getTheme always
     * returns theme 0.
     */
    private boolean isOwn = true;
    public final UserModel user;
    /**
     * Read on every update; setting it to null makes the next updateMap remove every overlay.
     */
    public SharingModel sharing;
    private Marker currentMarker;
    private Polyline routeLine;
    private Marker destinationMarker;
    private Polyline destinationLine;

    /**
     * Label marker for the newest text message. messageKey holds that message's key; it starts at
     * 0 and is only ever raised, so an older message never replaces a newer one.
     */
    private Marker messageMarker;
    private long messageKey;

    public boolean isOwn() {
        return isOwn;
    }

    public SharingOverlay(UserModel user, SharingModel sharing, boolean isOwn) {
        this.user = user;
        this.sharing = sharing;
        this.isOwn = isOwn;
    }

    /**
     * Own sharings and a missing model use the default palette entry; received sharings keep the
     * theme stored on their model.
     */
    public SharingTheme getTheme() {
        if (isOwn || sharing == null) {
            return SharingTheme.themes[0];
        } else {
            return sharing.sharingUiTheme;
        }
    }

    /**
     * Returns true only when the model's event time changed and the overlays were rebuilt. Callers
     * can use this to decide whether to refresh anything else tied to the position.
     */
    public synchronized boolean updateMap(MapView mapView) {
        boolean positionUpdated = false;
        if (sharing == null) {
            clearOverlays();
        } else if (lastEventTime != sharing.lastEventReceiveAt) {
            positionUpdated = true;
            lastEventTime = sharing.lastEventReceiveAt;
            LinkedList<LatLng> latLngs = sharing.getLatLngs();
            // An empty track removes everything, including the destination and message overlays.
            if (latLngs.size() == 0) {
                clearOverlays();
            } else {
                // An existing polyline only gets its points replaced, so the map object is created
                // once per non-empty track.
                if (routeLine != null) {
                    routeLine.setPoints(latLngs);
                } else {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.width(mapView.getResources().getDimension(R.dimen.route_width));
                    polylineOptions.addAll(latLngs);
                    routeLine = mapView.getMap().addPolyline(polylineOptions);
                }
                routeLine.setColor(getTheme().lineColor);

                AddressItem destinationAddress = sharing.destinationAddress;
                // Without a token, the current marker and the destination line are neither created
                // nor updated on this pass.
                if (latLngs.size() > 0 && sharing.token != null) {
                    LatLng lastLocation = latLngs.getLast();
                    if (!isOwn) {
                        // 标记当前位置
                        if (currentMarker == null) {
                            currentMarker = mapView.getMap().addMarker(new MarkerOptions());
                            currentMarker.setObject(sharing);
                        }
                        // The icon is re-set on every redraw, so it switches between the stop and
                        // normal icons as isStop changes.
                        currentMarker.setIcon(BitmapDescriptorFactory.fromResource(sharing.isStop ? getTheme().stopIcon : getTheme().normalIcon));
                        currentMarker.setPosition(lastLocation);
                    }

                    // 绘制目的地连线
                    if (destinationAddress != null && showDestination) {
                        List<LatLng> line = new ArrayList<LatLng>(2);
                        line.add(lastLocation);
                        line.add(new LatLng(destinationAddress.position.lat, destinationAddress.position.lng));
                        if (destinationLine != null) {
                            destinationLine.setPoints(line);
                        } else {
                            PolylineOptions polylineOptions = new PolylineOptions();
                            polylineOptions.width(mapView.getResources().getDimension(R.dimen.route_width_dotted));
                            polylineOptions.setDottedLine(true);
                            polylineOptions.addAll(line);
                            destinationLine = mapView.getMap().addPolyline(polylineOptions);
                        }
                        destinationLine.setColor(0xAFAAAAAA);
                    } else if (destinationLine != null) {
                        destinationLine.remove();
                        destinationLine = null;
                    }
                }

                if (showDestination) {
                    // A moved or cleared destination drops the old marker.
                    if (destinationMarker != null && (destinationAddress == null || !destinationMarker.getPosition().equals(
                            new LatLng(destinationAddress.position.lat, destinationAddress.position.lng)))) {
                        destinationMarker.remove();
                        destinationMarker = null;
                    }
                    // The marker is an inflated view rendered to a bitmap and tinted with the
                    // theme's line colour. It is rebuilt only after the block above dropped it, so
                    // a destination at the same position keeps its existing icon.
                    if (destinationAddress != null && destinationMarker == null) {
                        AddressMarkerView addressMarkerView = InflatedAddressMarkerView.create(mapView.getContext());
                        addressMarkerView.bindAddress(destinationAddress, getTheme().lineColor);
                        destinationMarker = mapView.getMap().addMarker(new MarkerOptions()
                                .position(new LatLng(destinationAddress.position.lat, destinationAddress.position.lng))
                                .icon(BitmapDescriptorFactory.fromView(addressMarkerView)));
                    }

                    // Only the last position that carries a message is considered; earlier
                    // messages are never drawn.
                    LinkedList<PositionModel> posContainsMsg = sharing.getPositionModelsWithMsg();
                    if (posContainsMsg.size() > 0) {
                        PositionModel msgPos = posContainsMsg.getLast();
                        long key = msgPos.getKey();
                        // Example: messageKey 5 and key 7 removes the old label, builds a new one
                        // and stores 7. Key 5 just moves the existing label, and key 3 is ignored.
                        if (messageMarker != null && messageKey < key) {
                            messageMarker.remove();
                            messageMarker = null;
                        }
                        if (messageKey <= key) {
                            if (messageMarker == null) {
                                // Only TEXT messages get a label. For other types no marker is
                                // built and messageKey stays unchanged.
                                switch (msgPos.message.type) {
                                    case "TEXT":
                                        LabelView labelView = InflatedLabelView.create(mapView.getContext());
                                        labelView.setLabelText(msgPos.message.data);
                                        messageMarker = mapView.getMap().addMarker(new MarkerOptions()
                                                .position(msgPos.latLng)
                                                .icon(BitmapDescriptorFactory.fromView(labelView)));
                                        messageKey = msgPos.getKey();
                                        break;
                                }
                            } else {
                                messageMarker.setPosition(msgPos.latLng);
                            }
                        }
                    }
                } else if (!showDestination) {
                    if (destinationMarker != null) {
                        destinationMarker.remove();
                        destinationMarker = null;
                    }
                    if (destinationLine != null) {
                        destinationLine.remove();
                        destinationLine = null;
                    }

                    if (messageMarker != null) {
                        messageMarker.remove();
                        messageMarker = null;
                    }
                }
            }
        }
        return positionUpdated;
    }

    /**
     * Event time of the model as last drawn; 0 forces a redraw on the next updateMap unless the
     * model's own time is also 0.
     */
    private long lastEventTime;

    /**
     * Each overlay is removed from the map and its field nulled, so the next redraw recreates it.
     * lastEventTime and messageKey are left as they are, so updateMap redraws only after a new
     * event or a setShowDestination call.
     */
    public synchronized void clearOverlays() {
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
        if (currentMarker != null) {
            currentMarker.remove();
            currentMarker = null;
        }
        if (destinationMarker != null) {
            destinationMarker.remove();
            destinationMarker = null;
        }
        if (destinationLine != null) {
            destinationLine.remove();
            destinationLine = null;
        }
        if (messageMarker != null) {
            messageMarker.remove();
            messageMarker = null;
        }
    }

    /**
     * Defaults to false, so destination and message overlays are hidden until enabled.
     */
    private boolean showDestination;

    /**
     * Zeroing lastEventTime makes the next updateMap apply the new setting even if no event has
     * arrived since the last draw.
     */
    public void setShowDestination(boolean showDestination) {
        this.showDestination = showDestination;
        lastEventTime = 0;
    }

    /**
     * Animates the camera to the newest track point at zoom level 16. It does nothing when there
     * is no model, no view or no points.
     */
    public void zoomToLatest(MapView mapView) {
        if (sharing != null && mapView != null) {
            LinkedList<LatLng> latLngs = sharing.getLatLngs();
            if (latLngs.size() > 0) {
                LatLng lastLatLng = latLngs.getLast();
                mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 16));
            }
            if (currentMarker != null) {
            }
        }
    }

}
