/*
 * Shows a map with the user's position and the sharings held in SharingRegistry, and drives the
 * buttons around it. Views are bound by a subclass that then calls initMapView, which wires the
 * map, a location source and a sharing list into the container. While the fragment is resumed, a
 * Timer calls refreshSharings every second to drop expired own and received sharings, and EventBus
 * location events are forwarded to the map through the listener the map handed to the location
 * source. The remaining package-private methods are the actions behind the buttons: camera moves,
 * map type, the sharing-list toggle and the message dialog.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.app.Fragment;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.belvanor.android.core.util.ServerClock;
import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.SharingRegistry;
import cn.belvanor.android.tikiwhere.TikiApplication;
import cn.belvanor.android.tikiwhere.event.LocationEvent;
import cn.belvanor.android.tikiwhere.model.SharingModel;
import cn.belvanor.android.tikiwhere.view.InflatedSharingListView;
import cn.belvanor.android.tikiwhere.view.SharingListView;
import cn.belvanor.android.tikiwhere.ws.event.PositionRecord;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;

public class MapFragment extends Fragment {

    private static Logger log = org.slf4j.LoggerFactory.getLogger(MapFragment.class);
    /**
     * Package-private like the view fields below so the subclass can assign them during injection.
     */
    ApplicationPreferences sessionManager;
    MapView mapView;
    ViewGroup sharingListContainer;
    View infoPanel;
    View messageButton;
    Button myLocationButton;
    Button destinationButton;
    /**
     * Set by the map when it activates the location source and cleared on deactivate; while null,
     * location events are ignored.
     */
    OnLocationChangedListener locationListener;
    SharingListView sharingListView;
    /**
     * One timer, and so one background thread, for the fragment's whole life; after onDestroy
     * cancels it, no task can be scheduled on it again.
     */
    private Timer refreshTimer = new Timer();
    /**
     * Recreated on every resume, because a cancelled TimerTask cannot be scheduled a second time.
     */
    private TimerTask refreshTask;
    /**
     * Set to false after the first invalidation and never reset, so invalidateMapOnce invalidates
     * at most once per fragment instance.
     */
    private transient boolean firstDraw = true;


    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshTimer.cancel();
        try {
            // A failure here is logged and swallowed, so the rest of destruction still completes.
            mapView.onDestroy();
        } catch (Exception e) {
            log.error("mapView Destroy fail", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only while resumed; onPause unregisters, so no location events arrive
        // in the background.
        de.greenrobot.event.EventBus.getDefault().register(this);
        mapView.onResume();
        // Runs once directly; the timer then fires again right away (delay 0) and every 1000 ms
        // after. Fixed-rate scheduling makes up for late runs with quicker catch-up runs.
        refreshSharings();
        refreshTask = createRefreshTask();
        refreshTimer.scheduleAtFixedRate(refreshTask, 0, 1000); // refresh every 1s
    }

    @Override
    public void onPause() {
        super.onPause();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        mapView.onPause();

        // Only the task is cancelled, not the timer, so the next onResume can schedule a fresh
        // task on the same timer.
        refreshTask.cancel();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        log.info("onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log.info("onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.info("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onEvent(LocationEvent event) {
        // Pushes a fix only when it differs from the map's current one by timestamp: an event
        // whose time equals the shown location's time is dropped, which avoids re-pushing the same
        // fix.
        if (locationListener != null) {
            if (mapView.getMap().getMyLocation() == null
                    || mapView.getMap().getMyLocation().getTime() != event.location.getTime()) {
                locationListener.onLocationChanged(event.location);
                hideInfoPanel();
            }
        }
    }

    /*
     * 删除点超过时间的分享
     */
    private void removeExpiredSubscriptions() {
        for (SharingModel model : SharingRegistry.getReceivedSharings()) {
            // A sharing is expired once expiredAt is strictly before server time, so expiredAt
            // equal to now is kept until the next tick.
            if (model.expiredAt < ServerClock.now()) {
                System.out.println("RemoveSubscribeSharing:" + model.token + ":" + model.expiredAt + ":" + ServerClock.now());
                SharingRegistry.removeReceivedSharing(model.token);
            }
        }
    }

    private void removeExpiredMySharings() {
        for (SharingModel model : SharingRegistry.getSharings()) {
            if (model.expiredAt < ServerClock.now()) {
                log.info("RemoveMySharing:" + model.token + ":" + model.expiredAt + ":" + ServerClock.now());
                SharingRegistry.removeSharing(model.token);
            }
        }
        // Runs after pruning so the button reflects the sharings that are left.
        updateMessageButton();
    }

    private void updateMessageButton() {
        // The message button is shown only while at least one own sharing exists.
        if (SharingRegistry.getSharings().size() > 0) {
            messageButton.setVisibility(View.VISIBLE);
        } else {
            messageButton.setVisibility(View.GONE);
        }
    }

    private void initMap() {
        // No saved state is passed, so the map always starts fresh.
        mapView.onCreate(null);
        mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                // Returning false leaves the click unconsumed after the info window is shown.
                return false;
            }
        });
        mapView.getMap().setOnMapTouchListener(new AMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent motionEvent) {
                System.out.print("\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0donTouch\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d\uff0d");
                // Any touch on the map returns the location button to its unselected look, and the
                // destination button too when the selected sharing has a destination, undoing the
                // selected state set by moveToMyLocation and showDestination.
                myLocationButton.setBackgroundResource(R.drawable.btn_location);
                SharingModel model = null;
                if (sharingListView != null)
                    model = sharingListView.getSelectedSharing();
                if (model != null && model.destinationAddress != null) {
                    destinationButton.setBackgroundResource(R.drawable.btn_destination);
                }

            }
        });


        // move to the last saved location while no fix is available
        if (sessionManager.getLastLocationJson().exists()) {
            // The saved location is stored as JSON and read back with Gson into a Location; the
            // camera moves there at zoom 16 only if the map has no fix yet.
            Location location = new com.google.gson.Gson().fromJson(sessionManager.getLastLocationJson().get(), Location.class);
            if (mapView.getMap().getMyLocation() == null) {
                mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
            }
        }
    }

    // Init myLocation
    private void initLocationSource() {

        // The map calls activate with its own listener once my-location is enabled; onEvent then
        // feeds fixes through that listener, so positions come from the app's events, not from a
        // built-in provider.
        mapView.getMap().setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                locationListener = onLocationChangedListener;
            }

            @Override
            public void deactivate() {
                locationListener = null;
            }
        });

        // Built-in my-location and zoom controls are off; the fragment's own buttons take their
        // place.
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(false);

        mapView.getMap().setMyLocationEnabled(true);

        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
    }

    private void onInitDone() {
    }

    void initMapView() {
        // initMap calls mapView.onCreate, which has to run before the map is handed to
        // sharingListView.
        initMap();
        initLocationSource();
        // Clearing first leaves exactly one sharing list in the container even if setup runs
        // again.
        sharingListContainer.removeAllViews();
        sharingListView = InflatedSharingListView.create(getActivity());
        sharingListView.setMapView(mapView);
        sharingListContainer.addView(sharingListView);

        onInitDone();
    }

    void refreshSharings() {
        // Own sharings are pruned first, then received ones, then one invalidation is requested;
        // called on resume and on every timer tick.
        removeExpiredMySharings();
        removeExpiredSubscriptions();
        invalidateMapOnce();
    }

    void invalidateMapOnce() {
        if (firstDraw) {
            firstDraw = false;
            mapView.invalidate();
        }
    }

    void hideInfoPanel() {
        infoPanel.setVisibility(View.GONE);
    }

    private TimerTask createRefreshTask() {
        // run calls refreshSharings by dynamic dispatch, so an override in a subclass decides
        // which thread does the work.
        return new TimerTask() {
            @Override
            public void run() {
                refreshSharings();
            }
        };
    }

    void moveToMyLocation() {
        MobclickAgent.onEvent(getActivity(), "btn_my_location");
        // The button turns selected even when there is no fix; the camera moves to zoom 16 only
        // when the map has a location.
        myLocationButton.setBackgroundResource(R.drawable.btn_location_select);
        if (mapView.getMap().getMyLocation() != null)
            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mapView.getMap().getMyLocation().getLatitude(), mapView.getMap().getMyLocation().getLongitude()), 16));
    }

    void showDestination() {
        SharingModel model = sharingListView.getSelectedSharing();
        // Acts only when a sharing is selected and it has a destination; otherwise nothing
        // changes.
        if (model != null && model.destinationAddress != null) {
            destinationButton.setBackgroundResource(R.drawable.btn_destination_select);
            moveCameraToDestination(model);
        }
    }

    void zoomToFitAll() {
        List<SharingModel> sharingModels = sharingListView.getSharingModels();

        final Location myLocation = mapView.getMap().getMyLocation();
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        // Counts the points added: the user's fix plus each sharing with a last position record.
        int markerCount = 0;

        if (myLocation != null) {
            markerCount++;
            boundsBuilder.include(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
        }

        for (SharingModel model : sharingModels) {
            PositionRecord pr = model.getLastPositionRecord();
            if (pr != null) {
                markerCount++;
                boundsBuilder.include(new LatLng(pr.position.lat, pr.position.lng));
            }
        }
        // The camera moves only for two or more points. For example, a fix plus one positioned
        // sharing gives 2 and the view fits both, while no fix and one sharing gives 1 and nothing
        // moves.
        if (markerCount > 1) {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),
                    (int) getResources().getDimension(R.dimen.zoom_map_fitall_padding)));
        }
    }

    void toggleMapType() {
        if (mapView.getMap().getMapType() == AMap.MAP_TYPE_SATELLITE) {
            mapView.getMap().setMapType(AMap.MAP_TYPE_NORMAL);
        } else {
            mapView.getMap().setMapType(AMap.MAP_TYPE_SATELLITE);
        }
    }

    private void moveCameraToDestination(SharingModel model) {
        // The analytics event is recorded even when there is no position record and the camera
        // stays put.
        MobclickAgent.onEvent(TikiApplication.getInstance(), "btn_show_destination");
        PositionRecord lastPositionRecord = model.getLastPositionRecord();
        if (lastPositionRecord != null) {
            LatLng position = new LatLng(lastPositionRecord.position.lat, lastPositionRecord.position.lng);
            LatLng destination = new LatLng(model.destinationAddress.position.lat, model.destinationAddress.position.lng);
            int padding = (int) getResources().getDimension(R.dimen.zoom_map_fitall_padding);
            // Fits the camera to the sharing's last position and its destination, with the same
            // padding as zoomToFitAll.
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder()
                            .include(position).include(destination).build(),
                    padding));
        }
    }

    void showMessageDialog() {
        InjectedSendMessageDialog.builder().build().show(getFragmentManager(), "msg_dialog");
    }

    void toggleSharingList() {
        // A height of 0 means collapsed; the height flips between 0 and WRAP_CONTENT. The layout
        // params are changed in place, so requestLayout is needed for the change to show.
        if (sharingListContainer.getLayoutParams().height == 0) {
            sharingListContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            sharingListContainer.requestLayout();
        } else {
            sharingListContainer.getLayoutParams().height = 0;
            sharingListContainer.requestLayout();
        }
    }

}
