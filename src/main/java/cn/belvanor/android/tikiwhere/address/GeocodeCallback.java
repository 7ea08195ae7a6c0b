/*
 * Completes a result tap whose address had no position. When the forward geocode returns, it stops
 * the row's progress indicator and copies the first match's coordinates into the tapped
 * AddressItem. It also fills in the detail address, then checks the row and opens the map picker
 * with the item as JSON. Zero matches or a nonzero response code show a toast instead.
 */
package cn.belvanor.android.tikiwhere.address;

import android.text.TextUtils;
import android.widget.Toast;

import cn.belvanor.android.tikiwhere.ws.event.Point;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;

class GeocodeCallback implements GeocodeSearch.OnGeocodeSearchListener {
  final AddressItemClickListener parent;

  /**
   * This is the same instance shown in the list, so the filled-in position is kept and later taps
   * skip geocoding.
   */
  final AddressItem address;

  GeocodeCallback(AddressItemClickListener parent, AddressItem address) {
    this.parent = parent;
    this.address = address;
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int responseCode) {
    // Do nothing.
  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int responseCode) {
    // Uses the listener's current selectedView, which is the row tapped last, not necessarily the
    // one this lookup started from.
    parent.selectedView.setProgressStatus(false);

    if (responseCode == 0) {// 成功
      if (geocodeResult != null
          && geocodeResult.getGeocodeAddressList() != null
          && geocodeResult.getGeocodeAddressList().size() > 0) {
        // Only the first match is used; any others are ignored.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        address.position =
            new Point(geocodeAddress.getLatLonPoint().getLatitude(),
                geocodeAddress.getLatLonPoint().getLongitude());
        // Tips set detailAddress equal to the name, so this usually replaces it with the geocoded
        // formatted address.
        if (TextUtils.isEmpty(address.detailAddress) || address.detailAddress.equals(address.name)) {
          address.detailAddress = geocodeAddress.getFormatAddress();
        }
        parent.selectedView.setChecked(true);

        // Request code 2, the same as a direct tap, so the search activity passes a confirmed pick
        // back to its caller.
        DesMapPickerActivity_.createIntentBuilder(parent.activity)
            .withSelectedAddress(address == null ? null : new Gson().toJson(address))
            .startForResult(2);
      } else {
        Toast.makeText(parent.activity, "该位置搜索失败。", Toast.LENGTH_LONG).show();
      }
    } else {
      Toast.makeText(parent.activity, "获取经纬度失败。", Toast.LENGTH_LONG).show();
    }
  }
}
