/*
 * Mutable serializable latitude/longitude pair. The no-argument constructor leaves both values at
 * 0.0, so a deserializer can create the object and then fill the public fields.
 */
package cn.belvanor.android.tikiwhere.ws.event;

import java.io.Serializable;

/**
 * A map position (AMap coordinates), JSON {"lat":..,"lng":..}.
 */
public class Point implements Serializable {
    public double lat;
    public double lng;

    public Point() {
    }

    public Point(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
