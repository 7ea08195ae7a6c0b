/*
 * Holds ids of raw resources, read as byte streams through Resources.openRawResource. All 18 share
 * prefix 0x7f06 with entries 0x0000 to 0x0011 in name order, and sixteen of them form _full and
 * _summary pairs with adjacent values, the summary one higher.
 */
package cn.belvanor.android.tikiwhere;

public final class R$raw {
    public static final int asl_20_full=0x7f060000;
    public static final int asl_20_summary=0x7f060001;
    public static final int bsd3_full=0x7f060002;
    public static final int bsd3_summary=0x7f060003;
    public static final int ccand_30_full=0x7f060004;
    public static final int ccand_30_summary=0x7f060005;
    public static final int gpl_20_full=0x7f060006;
    public static final int gpl_20_summary=0x7f060007;
    public static final int gpl_30_full=0x7f060008;
    public static final int gpl_30_summary=0x7f060009;
    public static final int isc_full=0x7f06000a;
    public static final int isc_summary=0x7f06000b;
    public static final int lgpl_21_full=0x7f06000c;
    public static final int lgpl_21_summary=0x7f06000d;
    public static final int mit_full=0x7f06000e;
    public static final int mit_summary=0x7f06000f;
    public static final int notices=0x7f060010;
    public static final int terms=0x7f060011;
}
