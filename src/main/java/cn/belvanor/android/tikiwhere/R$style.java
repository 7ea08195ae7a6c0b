/*
 * Holds ids of style and theme resources, used wherever Android takes a style id, for example
 * Context.setTheme. All share prefix 0x7f0e, but name order and value order diverge:
 * ActionBarTabStyle_Tiki is listed first yet holds 0x0003 while ActionBar_Solid_Tiki holds 0x0000,
 * and done_button_light (0x001e) is listed before time_label (0x001d), so a name's place in the
 * list says nothing about its number.
 */
package cn.belvanor.android.tikiwhere;

public final class R$style {
    public static final int ActionBarTabStyle_Tiki=0x7f0e0003;
    public static final int ActionBar_Solid_Tiki=0x7f0e0000;
    public static final int ActionBar_TitleTextStyle=0x7f0e0001;
    public static final int ActionBar_Transparent_Tiki=0x7f0e0002;
    public static final int ActionButton_CloseMode_Tiki=0x7f0e0004;
    public static final int AppBaseTheme=0x7f0e0005;
    public static final int AppTheme=0x7f0e0006;
    public static final int AppTheme_NoTitle=0x7f0e0007;
    public static final int DropDownListView=0x7f0e0008;
    public static final int DropDownListView_Tiki=0x7f0e0009;
    public static final int DropDownNav_Tiki=0x7f0e000a;
    public static final int MyActionBar=0x7f0e000b;
    public static final int PopupMenu=0x7f0e000c;
    public static final int PopupMenu_Tiki=0x7f0e000d;
    public static final int ProgressBar_Tiki=0x7f0e000e;
    public static final int SmoothProgressBar=0x7f0e000f;
    public static final int TextAppearance_TabPageIndicator=0x7f0e0010;
    public static final int Theme_PageIndicatorDefaults=0x7f0e0011;
    public static final int Theme_SmoothProgressBarDefaults=0x7f0e0012;
    public static final int Theme_Tiki=0x7f0e0013;
    public static final int Theme_Tiki_Core=0x7f0e0014;
    public static final int Theme_Tiki_Widget=0x7f0e0015;
    public static final int TitleBarTextColor=0x7f0e0016;
    public static final int Transparent=0x7f0e0017;
    public static final int Widget=0x7f0e0018;
    public static final int Widget_IconPageIndicator=0x7f0e0019;
    public static final int Widget_TabPageIndicator=0x7f0e001a;
    /**
     * ampm_label here is a style id, 0x7f0e001b, distinct from the view id R$id.ampm_label at
     * 0x7f0b00d5; the same name in two classes gives two resources of different types.
     */
    public static final int ampm_label=0x7f0e001b;
    public static final int day_of_week_label_condensed=0x7f0e001c;
    public static final int done_button_light=0x7f0e001e;
    public static final int time_label=0x7f0e001d;
    public static final int time_label_thin=0x7f0e001f;
}
