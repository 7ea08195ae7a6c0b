/*
 * Maps each drawable resource name to the integer ID the Android resource system uses to find it,
 * so code can name an image, shape or selector with a compile-checked constant instead of a string
 * lookup. Each ID packs three parts: the top byte 0x7f identifies the app package, the next byte
 * 0x02 is the resource type that every field here shares, and the low 16 bits are the entry index
 * within that type. The class holds no mutable state and runs no code, and its constants can be
 * read in any order. Callers hand a constant to a framework method that takes a drawable ID, and
 * the framework resolves it against the packaged resources for the current device configuration.
 * Because every field is a static final int set from a literal, javac copies the value into each
 * class that reads it, so a change here reaches only code that is compiled again.
 */
package cn.belvanor.android.tikiwhere;

/**
 * Holds only constants, so it is never instantiated. The entry indices run from 0x0000 to 0x011e,
 * which gives 287 drawables, and each field in declaration order is exactly one above the field
 * before it.
 */
public final class R$drawable {
    /**
     * First entry, index 0, so its value equals the type base 0x7f020000; adding that base to an
     * entry index gives the ID, for example index 9 gives border = 0x7f020009.
     */
    public static final int ab_background_textured_tiki=0x7f020000;
    public static final int ab_bottom_solid_tiki=0x7f020001;
    public static final int ab_solid_tiki=0x7f020002;
    public static final int ab_stacked_solid_tiki=0x7f020003;
    public static final int ab_texture_tile_tiki=0x7f020004;
    public static final int ab_transparent_tiki=0x7f020005;
    public static final int auth_follow_cb_chd=0x7f020006;
    public static final int auth_follow_cb_unc=0x7f020007;
    /**
     * A separate entry from ssdk_auth_title_back further down (0x7f020008 here against 0x7f0200c8
     * there); the similar names do not share an ID, so one cannot stand in for the other.
     */
    public static final int auth_title_back=0x7f020008;
    public static final int border=0x7f020009;
    public static final int btn_back_nor=0x7f02000a;
    public static final int btn_border=0x7f02000b;
    public static final int btn_border1=0x7f02000c;
    public static final int btn_border_bg=0x7f02000d;
    public static final int btn_border_bottom=0x7f02000e;
    public static final int btn_border_selected=0x7f02000f;
    public static final int btn_border_selected1=0x7f020010;
    public static final int btn_border_top=0x7f020011;
    public static final int btn_cab_done_default_tiki=0x7f020012;
    public static final int btn_cab_done_focused_tiki=0x7f020013;
    public static final int btn_cab_done_pressed_tiki=0x7f020014;
    public static final int btn_cab_done_tiki=0x7f020015;
    public static final int btn_cancel_back=0x7f020016;
    public static final int btn_create_bg=0x7f020017;
    public static final int btn_destination_editing=0x7f020018;
    public static final int btn_destination_picking=0x7f020019;
    public static final int btn_my_location=0x7f02001a;
    public static final int btn_orange_bg=0x7f02001b;
    public static final int btn_select_time_bg=0x7f02001c;
    public static final int btn_sharings=0x7f02001d;
    public static final int btn_shelf=0x7f02001e;
    public static final int btn_shelf_up=0x7f02001f;
    public static final int cab_background_bottom_tiki=0x7f020020;
    public static final int cab_background_top_tiki=0x7f020021;
    public static final int dialog_border_bg=0x7f020022;
    public static final int edittext_back=0x7f020023;
    /**
     * gray_point and white_point are far apart, at index 0x24 and at the last index 0x11e, so
     * neither ID can be found by offsetting from the other.
     */
    public static final int gray_point=0x7f020024;
    public static final int help_bg=0x7f020025;
    public static final int ic_action_friends=0x7f020026;
    public static final int ic_action_friends_01=0x7f020027;
    public static final int ic_action_friends_02=0x7f020028;
    public static final int ic_action_friends_03=0x7f020029;
    public static final int ic_action_plus=0x7f02002a;
    public static final int ic_action_share=0x7f02002b;
    public static final int ic_action_sharing=0x7f02002c;
    /**
     * Twenty-one numbered entries follow, _00 through _20, at 0x7f02002d through 0x7f020041 (0x41
     * - 0x2d = 20, plus the first). They are adjacent only because of how this build assigned
     * indices, so stepping through them by adding to an ID depends on no other drawable landing
     * between them.
     */
    public static final int ic_action_sharing_00=0x7f02002d;
    public static final int ic_action_sharing_01=0x7f02002e;
    public static final int ic_action_sharing_02=0x7f02002f;
    public static final int ic_action_sharing_03=0x7f020030;
    public static final int ic_action_sharing_04=0x7f020031;
    public static final int ic_action_sharing_05=0x7f020032;
    public static final int ic_action_sharing_06=0x7f020033;
    public static final int ic_action_sharing_07=0x7f020034;
    public static final int ic_action_sharing_08=0x7f020035;
    public static final int ic_action_sharing_09=0x7f020036;
    public static final int ic_action_sharing_10=0x7f020037;
    public static final int ic_action_sharing_11=0x7f020038;
    public static final int ic_action_sharing_12=0x7f020039;
    public static final int ic_action_sharing_13=0x7f02003a;
    public static final int ic_action_sharing_14=0x7f02003b;
    public static final int ic_action_sharing_15=0x7f02003c;
    public static final int ic_action_sharing_16=0x7f02003d;
    public static final int ic_action_sharing_17=0x7f02003e;
    public static final int ic_action_sharing_18=0x7f02003f;
    public static final int ic_action_sharing_19=0x7f020040;
    public static final int ic_action_sharing_20=0x7f020041;
    public static final int ic_action_tingzhi=0x7f020042;
    public static final int ic_anxiacheck=0x7f020043;
    public static final int ic_anxiafocusall=0x7f020044;
    public static final int ic_anxiafocusdestination=0x7f020045;
    public static final int ic_anxiafocuself=0x7f020046;
    /**
     * The unsuffixed ic_avatar is its own entry at index 0x47, one below ic_avatar_01, so the
     * seven numbered avatars span 0x48 through 0x4e and ic_avatar is not avatar number zero of
     * that run.
     */
    public static final int ic_avatar=0x7f020047;
    public static final int ic_avatar_01=0x7f020048;
    public static final int ic_avatar_02=0x7f020049;
    public static final int ic_avatar_03=0x7f02004a;
    public static final int ic_avatar_04=0x7f02004b;
    public static final int ic_avatar_05=0x7f02004c;
    public static final int ic_avatar_06=0x7f02004d;
    public static final int ic_avatar_07=0x7f02004e;
    public static final int ic_border_bottom=0x7f02004f;
    public static final int ic_check=0x7f020050;
    public static final int ic_create_sharing=0x7f020051;
    public static final int ic_destination=0x7f020052;
    public static final int ic_downarrow=0x7f020053;
    public static final int ic_focusall=0x7f020054;
    public static final int ic_focusdestination=0x7f020055;
    public static final int ic_focusself=0x7f020056;
    public static final int ic_green_download=0x7f020057;
    public static final int ic_grey_download=0x7f020058;
    public static final int ic_group=0x7f020059;
    public static final int ic_group_member_delete=0x7f02005a;
    public static final int ic_group_member_invite=0x7f02005b;
    public static final int ic_group_member_tiren=0x7f02005c;
    public static final int ic_group_sharing=0x7f02005d;
    public static final int ic_launcher=0x7f02005e;
    /**
     * Seven run markers take 0x5f through 0x65, and the seven stop markers after them take 0x66
     * through 0x6c. Marker n of either set is therefore 0x7f02005e + n or 0x7f020065 + n, which
     * holds only while both runs stay unbroken.
     */
    public static final int ic_mark_run_01=0x7f02005f;
    public static final int ic_mark_run_02=0x7f020060;
    public static final int ic_mark_run_03=0x7f020061;
    public static final int ic_mark_run_04=0x7f020062;
    public static final int ic_mark_run_05=0x7f020063;
    public static final int ic_mark_run_06=0x7f020064;
    public static final int ic_mark_run_07=0x7f020065;
    public static final int ic_mark_stop_01=0x7f020066;
    public static final int ic_mark_stop_02=0x7f020067;
    public static final int ic_mark_stop_03=0x7f020068;
    public static final int ic_mark_stop_04=0x7f020069;
    public static final int ic_mark_stop_05=0x7f02006a;
    public static final int ic_mark_stop_06=0x7f02006b;
    public static final int ic_mark_stop_07=0x7f02006c;
    public static final int ic_menu_about=0x7f02006d;
    public static final int ic_menu_help=0x7f02006e;
    public static final int ic_menu_more=0x7f02006f;
    public static final int ic_menu_setting=0x7f020070;
    public static final int ic_message_marker=0x7f020071;
    public static final int ic_my_location_btn=0x7f020072;
    public static final int ic_my_location_btn_selected=0x7f020073;
    public static final int ic_offlinemap_bluerestart=0x7f020074;
    public static final int ic_offlinemap_bluestop=0x7f020075;
    public static final int ic_offlinemap_restart=0x7f020076;
    public static final int ic_offlinemap_shangla=0x7f020077;
    public static final int ic_offlinemap_stop=0x7f020078;
    public static final int ic_offlinemap_xiala=0x7f020079;
    public static final int ic_panel_back=0x7f02007a;
    public static final int ic_partty_destination_choose=0x7f02007b;
    public static final int ic_plusinvite=0x7f02007c;
    public static final int ic_plustime=0x7f02007d;
    public static final int ic_rightarrow=0x7f02007e;
    public static final int ic_search=0x7f02007f;
    public static final int ic_share=0x7f020080;
    public static final int ic_sharing_btn=0x7f020081;
    public static final int ic_sharing_btn_selected=0x7f020082;
    public static final int ic_slidingbar=0x7f020083;
    public static final int ic_start_button=0x7f020084;
    public static final int ic_start_button_selected=0x7f020085;
    /**
     * Selected and unselected variants alternate in pairs from 0x86 to 0x8d, so each tab's
     * selected ID is one below its unselected ID in this build.
     */
    public static final int ic_tab_group_selected=0x7f020086;
    public static final int ic_tab_group_unselected=0x7f020087;
    public static final int ic_tab_history_selected=0x7f020088;
    public static final int ic_tab_history_unselected=0x7f020089;
    public static final int ic_tab_map_selected=0x7f02008a;
    public static final int ic_tab_map_unselected=0x7f02008b;
    public static final int ic_tab_setting_selected=0x7f02008c;
    public static final int ic_tab_setting_unselected=0x7f02008d;
    public static final int ic_time_btn=0x7f02008e;
    public static final int ic_time_btn_selected=0x7f02008f;
    public static final int ic_tingzhi=0x7f020090;
    public static final int ic_user=0x7f020091;
    public static final int img_cancel=0x7f020092;
    /**
     * Indices do not follow name order here: img_cancel got 0x92 and img_belvanor_logo 0x93,
     * though b sorts before c. An ID therefore cannot be predicted from the name; read it from the
     * field.
     */
    public static final int img_belvanor_logo=0x7f020093;
    public static final int item_friends_animation=0x7f020094;
    public static final int item_my_sharing_animation=0x7f020095;
    public static final int itme_summary_name_bg=0x7f020096;
    public static final int list_focused_tiki=0x7f020097;
    public static final int list_pressed_tiki=0x7f020098;
    /**
     * The logo_ group spans 32 consecutive entries, 0x99 through 0xb8 (0xb8 - 0x99 = 31, plus the
     * first). Each is its own drawable, and the group's position in the table carries no meaning.
     */
    public static final int logo_douban=0x7f020099;
    public static final int logo_dropbox=0x7f02009a;
    public static final int logo_email=0x7f02009b;
    public static final int logo_evernote=0x7f02009c;
    public static final int logo_facebook=0x7f02009d;
    public static final int logo_flickr=0x7f02009e;
    public static final int logo_foursquare=0x7f02009f;
    public static final int logo_googleplus=0x7f0200a0;
    public static final int logo_instagram=0x7f0200a1;
    public static final int logo_kaixin=0x7f0200a2;
    public static final int logo_line=0x7f0200a3;
    public static final int logo_linkedin=0x7f0200a4;
    public static final int logo_mingdao=0x7f0200a5;
    public static final int logo_neteasemicroblog=0x7f0200a6;
    public static final int logo_pinterest=0x7f0200a7;
    public static final int logo_qq=0x7f0200a8;
    public static final int logo_qzone=0x7f0200a9;
    public static final int logo_renren=0x7f0200aa;
    public static final int logo_shortmessage=0x7f0200ab;
    public static final int logo_sinaweibo=0x7f0200ac;
    public static final int logo_sohumicroblog=0x7f0200ad;
    public static final int logo_sohusuishenkan=0x7f0200ae;
    public static final int logo_tencentweibo=0x7f0200af;
    public static final int logo_tumblr=0x7f0200b0;
    public static final int logo_twitter=0x7f0200b1;
    public static final int logo_vkontakte=0x7f0200b2;
    public static final int logo_wechat=0x7f0200b3;
    public static final int logo_wechatfavorite=0x7f0200b4;
    public static final int logo_wechatmoments=0x7f0200b5;
    public static final int logo_yixin=0x7f0200b6;
    public static final int logo_yixinmoments=0x7f0200b7;
    public static final int logo_youdao=0x7f0200b8;
    public static final int menu_dropdown_panel_tiki=0x7f0200b9;
    /**
     * A short name is no different from a prefixed one: pin is index 0xba, and only the field name
     * ties the constant to its resource.
     */
    public static final int pin=0x7f0200ba;
    public static final int progress_bg_tiki=0x7f0200bb;
    public static final int progress_horizontal_tiki=0x7f0200bc;
    public static final int progress_primary_tiki=0x7f0200bd;
    public static final int progress_secondary_tiki=0x7f0200be;
    public static final int rectangle=0x7f0200bf;
    public static final int selectable_background_tiki=0x7f0200c0;
    public static final int share_vp_back=0x7f0200c1;
    public static final int sharesdk_more=0x7f0200c2;
    public static final int spinner_ab_default_tiki=0x7f0200c3;
    public static final int spinner_ab_disabled_tiki=0x7f0200c4;
    public static final int spinner_ab_focused_tiki=0x7f0200c5;
    public static final int spinner_ab_pressed_tiki=0x7f0200c6;
    public static final int spinner_background_ab_tiki=0x7f0200c7;
    /**
     * The ssdk_ entries sit together from 0xc8 to 0xce, while sharesdk_more lies apart at 0xc1
     * with two spinner entries between them, so a shared word in the names does not make IDs
     * adjacent.
     */
    public static final int ssdk_auth_title_back=0x7f0200c8;
    public static final int ssdk_back_arr=0x7f0200c9;
    public static final int ssdk_logo=0x7f0200ca;
    public static final int ssdk_oks_ptr_ptr=0x7f0200cb;
    public static final int ssdk_oks_shake_to_share_back=0x7f0200cc;
    public static final int ssdk_oks_yaoyiyao=0x7f0200cd;
    public static final int ssdk_title_div=0x7f0200ce;
    /**
     * The four tab_*_icon IDs are not contiguous: tab_indicator_ab_tiki (0xd1) falls between
     * history and map, and two selected-state entries fall between map and setting, giving 0xcf,
     * 0xd0, 0xd2 and 0xd6.
     */
    public static final int tab_group_icon=0x7f0200cf;
    public static final int tab_history_icon=0x7f0200d0;
    public static final int tab_indicator_ab_tiki=0x7f0200d1;
    public static final int tab_map_icon=0x7f0200d2;
    public static final int tab_selected_focused_tiki=0x7f0200d3;
    public static final int tab_selected_pressed_tiki=0x7f0200d4;
    public static final int tab_selected_tiki=0x7f0200d5;
    public static final int tab_setting_icon=0x7f0200d6;
    /**
     * Despite its name, this ID carries the same type byte 0x02 as every other field here, so it
     * is registered as a drawable entry.
     */
    public static final int tab_text_color=0x7f0200d7;
    public static final int tab_unselected_focused_tiki=0x7f0200d8;
    public static final int tab_unselected_pressed_tiki=0x7f0200d9;
    public static final int tab_unselected_tiki=0x7f0200da;
    public static final int text_block_bg=0x7f0200db;
    public static final int title_back=0x7f0200dc;
    public static final int title_shadow=0x7f0200dd;
    /**
     * The umeng_ prefixed entries fill 57 consecutive indices, 0xde through 0x116 (0x116 - 0xde =
     * 56, plus the first), and run up to the vpi__ group.
     */
    public static final int umeng_common_gradient_green=0x7f0200de;
    public static final int umeng_common_gradient_orange=0x7f0200df;
    public static final int umeng_common_gradient_red=0x7f0200e0;
    public static final int umeng_fb_arrow_right=0x7f0200e1;
    public static final int umeng_fb_back_normal=0x7f0200e2;
    public static final int umeng_fb_back_selected=0x7f0200e3;
    public static final int umeng_fb_back_selector=0x7f0200e4;
    public static final int umeng_fb_bar_bg=0x7f0200e5;
    public static final int umeng_fb_btn_bg_selector=0x7f0200e6;
    public static final int umeng_fb_conversation_bg=0x7f0200e7;
    public static final int umeng_fb_gradient_green=0x7f0200e8;
    public static final int umeng_fb_gradient_orange=0x7f0200e9;
    public static final int umeng_fb_gray_frame=0x7f0200ea;
    public static final int umeng_fb_list_item=0x7f0200eb;
    public static final int umeng_fb_list_item_pressed=0x7f0200ec;
    public static final int umeng_fb_list_item_selector=0x7f0200ed;
    public static final int umeng_fb_logo=0x7f0200ee;
    public static final int umeng_fb_point_new=0x7f0200ef;
    public static final int umeng_fb_point_normal=0x7f0200f0;
    public static final int umeng_fb_reply_left_bg=0x7f0200f1;
    public static final int umeng_fb_reply_right_bg=0x7f0200f2;
    public static final int umeng_fb_see_list_normal=0x7f0200f3;
    public static final int umeng_fb_see_list_pressed=0x7f0200f4;
    public static final int umeng_fb_see_list_selector=0x7f0200f5;
    public static final int umeng_fb_statusbar_icon=0x7f0200f6;
    public static final int umeng_fb_submit_selector=0x7f0200f7;
    public static final int umeng_fb_tick_normal=0x7f0200f8;
    public static final int umeng_fb_tick_selected=0x7f0200f9;
    public static final int umeng_fb_tick_selector=0x7f0200fa;
    public static final int umeng_fb_top_banner=0x7f0200fb;
    public static final int umeng_fb_user_bubble=0x7f0200fc;
    public static final int umeng_fb_write_normal=0x7f0200fd;
    public static final int umeng_fb_write_pressed=0x7f0200fe;
    public static final int umeng_fb_write_selector=0x7f0200ff;
    /**
     * Index 0x100 is the first that needs more than one byte of the 16-bit entry field. The field
     * holds up to 0xffff, so this causes no carry into the type byte 0x02 or the package byte.
     */
    public static final int umeng_push_notification_default_large_icon=0x7f020100;
    public static final int umeng_push_notification_default_small_icon=0x7f020101;
    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020102;
    public static final int umeng_update_btn_check_off_holo_light=0x7f020103;
    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020104;
    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020105;
    public static final int umeng_update_btn_check_on_holo_light=0x7f020106;
    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020107;
    public static final int umeng_update_button_cancel_bg_focused=0x7f020108;
    public static final int umeng_update_button_cancel_bg_normal=0x7f020109;
    public static final int umeng_update_button_cancel_bg_selector=0x7f02010a;
    public static final int umeng_update_button_cancel_bg_tap=0x7f02010b;
    public static final int umeng_update_button_check_selector=0x7f02010c;
    public static final int umeng_update_button_close_bg_selector=0x7f02010d;
    public static final int umeng_update_button_ok_bg_focused=0x7f02010e;
    public static final int umeng_update_button_ok_bg_normal=0x7f02010f;
    public static final int umeng_update_button_ok_bg_selector=0x7f020110;
    public static final int umeng_update_button_ok_bg_tap=0x7f020111;
    public static final int umeng_update_close_bg_normal=0x7f020112;
    public static final int umeng_update_close_bg_tap=0x7f020113;
    public static final int umeng_update_dialog_bg=0x7f020114;
    public static final int umeng_update_title_bg=0x7f020115;
    public static final int umeng_update_wifi_disable=0x7f020116;
    /**
     * The vpi__ names keep their double underscore as they stand. Seven entries take 0x117 through
     * 0x11d, one per selected or unselected state name, and the unsuffixed vpi__tab_indicator is
     * the first of them.
     */
    public static final int vpi__tab_indicator=0x7f020117;
    public static final int vpi__tab_selected_focused_holo=0x7f020118;
    public static final int vpi__tab_selected_holo=0x7f020119;
    public static final int vpi__tab_selected_pressed_holo=0x7f02011a;
    public static final int vpi__tab_unselected_focused_holo=0x7f02011b;
    public static final int vpi__tab_unselected_holo=0x7f02011c;
    public static final int vpi__tab_unselected_pressed_holo=0x7f02011d;
    /**
     * Last entry, index 0x11e = 286, which confirms 287 drawables. Indices are assigned at build
     * time, so adding or removing a drawable can shift later values. Any stored or transmitted
     * reference should use the resource name, not one of these integers.
     */
    public static final int white_point=0x7f02011e;
}
