/*
 * Handles a tap on a search result. It first clears the check and progress marks of the previously
 * tapped row. If the item's position is known, it opens the map picker with the item as JSON at
 * once; otherwise it starts an asynchronous geocode lookup whose callback fills in the position
 * and opens the picker later.
 */
package cn.belvanor.android.tikiwhere.address;

import android.view.View;
import android.widget.AdapterView;

import cn.belvanor.android.tikiwhere.view.AddressItemView;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.google.gson.Gson;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
  final AddressSearchActivity activity;

  /**
   * The last tapped row; GeocodeCallback reads it to update progress and check state when the
   * lookup returns.
   */
  AddressItemView selectedView;

  AddressItemClickListener(AddressSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (selectedView != null) {
      selectedView.setChecked(false);
      selectedView.setProgressStatus(false);
    }
    selectedView = (AddressItemView) view;
    AddressItem item = selectedView.getAddress();
    if (item.position == null) {// 如果Position未知，使用GeocodeSearch进行搜索定位
      selectedView.setProgressStatus(true);
      GeocodeSearch geocodeSearch = new GeocodeSearch(activity);
      geocodeSearch.setOnGeocodeSearchListener(new GeocodeCallback(this, item));
      // Queries by the item's name, narrowed by its "Adcode" attribute.
      GeocodeQuery query = new GeocodeQuery(item.name, item.attributes.get("Adcode"));
      geocodeSearch.getFromLocationNameAsyn(query);
    } else {
      selectedView.setChecked(true);
      // Request code 2 makes AddressSearchActivity pass a RESULT_OK answer back to its own caller.
      DesMapPickerActivity_.createIntentBuilder(activity)
          .withSelectedAddress(item == null ? null : new Gson().toJson(item))
          .startForResult(2);
    }
  }
}
