/*
 * Gson-mapped record of one position. It uses the same short keys p, pc, i, ext and t that
 * ClientEvent.move writes.
 */
package cn.belvanor.android.tikiwhere.ws.event;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PositionRecord {
    @SerializedName("p")
    public Point position;
    @SerializedName("pc")
    public float precision;
    @SerializedName("i")
    public String info;
    @SerializedName("ext")
    public Map<String, String> ext;
    @SerializedName("t")
    public long timestamp;
}
