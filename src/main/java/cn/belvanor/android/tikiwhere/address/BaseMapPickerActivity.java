/*
 * Map screen for choosing one destination. onCreate sets the layout, prepares the map and shows
 * the last stored location as the my-location point. In the subclass, binding the views calls
 * restoreSelection, which either shows a passed-in address and fits the camera to it and the
 * stored location, or arms tap-to-pick with reverse geocoding. Tapping the marker opens a text
 * dialog whose TextInputEvent renames the address. confirmSelection returns the address as JSON
 * under "addressJson".
 */
package cn.belvanor.android.tikiwhere.address;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belvanor.android.tikiwhere.ApplicationPreferences;
import cn.belvanor.android.tikiwhere.R;
import cn.belvanor.android.tikiwhere.event.TextInputEvent;
import cn.belvanor.android.tikiwhere.map.SharingTheme;
import cn.belvanor.android.tikiwhere.view.AddressMarkerView;
import cn.belvanor.android.tikiwhere.view.InflatedAddressMarkerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.google.gson.Gson;

public class BaseMapPickerActivity extends Activity {
  MapView mapView;

  TextView addressText;

  View confirmButton;

  ProgressBar progressBar;

  /**
   * Must be assigned before onCreate reaches initLocation; DesMapPickerActivity_ sets it before
   * calling super.onCreate.
   */
  ApplicationPreferences locationStore;

  /**
   * JSON of the address handed in by the caller, or null when the user is to pick a point on the
   * map.
   */
  String selectedJson;

  AddressMarkerView markerView;

  GeocodeSearch geocodeSearch;

  /**
   * The current address marker; it is removed before a new one is added, so only one shows at a
   * time.
   */
  Marker addressMarker;

  AddressItem selectedAddress;

  /**
   * The last stored location, fed to the map through MyLocationSource.
   */
  Location currentLocation;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // In DesMapPickerActivity_ this call assigns the view fields and runs restoreSelection before
    // the lines below use mapView.
    setContentView(R.layout.activity_destination_picker);

    mapView = (MapView) findViewById(R.id.pickerMapView);
    mapView.onCreate(savedInstanceState);
    mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
    mapView.getMap().setOnMarkerClickListener(new MarkerClickListener(this));

    // My Location
    initLocation();
  }

  @Override protected void onResume() {
    super.onResume();
    mapView.onResume();
    // Guarded because onResume runs on every return to the screen, and EventBus rejects a second
    // registration of the same subscriber.
    if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
      de.greenrobot.event.EventBus.getDefault().register(this);
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  @Override protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    de.greenrobot.event.EventBus.getDefault().unregister(this);
    mapView.onDestroy();
  }

  @Override
  public void onBackPressed() {
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  /**
   * Runs only when a last location has been stored; otherwise no my-location layer is set up and
   * currentLocation stays null.
   */
  private void initLocation() {
    if (locationStore.getLastLocationJson().exists()) {
      currentLocation = new Gson().fromJson(locationStore.getLastLocationJson().get(), Location.class);
      mapView.getMap().setLocationSource(new MyLocationSource(this));
      mapView.getMap().getUiSettings().setMyLocationButtonEnabled(false);
      mapView.getMap().setMyLocationEnabled(true);
      mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
    }
  }

  /**
   * A passed address with a position gets a marker, and the first camera change fits the view.
   * With no passed JSON, map taps pick a point and the confirm button is hidden.
   */
  public void restoreSelection() {
    if (selectedJson != null) {
      selectedAddress = new Gson().fromJson(selectedJson, AddressItem.class);
      if (selectedAddress != null && selectedAddress.position != null) {
        showAddressMarker(selectedAddress);
        mapView.getMap().setOnCameraChangeListener(new FitBoundsCameraListener(this));// 将两点置于mapView中央。
      }
    } else {
      initGeocoder();
      confirmButton.setVisibility(View.GONE);
    }
  }

  /**
   * Renders the address into a marker view and adds it as the marker's bitmap at address.position,
   * which must be non-null; it uses the first theme's line color.
   */
  protected void showAddressMarker(AddressItem address) {
    markerView = InflatedAddressMarkerView.create(this);
    markerView.bindAddress(address, SharingTheme.themes[0].lineColor);
    markerView.showMarker();
    addressMarker = mapView.getMap().addMarker(new MarkerOptions()
        .position(new LatLng(address.position.lat, address.position.lng))
        .icon(BitmapDescriptorFactory.fromView(markerView))
    );
  }

  protected void initGeocoder() {
    geocodeSearch = new GeocodeSearch(this);
    geocodeSearch.setOnGeocodeSearchListener(new RegeocodeCallback(this));
    mapView.getMap().setOnMapClickListener(new MapClickListener(this));
  }

  /**
   * Called by EventBus with the dialog's text; the marker is rebuilt because its bitmap still
   * holds the old name.
   */
  public void onEvent(TextInputEvent event) {
    // 更新MarkerView
    selectedAddress.name = event.text;
    if (addressMarker != null) {
      addressMarker.remove();
    }
    showAddressMarker(selectedAddress);
  }

  /**
   * Hides the progress bar even when no location is stored; otherwise it centers on
   * currentLocation at zoom 16.
   */
  void centerOnCurrentLocation() {
    progressBar.setVisibility(View.GONE);

    if (currentLocation != null) {
      mapView.getMap()
          .moveCamera(CameraUpdateFactory.newLatLngZoom(
              new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 16f));
    }
  }

  /**
   * Only an address with a position counts as a result; anything else finishes with
   * RESULT_CANCELED.
   */
  public void confirmSelection() {
    Intent data = new Intent();
    if (selectedAddress != null && selectedAddress.position != null) {
      data.putExtra("addressJson", new Gson().toJson(selectedAddress));
      setResult(Activity.RESULT_OK, data);
      finish();
    } else {
      setResult(Activity.RESULT_CANCELED);
      finish();
    }
  }
}
