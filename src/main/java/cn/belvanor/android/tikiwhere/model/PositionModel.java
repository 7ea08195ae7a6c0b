/*
 * Pairs a raw PositionRecord with the map coordinate drawn for it, and parses any x-message JSON
 * in the record's ext into a PositionMessage.
 */
package cn.belvanor.android.tikiwhere.model;

import cn.belvanor.android.tikiwhere.ws.event.PositionMessage;
import cn.belvanor.android.tikiwhere.ws.event.PositionRecord;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

public class PositionModel {

  public final PositionRecord record;
  /**
   * Left mutable because SharingModel.addPosition may snap it onto an earlier anchor point.
   */
  public LatLng latLng;
  public PositionMessage message;

  public PositionModel(final PositionRecord record, LatLng latLng) {
    this.record = record;
    this.latLng = latLng;
    if (record.ext != null && record.ext.containsKey("x-message")) {
      this.message = new Gson().fromJson(record.ext.get("x-message"), PositionMessage.class);
    }
  }

  public long getKey() {
    return this.record.timestamp;
  }

}
