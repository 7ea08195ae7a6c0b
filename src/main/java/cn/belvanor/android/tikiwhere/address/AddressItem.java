/*
 * Serializable address record that Gson turns into and out of the JSON passed between the picker
 * screens; position stays null until it is known or looked up.
 */
package cn.belvanor.android.tikiwhere.address;

import cn.belvanor.android.tikiwhere.ws.event.Point;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Poi item
 */
public class AddressItem implements Serializable {
  @com.google.gson.annotations.SerializedName("position")
  public Point position;

  @com.google.gson.annotations.SerializedName("name")
  public String name;

  @com.google.gson.annotations.SerializedName("detailAddress")
  public String detailAddress;

  /**
   * Extra string fields keyed by name, such as "Adcode" and "District" set from input tips; the
   * map is final, so only its contents change.
   */
  @com.google.gson.annotations.SerializedName("data")
  public final Map<String, String> attributes = new HashMap<>();
}
