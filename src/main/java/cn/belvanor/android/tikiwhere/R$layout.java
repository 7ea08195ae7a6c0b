/*
 * Holds the ids of the app's layout resources, each handed to Activity.setContentView or
 * LayoutInflater.inflate to build a view tree. All 61 constants share the prefix 0x7f03, and their
 * entries run without a gap from 0x0000 to 0x003c in the same alphabetical order as the names, so
 * each value is the name's zero-based position in this list. As compile-time constants they are
 * copied into calling classes when those are compiled.
 */
package cn.belvanor.android.tikiwhere;

public final class R$layout {
    public static final int actionbar_address_pickup=0x7f030000;
    public static final int activity_address_pickup=0x7f030001;
    public static final int activity_create_share=0x7f030002;
    public static final int activity_destination_picker=0x7f030003;
    public static final int activity_group=0x7f030004;
    public static final int activity_help=0x7f030005;
    public static final int activity_invite_share=0x7f030006;
    public static final int activity_main_tabs=0x7f030007;
    public static final int activity_party_modify=0x7f030008;
    public static final int activity_terms=0x7f030009;
    public static final int activity_user_photo=0x7f03000a;
    public static final int date_picker_dialog=0x7f03000b;
    public static final int date_picker_done_button=0x7f03000c;
    public static final int date_picker_header_view=0x7f03000d;
    public static final int date_picker_selected_date=0x7f03000e;
    public static final int date_picker_view_animator=0x7f03000f;
    public static final int default_header=0x7f030010;
    public static final int fragment_group=0x7f030011;
    public static final int fragment_help=0x7f030012;
    public static final int fragment_history=0x7f030013;
    public static final int fragment_map=0x7f030014;
    public static final int fragment_pin_code_input=0x7f030015;
    public static final int fragment_renaming_destination=0x7f030016;
    public static final int fragment_send_message=0x7f030017;
    public static final int fragment_setting=0x7f030018;
    public static final int item_address=0x7f030019;
    public static final int item_address_category=0x7f03001a;
    public static final int item_group=0x7f03001b;
    public static final int item_group_card=0x7f03001c;
    public static final int item_groupmember_card=0x7f03001d;
    public static final int item_my_sharing=0x7f03001e;
    public static final int item_sharing_card=0x7f03001f;
    public static final int item_sharing_history=0x7f030020;
    public static final int item_sharing_message=0x7f030021;
    public static final int item_sub_popup_window=0x7f030022;
    public static final int item_subscribe_sharing=0x7f030023;
    public static final int menu_mysharing=0x7f030024;
    /**
     * menu_mysharing is a layout resource (type 0x03), not one of the R$menu constants, so it is
     * inflated as a layout like its neighbours.
     */
    public static final int offlinemap_activity=0x7f030025;
    public static final int offlinemap_child=0x7f030026;
    public static final int offlinemap_child1=0x7f030027;
    public static final int offlinemap_fragment_downfinish_ls=0x7f030028;
    public static final int offlinemap_group=0x7f030029;
    public static final int party_time_picker=0x7f03002a;
    public static final int time_header_label=0x7f03002b;
    public static final int time_picker_dialog=0x7f03002c;
    public static final int umeng_common_download_notification=0x7f03002d;
    public static final int umeng_fb_activity_contact=0x7f03002e;
    public static final int umeng_fb_activity_conversation=0x7f03002f;
    public static final int umeng_fb_list_header=0x7f030030;
    public static final int umeng_fb_list_item=0x7f030031;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f030032;
    public static final int umeng_update_dialog=0x7f030033;
    public static final int view_about_us=0x7f030034;
    public static final int view_cards_panel=0x7f030035;
    public static final int view_destination=0x7f030036;
    public static final int view_marker_msg_text=0x7f030037;
    public static final int view_my_sharings=0x7f030038;
    public static final int view_set_username=0x7f030039;
    public static final int view_subscribe_sharings=0x7f03003a;
    public static final int view_user_popup=0x7f03003b;
    /**
     * year_label_text_view, the 61st and last name, gets entry 0x003c, which is 60 counting from
     * zero.
     */
    public static final int year_label_text_view=0x7f03003c;
}
