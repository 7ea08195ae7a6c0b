/*
 * Collects, for each custom view, an array of attribute ids and the index constants that Android's
 * styled-attribute lookup needs. Passing one of the int[] arrays to Context.obtainStyledAttributes
 * yields a TypedArray whose entries follow that array's order, and the matching Group_attr
 * constant is the index to read from it. Arrays and constants are declared separately, so each
 * constant must equal its attribute's position in the array declared just above it; inserting,
 * removing or reordering an array entry shifts every later index. Indices are local to each group,
 * so a shared attribute such as fl_theme sits at different positions in different groups.
 */
package cn.belvanor.android.core;

/**
 * Every member is public static final, so callers read them as Styleable.Name without creating an
 * instance.
 */
public final class Styleable {
  // ProgressWheel
  public static final int[] ProgressWheel = {
      R.attr.pw_text, R.attr.pw_textColor, R.attr.pw_textSize, 
      R.attr.pw_barColor, R.attr.pw_rimColor, R.attr.pw_rimWidth, 
      R.attr.pw_spinSpeed, R.attr.pw_delayMillis, R.attr.pw_circleColor, 
      R.attr.pw_radius, R.attr.pw_barWidth, R.attr.pw_barLength, 
      R.attr.pw_contourColor, R.attr.pw_contourSize
  };
  /**
   * ProgressWheel has fourteen entries, so valid indices run from 0x00 to 0x0d. For example,
   * reading index ProgressWheel_pw_barWidth (0x0a, which is 10) from the TypedArray returns the
   * value for the eleventh array entry, R.attr.pw_barWidth.
   */
  public static final int ProgressWheel_pw_text = 0x00000000;
  public static final int ProgressWheel_pw_textColor = 0x00000001;
  public static final int ProgressWheel_pw_textSize = 0x00000002;
  public static final int ProgressWheel_pw_barColor = 0x00000003;
  public static final int ProgressWheel_pw_rimColor = 0x00000004;
  public static final int ProgressWheel_pw_rimWidth = 0x00000005;
  public static final int ProgressWheel_pw_spinSpeed = 0x00000006;
  public static final int ProgressWheel_pw_delayMillis = 0x00000007;
  public static final int ProgressWheel_pw_circleColor = 0x00000008;
  public static final int ProgressWheel_pw_radius = 0x00000009;
  public static final int ProgressWheel_pw_barWidth = 0x0000000a;
  public static final int ProgressWheel_pw_barLength = 0x0000000b;
  public static final int ProgressWheel_pw_contourColor = 0x0000000c;
  public static final int ProgressWheel_pw_contourSize = 0x0000000d;
  
  //FlatTextView
  public static final int[] fl_FlatTextView = {
    R.attr.fl_borderWidth, R.attr.fl_cornerRadius, R.attr.fl_fontExtension,
    R.attr.fl_fontFamily, R.attr.fl_fontWeight, R.attr.fl_theme, R.attr.fl_textColor,
    R.attr.fl_backgroundColor, R.attr.fl_customBackgroundColor
};
  /**
   * fl_FlatTextView has nine entries, indexed 0 through 8. fl_fontExtension sits at 2 here, after
   * fl_borderWidth and fl_cornerRadius.
   */
  public static final int fl_FlatTextView_fl_borderWidth = 0x00000000;
  public static final int fl_FlatTextView_fl_cornerRadius = 0x00000001;
  public static final int fl_FlatTextView_fl_fontExtension = 0x00000002;
  public static final int fl_FlatTextView_fl_fontFamily = 0x00000003;
  public static final int fl_FlatTextView_fl_fontWeight = 0x00000004;
  public static final int fl_FlatTextView_fl_theme = 0x00000005;
  public static final int fl_FlatTextView_fl_textColor = 0x00000006;
  public static final int fl_FlatTextView_fl_backgroundColor = 0x00000007;
  public static final int fl_FlatTextView_fl_customBackgroundColor = 0x00000008;
  
  //FlatEditText
  public static final int[] fl_FlatEditText = {
    R.attr.fl_borderWidth, R.attr.fl_cornerRadius, R.attr.fl_fontExtension,
    R.attr.fl_fontFamily, R.attr.fl_fontWeight, R.attr.fl_textAppearance, R.attr.fl_theme,
    R.attr.fl_fieldStyle
};
  /**
   * fl_textAppearance is inserted at 5 in fl_FlatEditText, so fl_theme moves to 6 here, where it
   * is 5 in fl_FlatTextView. Copying indices between groups would read the wrong attribute.
   */
  public static final int fl_FlatEditText_fl_borderWidth = 0x00000000;
  public static final int fl_FlatEditText_fl_cornerRadius = 0x00000001;
  public static final int fl_FlatEditText_fl_fontExtension = 0x00000002;
  public static final int fl_FlatEditText_fl_fontFamily = 0x00000003;
  public static final int fl_FlatEditText_fl_fontWeight = 0x00000004;
  public static final int fl_FlatEditText_fl_textAppearance = 0x00000005;
  public static final int fl_FlatEditText_fl_theme = 0x00000006;
  public static final int fl_FlatEditText_fl_fieldStyle = 0x00000007;
  
  // FlatButton
  public static final int[] fl_FlatButton = {
    R.attr.fl_cornerRadius, R.attr.fl_fontExtension, R.attr.fl_fontFamily,
    R.attr.fl_fontWeight, R.attr.fl_textAppearance, R.attr.fl_theme, R.attr.fl_blockButtonEffectHeight
};
  /**
   * fl_FlatButton has no fl_borderWidth, so each shared font and corner attribute sits one slot
   * lower than in fl_FlatTextView. For example, fl_cornerRadius is 0 here and 1 there.
   */
  public static final int fl_FlatButton_fl_cornerRadius = 0x00000000;
  public static final int fl_FlatButton_fl_fontExtension = 0x00000001;
  public static final int fl_FlatButton_fl_fontFamily = 0x00000002;
  public static final int fl_FlatButton_fl_fontWeight = 0x00000003;
  public static final int fl_FlatButton_fl_textAppearance = 0x00000004;
  public static final int fl_FlatButton_fl_theme = 0x00000005;
  public static final int fl_FlatButton_fl_blockButtonEffectHeight = 0x00000006;
  
  // FlatCheckBox
  public static final int[] fl_FlatCheckBox = {
    R.attr.fl_cornerRadius, R.attr.fl_dotMargin,
    R.attr.fl_fontExtension, R.attr.fl_fontFamily, R.attr.fl_fontWeight, R.attr.fl_size, R.attr.fl_theme
};
  /**
   * fl_FlatCheckBox has seven entries. fl_dotMargin at 1 pushes the three font attributes to 2, 3
   * and 4, followed by fl_size at 5 and fl_theme at 6.
   */
  public static final int fl_FlatCheckBox_fl_cornerRadius = 0x00000000;
  public static final int fl_FlatCheckBox_fl_dotMargin = 0x00000001;
  public static final int fl_FlatCheckBox_fl_fontExtension = 0x00000002;
  public static final int fl_FlatCheckBox_fl_fontFamily = 0x00000003;
  public static final int fl_FlatCheckBox_fl_fontWeight = 0x00000004;
  public static final int fl_FlatCheckBox_fl_size = 0x00000005;
  public static final int fl_FlatCheckBox_fl_theme = 0x00000006;
  
  // FlatRadioButton
  public static final int[] fl_FlatRadioButton = {
    R.attr.fl_borderWidth, R.attr.fl_dotMargin,
    R.attr.fl_fontExtension, R.attr.fl_fontFamily, R.attr.fl_fontWeight,
    R.attr.fl_size, R.attr.fl_theme
};
  /**
   * fl_FlatRadioButton uses the same positions as fl_FlatCheckBox, except that slot 0 holds
   * fl_borderWidth instead of fl_cornerRadius.
   */
  public static final int fl_FlatRadioButton_fl_borderWidth = 0x00000000;
  public static final int fl_FlatRadioButton_fl_dotMargin = 0x00000001;
  public static final int fl_FlatRadioButton_fl_fontExtension = 0x00000002;
  public static final int fl_FlatRadioButton_fl_fontFamily = 0x00000003;
  public static final int fl_FlatRadioButton_fl_fontWeight = 0x00000004;
  public static final int fl_FlatRadioButton_fl_size = 0x00000005;
  public static final int fl_FlatRadioButton_fl_theme = 0x00000006;
  
  // FlatSeekBar
  public static final int[] fl_FlatSeekBar = {
    R.attr.fl_size, R.attr.fl_theme
};
  /**
   * fl_FlatSeekBar has only two entries, so 0 and 1 are its only valid indices.
   */
  public static final int fl_FlatSeekBar_fl_size = 0x00000000;
  public static final int fl_FlatSeekBar_fl_theme = 0x00000001;
  
  // FlatToggleButton
  public static final int[] fl_FlatToggleButton = {
    R.attr.fl_cornerRadius, R.attr.fl_theme,
    R.attr.fl_space
};
  /**
   * The three fl_FlatToggleButton entries are indexed in declaration order: fl_cornerRadius,
   * fl_theme, then fl_space.
   */
  public static final int fl_FlatToggleButton_fl_cornerRadius = 0x00000000;
  public static final int fl_FlatToggleButton_fl_theme = 0x00000001;
  public static final int fl_FlatToggleButton_fl_space = 0x00000002;
  
  // SmoothProgressBar
  public static final int[] SmoothProgressBar = {
    R.attr.spbStyle, R.attr.spb_color, R.attr.spb_stroke_width,
    R.attr.spb_stroke_separator_length, R.attr.spb_sections_count,
    R.attr.spb_speed, R.attr.spb_progressiveStart_speed, R.attr.spb_progressiveStop_speed,
    R.attr.spb_interpolator, R.attr.spb_reversed, R.attr.spb_mirror_mode, R.attr.spb_colors,
    R.attr.spb_progressiveStart_activated, R.attr.spb_background,
    R.attr.spb_generate_background_with_colors
  };
  /**
   * SmoothProgressBar has fifteen entries, indexed 0x00 through 0x0e. The last one,
   * spb_generate_background_with_colors, is index 14.
   */
  public static final int SmoothProgressBar_spbStyle = 0x00000000;
  public static final int SmoothProgressBar_spb_color = 0x00000001;
  public static final int SmoothProgressBar_spb_stroke_width = 0x00000002;
  public static final int SmoothProgressBar_spb_stroke_separator_length = 0x00000003;
  public static final int SmoothProgressBar_spb_sections_count = 0x00000004;
  public static final int SmoothProgressBar_spb_speed = 0x00000005;
  public static final int SmoothProgressBar_spb_progressiveStart_speed = 0x00000006;
  public static final int SmoothProgressBar_spb_progressiveStop_speed = 0x00000007;
  public static final int SmoothProgressBar_spb_interpolator = 0x00000008;
  public static final int SmoothProgressBar_spb_reversed = 0x00000009;
  public static final int SmoothProgressBar_spb_mirror_mode = 0x0000000a;
  public static final int SmoothProgressBar_spb_colors = 0x0000000b;
  public static final int SmoothProgressBar_spb_progressiveStart_activated = 0x0000000c;
  public static final int SmoothProgressBar_spb_background = 0x0000000d;
  public static final int SmoothProgressBar_spb_generate_background_with_colors = 0x0000000e;
  
  // PullToRefreshView
  public static final int[] PullToRefreshView = {
    R.attr.ptrViewDelegateClass	
  };
  /**
   * PullToRefreshView has a single entry, so index 0 is its only slot.
   */
  public static final int PullToRefreshView_ptrViewDelegateClass = 0x00000000;
  
  // PullToRefreshHeader
  public static final int[] PullToRefreshHeader = {
    R.attr.ptrHeaderBackground, R.attr.ptrHeaderHeight,
    R.attr.ptrHeaderTitleTextAppearance, R.attr.ptrProgressBarColor,
    R.attr.ptrProgressBarStyle, R.attr.ptrProgressBarHeight, R.attr.ptrPullText,
    R.attr.ptrRefreshingText, R.attr.ptrReleaseText, R.attr.ptrSmoothProgressBarStyle
  };
  /**
   * PullToRefreshHeader has ten entries, indexed 0 through 9. The three text attributes, for pull,
   * refreshing and release, sit at 6, 7 and 8.
   */
  public static final int PullToRefreshHeader_ptrHeaderBackground = 0x00000000;
  public static final int PullToRefreshHeader_ptrHeaderHeight = 0x00000001;
  public static final int PullToRefreshHeader_ptrHeaderTitleTextAppearance = 0x00000002;
  public static final int PullToRefreshHeader_ptrProgressBarColor = 0x00000003;
  public static final int PullToRefreshHeader_ptrProgressBarStyle = 0x00000004;
  public static final int PullToRefreshHeader_ptrProgressBarHeight = 0x00000005;
  public static final int PullToRefreshHeader_ptrPullText = 0x00000006;
  public static final int PullToRefreshHeader_ptrRefreshingText = 0x00000007;
  public static final int PullToRefreshHeader_ptrReleaseText = 0x00000008;
  public static final int PullToRefreshHeader_ptrSmoothProgressBarStyle = 0x00000009;
  
  // HoloCircleSeekBar
  public static final int[] HoloCircleSeekBar = {
    R.attr.sb_wheel_size, R.attr.sb_pointer_size,
    R.attr.sb_max, R.attr.sb_show_text, R.attr.sb_start_angle,
    R.attr.sb_end_angle, R.attr.sb_text_size, R.attr.sb_init_position, R.attr.sb_color,
    R.attr.sb_wheel_active_color, R.attr.sb_wheel_unactive_color, R.attr.sb_pointer_color,
    R.attr.sb_pointer_halo_color, R.attr.sb_text_color, R.attr.sb_pointer
  };
  /**
   * HoloCircleSeekBar has fifteen entries. For example, 0x0a is 10, which selects
   * sb_wheel_unactive_color, the eleventh array entry. sb_pointer at 0x0e is the last slot.
   */
  public static final int HoloCircleSeekBar_sb_wheel_size = 0x00000000;
  public static final int HoloCircleSeekBar_sb_pointer_size = 0x00000001;
  public static final int HoloCircleSeekBar_sb_max = 0x00000002;
  public static final int HoloCircleSeekBar_sb_show_text = 0x00000003;
  public static final int HoloCircleSeekBar_sb_start_angle = 0x00000004;
  public static final int HoloCircleSeekBar_sb_end_angle = 0x00000005;
  public static final int HoloCircleSeekBar_sb_text_size = 0x00000006;
  public static final int HoloCircleSeekBar_sb_init_position = 0x00000007;
  public static final int HoloCircleSeekBar_sb_color = 0x00000008;
  public static final int HoloCircleSeekBar_sb_wheel_active_color = 0x00000009;
  public static final int HoloCircleSeekBar_sb_wheel_unactive_color = 0x0000000a;
  public static final int HoloCircleSeekBar_sb_pointer_color = 0x0000000b;
  public static final int HoloCircleSeekBar_sb_pointer_halo_color = 0x0000000c;
  public static final int HoloCircleSeekBar_sb_text_color = 0x0000000d;
  public static final int HoloCircleSeekBar_sb_pointer = 0x0000000e;
  
  // GridLayout
  public static final int[] GridLayout = {
    R.attr.orientation, R.attr.rowCount, R.attr.columnCount, R.attr.useDefaultMargins,
    R.attr.alignmentMode, R.attr.rowOrderPreserved, R.attr.columnOrderPreserved
  };

  /**
   * These GridLayout constants are written in decimal rather than hex, which gives the same
   * values. They cover its seven entries, 0 through 6.
   */
  public static final int GridLayout_orientation = 0;
  public static final int GridLayout_rowCount = 1;
  public static final int GridLayout_columnCount = 2;
  public static final int GridLayout_useDefaultMargins = 3;
  public static final int GridLayout_alignmentMode = 4;
  public static final int GridLayout_rowOrderPreserved = 5;
  public static final int GridLayout_columnOrderPreserved = 6;

  // GridLayout.LayoutParams
  public static final int[] GridLayout_Layout = { android.R.attr.layout_width,
      android.R.attr.layout_height, android.R.attr.layout_margin, android.R.attr.layout_marginLeft,
      android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
      android.R.attr.layout_marginBottom, R.attr.layout_row, R.attr.layout_rowSpan,
      R.attr.layout_rowWeight, R.attr.layout_column, R.attr.layout_columnSpan,
      R.attr.layout_columnWeight, R.attr.layout_gravity };

  /**
   * Indices 0 through 6 point to android.R.attr framework attributes, which is why their constant
   * names carry an android_ prefix. Indices 7 through 13 point to this package's R.attr entries.
   */
  public static final int GridLayout_Layout_android_layout_width = 0;
  public static final int GridLayout_Layout_android_layout_height = 1;
  public static final int GridLayout_Layout_android_layout_margin = 2;
  public static final int GridLayout_Layout_android_layout_marginLeft = 3;
  public static final int GridLayout_Layout_android_layout_marginTop = 4;
  public static final int GridLayout_Layout_android_layout_marginRight = 5;
  public static final int GridLayout_Layout_android_layout_marginBottom = 6;
  /**
   * layout_row begins the package-defined block. The row and column groups follow the same pattern
   * of position, span and weight: 7 to 9 for rows and 10 to 12 for columns.
   */
  public static final int GridLayout_Layout_layout_row = 7;
  public static final int GridLayout_Layout_layout_rowSpan = 8;
  public static final int GridLayout_Layout_layout_rowWeight = 9;
  public static final int GridLayout_Layout_layout_column = 10;
  public static final int GridLayout_Layout_layout_columnSpan = 11;
  public static final int GridLayout_Layout_layout_columnWeight = 12;
  /**
   * layout_gravity at 13 is the last of the fourteen GridLayout_Layout entries.
   */
  public static final int GridLayout_Layout_layout_gravity = 13;
  
  /**
   * FontIconView lists three attributes related to the pressed state.
   */
  public static final int[] FontIconView = {
		  R.attr.overridePressed, R.attr.pressedGlowColor, R.attr.pressedGlowRadius
  };
  /**
   * These constants follow FontIconView's declaration order: overridePressed 0, pressedGlowColor
   * 1, pressedGlowRadius 2.
   */
  public static final int FontIconView_overridePressed = 0;
  public static final int FontIconView_pressedGlowColor = 1;
  public static final int FontIconView_pressedGlowRadius = 2;
  
  /**
   * FontIconDrawable lists the icon's text, color and size, in that order.
   */
  public static final int[] FontIconDrawable = {
	  R.attr.iconText,
	  R.attr.iconTextColor,
	  R.attr.iconTextSize
  };
  /**
   * The three FontIconDrawable indices follow declaration order, from 0 for iconText to 2 for
   * iconTextSize.
   */
  public static final int FontIconDrawable_iconText = 0;
  public static final int FontIconDrawable_iconTextColor = 1;
  public static final int FontIconDrawable_iconTextSize = 2;
  
  /**
   * CompoundDrawables lists the four sides in the order left, top, right, bottom.
   */
  public static final int[] CompoundDrawables = {
	  R.attr.iconLeft,
	  R.attr.iconTop,
	  R.attr.iconRight,
	  R.attr.iconBottom
  };
  /**
   * The indices follow that side order, so iconBottom is 3, the last slot.
   */
  public static final int CompoundDrawables_iconLeft = 0;
  public static final int CompoundDrawables_iconTop = 1;
  public static final int CompoundDrawables_iconRight = 2;
  public static final int CompoundDrawables_iconBottom = 3;
  
  /**
   * The comma after border_color adds no element in Java, so this array has length 2.
   */
  public static final int[] CircleImageView = {
	 R.attr.border_width,
	 R.attr.border_color,
  };
  /**
   * CircleImageView has only two valid indices: border_width at 0 and border_color at 1.
   */
  public static final int CircleImageView_border_width = 0;
  public static final int CircleImageView_border_color = 1;
}
