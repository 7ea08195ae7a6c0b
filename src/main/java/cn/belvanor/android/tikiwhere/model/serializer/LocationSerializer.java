/*
 * Stores android.location.Location values as JSON strings through JsonSerializer.
 */
package cn.belvanor.android.tikiwhere.model.serializer;

import android.location.Location;

public class LocationSerializer extends JsonSerializer {

  @Override
  public Class<?> getDeserializedType() {
    return Location.class;
  }
}
