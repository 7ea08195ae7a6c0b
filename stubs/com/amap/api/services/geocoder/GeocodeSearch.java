// Stands in for the AMap search SDK's GeocodeSearch: answers from the place list in core.Places, code 0.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);
        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {}

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener l) { listener = l; }

    /**
     * The query's city is not used, and only names in the fixed place list match. The SDK sends
     * the query to AMap's geocoding service.
     */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> list = new ArrayList<>();
        for (String[] r : Places.byName(query.getLocationName())) {
            list.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(r[3]), Double.parseDouble(r[4])), r[1] + r[0]));
        }
        final OnGeocodeSearchListener l = listener;
        Places.post(new Runnable() {
            @Override public void run() { l.onGeocodeSearched(new GeocodeResult(list), 0); }
        });
    }

    /** The nearest place stands for the address of the point. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        String[] r = Places.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude());
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(r[1] + r[0]));
        final OnGeocodeSearchListener l = listener;
        Places.post(new Runnable() {
            @Override public void run() { l.onRegeocodeSearched(result, 0); }
        });
    }
}
