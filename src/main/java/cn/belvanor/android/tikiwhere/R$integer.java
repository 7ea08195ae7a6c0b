/*
 * Holds ids of integer resources, all type 0x0c with entries 0 to 6; each value is a handle for
 * Resources.getInteger, not the integer setting itself.
 */
package cn.belvanor.android.tikiwhere;

public final class R$integer {
    public static final int default_circle_indicator_orientation=0x7f0c0000;
    public static final int default_title_indicator_footer_indicator_style=0x7f0c0001;
    public static final int default_title_indicator_line_position=0x7f0c0002;
    public static final int default_underline_indicator_fade_delay=0x7f0c0003;
    public static final int default_underline_indicator_fade_length=0x7f0c0004;
    public static final int spb_default_interpolator=0x7f0c0005;
    public static final int spb_default_sections_count=0x7f0c0006;
}
