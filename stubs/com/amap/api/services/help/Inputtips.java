// Stands in for the AMap search SDK's Inputtips: tips are the places in core.Places whose name holds the keyword.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener { void onGetInputtips(List<Tip> tips, int code); }

    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) { this.listener = listener; }

    /** The city is not used: the list is small and the app asks nationwide. */
    public void requestInputtips(String keyword, String city) throws AMapException {
        final List<Tip> tips = new ArrayList<>();
        for (String[] r : Places.byName(keyword)) tips.add(new Tip(r[0], r[1], r[2]));
        Places.post(new Runnable() {
            @Override public void run() { listener.onGetInputtips(tips, 0); }
        });
    }
}
