/*
 * Lets ActiveAndroid store objects as JSON text columns. Subclasses name the Java type through
 * getDeserializedType, and null passes through unchanged both ways.
 */
package cn.belvanor.android.tikiwhere.model.serializer;

import com.activeandroid.serializer.TypeSerializer;
import com.google.gson.Gson;

public abstract class JsonSerializer extends TypeSerializer {

  @Override
  public Class<?> getSerializedType() {
    return String.class;
  }

  @Override
  public Object serialize(final Object o) {
    return o == null ? null : new Gson().toJson(o);
  }

  @Override
  public Object deserialize(Object o) {
    return o == null ? null : new Gson().fromJson((String) o, this.getDeserializedType());
  }
}
