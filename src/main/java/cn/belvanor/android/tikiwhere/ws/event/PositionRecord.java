package cn.belvanor.android.tikiwhere.ws.event;

import com.b.a.a.c;

import java.util.Map;

/**
 * Keys match the fields move writes: p, pc, i, ext and t.
 */
public class PositionRecord {
    @c(a = "p")
    public Point position;
    @c(a = "pc")
    public float precision;
    @c(a = "i")
    public String info;
    @c(a = "ext")
    public Map<String, String> ext;
    @c(a = "t")
    public long timestamp;
}
