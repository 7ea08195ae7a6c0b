package cn.belvanor.android.tikiwhere.address;

import cn.belvanor.android.tikiwhere.ws.event.Point;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Poi item
 */
public class AddressItem implements Serializable {
  /**
   * Stays null until a location is known; callers test it for exactly that.
   */
  @com.b.a.a.c(a = "position")
  public Point position;

  @com.b.a.a.c(a = "name")
  public String name;

  @com.b.a.a.c(a = "detailAddress")
  public String detailAddress;

  /**
   * Final and created empty, so entries can be put without a null check.
   */
  @com.b.a.a.c(a = "data")
  public final Map<String, String> attributes = new HashMap<>();
}
