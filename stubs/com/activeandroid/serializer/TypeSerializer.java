// Stands in for ActiveAndroid's TypeSerializer.
package com.activeandroid.serializer;

public abstract class TypeSerializer {
    public abstract Class<?> getDeserializedType();
    public abstract Class<?> getSerializedType();
    public abstract Object serialize(Object data);
    public abstract Object deserialize(Object data);
}
