/*
 * Adds view binding and main-thread hand-off on top of the map fragment. During onCreate it builds
 * the preferences object and registers itself with a private notifier. Once the view exists,
 * onViewCreated fires that notifier, so onViewChanged looks up each widget, attaches click
 * listeners and finally starts map setup. The overrides of the refresh, invalidate, location and
 * info-panel methods post the superclass work to the main looper, so the refresh timer thread and
 * event delivery can call them from any thread.
 */
package cn.belvanor.android.tikiwhere.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.LocationEvent;

import com.amap.api.maps.MapView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedMapFragment extends MapFragment
    implements HasViews, OnViewChangedListener {

  private View rootView;
  /**
   * Private notifier that only this fragment registers with, so view-change callbacks reach this
   * instance and no other listener.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  // timer callbacks run off the UI thread, so UI work is posted to the main looper
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes injectionHelper the current notifier and returns the previous one, so
    // the registration inside initSession lands on this fragment's notifier; the last step puts
    // the previous notifier back.
    OnViewChangedNotifier guard = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    this.initSession(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(guard);
  }

  @Override
  public View findViewById(int id) {
    // Returns null until onCreateView has stored the root view, so a lookup made too early finds
    // nothing instead of throwing.
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // The superclass chain ends in the platform Fragment, whose default returns null, so the
    // layout is normally inflated here; attachToRoot is false because the framework adds the
    // returned view to the container itself.
    rootView = super.onCreateView(layoutInflater,container, savedInstanceState);
    if (rootView == null) {
      rootView = layoutInflater.inflate(R.layout.map_fragment, container, false);
    }
    return rootView;
  }

  private void initSession(Bundle savedInstanceState) {
    // Must be set before initMapView runs, because map setup reads the last saved location from
    // it.
    sessionManager = new ApplicationPreferences(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Passes this fragment as the holder, so every lookup in onViewChanged goes through
    // findViewById and rootView.
    injectionHelper.notifyViewChanged(this);
  }

  public static MapFragmentBuilder builder() {
    return new MapFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews holder) {
    // All fields are assigned before any listener or initMapView runs; an id missing from the
    // layout leaves its field null.
    destinationButton = (Button) holder.findViewById(R.id.destination_button);
    messageButton = holder.findViewById(R.id.placeholder);
    mapView = (MapView) holder.findViewById(R.id.map_view);
    sharingListContainer = (ViewGroup) holder.findViewById(R.id.map);
    infoPanel = holder.findViewById(R.id.map_info_panel_container);
    myLocationButton = (Button) holder.findViewById(R.id.my_location_button);
    // Each listener is attached only when its view was found, so a layout without that view skips
    // it.
    if (messageButton != null) {
      messageButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showMessageDialog();
        }
      });
    }
    View viewById = holder.findViewById(R.id.zoom_map_fit_button);
    if (viewById != null) {
      viewById.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          zoomToFitAll();
        }
      });
    }
    viewById = holder.findViewById(R.id.action_h);
    if (viewById != null) {
      viewById.setOnClickListener(new MapTypeClickListener(this));
    }
    viewById = holder.findViewById(R.id.action_j);
    if (viewById != null) {
      viewById.setOnClickListener(new SharingListToggleClickListener(this));
    }
    viewById = holder.findViewById(R.id.action_j_second);
    if (viewById != null) {
      viewById.setOnClickListener(new SharingListToggleBarClickListener(this));
    }
    if (myLocationButton != null) {
      myLocationButton.setOnClickListener(new MyLocationClickListener(this));
    }
    if (destinationButton != null) {
      destinationButton.setOnClickListener(new DestinationClickListener(this));
    }
    // Runs last: initMapView uses mapView, sharingListContainer and the buttons assigned above.
    this.initMapView();
  }

  @Override
  public void invalidateMapOnce() {
    // Even on the main thread the invalidation is deferred to a later message, which keeps it off
    // the timer thread that drives refreshSharings.
    mainHandler.post(new InvalidateMapRunnable(this));
  }

  @Override
  public void onEvent(LocationEvent event) {
    // EventBus calls onEvent on the thread that posted the event, so the map update is moved to
    // the main looper here.
    mainHandler.post(new LocationRunnable(this, event));
  }

  /**
   * Package-private bridges that let other classes in this package reach the superclass behaviour
   * that the overrides in this class hide.
   */
  void deliverLocationEvent(LocationEvent event) {
    super.onEvent(event);
  }

  void invalidateMapNow() {
    super.invalidateMapOnce();
  }

  @Override
  public void hideInfoPanel() {
    // Qualified super inside the lambda runs the superclass body, not this override, so posting
    // does not loop back here.
    mainHandler.post(() -> InjectedMapFragment.super.hideInfoPanel());
  }

  @Override
  public void refreshSharings() {
    mainHandler.post(() -> InjectedMapFragment.super.refreshSharings());
  }

}
