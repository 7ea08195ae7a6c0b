/*
 * Holds the integer handles for the app's view id resources, one public static final int per id
 * name; Android code passes such a value to findViewById to reach the matching view in an inflated
 * layout. Every value has the form 0x7f0b plus a four-hex-digit entry, so all of them share one
 * package byte and one resource type byte, and only the low 16 bits tell one id from another. The
 * fields are compile-time constants, so Java copies the numbers into every class that names them
 * instead of reading this class at run time, and a changed value only reaches classes that are
 * recompiled.
 */
package cn.belvanor.android.tikiwhere;

/**
 * Final and holding nothing but constants, so it works purely as a namespace: no instance state
 * exists and nothing here is computed at run time.
 */
public final class R$id {
    /**
     * Taking abortSharingBtn as a worked case, 0x7f0b00ae splits into package byte 0x7f, type byte
     * 0x0b and entry 0x00ae, which is 174 in decimal; Android resolves an id through those three
     * parts, so hand-editing a number points the name at a different id or at none.
     */
    public static final int abortSharingBtn=0x7f0b00ae;
    public static final int aboutUs=0x7f0b0094;
    /**
     * action_invite, action_party_create and action_settings hold the three highest entries in the
     * class, 0x0102 to 0x0104, even though they are listed first by name.
     */
    public static final int action_invite=0x7f0b0102;
    public static final int action_party_create=0x7f0b0103;
    public static final int action_settings=0x7f0b0104;
    public static final int addMemberBtn=0x7f0b004c;
    public static final int addReminderTime=0x7f0b0065;
    public static final int addTimeBtn=0x7f0b00b4;
    public static final int addressDistance=0x7f0b0099;
    public static final int addressItemLayout=0x7f0b0096;
    public static final int addressName=0x7f0b0097;
    public static final int alignBounds=0x7f0b0011;
    public static final int alignMargins=0x7f0b0012;
    public static final int ampm_hitspace=0x7f0b00d4;
    public static final int ampm_label=0x7f0b00d5;
    /**
     * animator holds entry 0x0000, the lowest here, and action_settings holds 0x0104, the highest,
     * so the entries span 0 to 260; listing order follows the names, not these numbers.
     */
    public static final int animator=0x7f0b0000;
    public static final int appVersion=0x7f0b0095;
    public static final int backLayout=0x7f0b00fa;
    /**
     * bottom, center, center_horizontal, center_vertical, clip_horizontal, clip_vertical, end,
     * fill, fill_horizontal, fill_vertical, left, right, start and top take consecutive entries
     * 0x0013 to 0x0020 in that alphabetical order, next to horizontal (0x000f), vertical (0x0010),
     * alignBounds (0x0011), alignMargins (0x0012), inside (0x0021) and outside (0x0022).
     */
    public static final int bottom=0x7f0b0013;
    public static final int box=0x7f0b0029;
    public static final int btn_cancel=0x7f0b00bb;
    public static final int btn_pick_photo=0x7f0b00ba;
    public static final int btn_take_photo=0x7f0b00b9;
    public static final int buttonsLayout=0x7f0b00ab;
    public static final int cancelBtn=0x7f0b0088;
    public static final int categoryTitle=0x7f0b009b;
    public static final int center=0x7f0b0014;
    public static final int center_horizontal=0x7f0b0015;
    public static final int center_vertical=0x7f0b0016;
    public static final int center_view=0x7f0b00ce;
    public static final int city_name=0x7f0b00c1;
    public static final int city_size=0x7f0b00c5;
    public static final int clip_horizontal=0x7f0b0017;
    public static final int clip_vertical=0x7f0b0018;
    public static final int confirmBtn=0x7f0b0049;
    public static final int container=0x7f0b0034;
    public static final int controllBtn=0x7f0b00c4;
    public static final int dark=0x7f0b000c;
    public static final int darker=0x7f0b002c;
    public static final int dateView=0x7f0b0062;
    public static final int date_picker=0x7f0b00cc;
    /**
     * The date_picker_* names from date_picker_day on, day_picker_selected_date_layout, done,
     * month_text_view and the ptr_* names fill entries 0x0001 to 0x000b in name order; date_picker
     * itself sits far away at 0x00cc, so sharing a prefix says nothing about being adjacent.
     */
    public static final int date_picker_day=0x7f0b0001;
    public static final int date_picker_header=0x7f0b0002;
    public static final int date_picker_month=0x7f0b0003;
    public static final int date_picker_month_and_day=0x7f0b0004;
    public static final int date_picker_year=0x7f0b0005;
    public static final int day_picker_selected_date_layout=0x7f0b0006;
    public static final int deleteBtn=0x7f0b00c8;
    public static final int deleteReminderTime=0x7f0b0066;
    public static final int descriptionText=0x7f0b0051;
    public static final int descriptionView=0x7f0b0067;
    public static final int destinationAddressBtn=0x7f0b0041;
    public static final int destinationAddressText=0x7f0b0040;
    public static final int destinationLayout=0x7f0b00a7;
    public static final int destinationText=0x7f0b004f;
    public static final int detailAddress=0x7f0b0098;
    public static final int dialog_layout=0x7f0b00b7;
    public static final int distance=0x7f0b00a8;
    public static final int done=0x7f0b0007;
    public static final int done_button=0x7f0b00d7;
    public static final int downedBtn=0x7f0b00bf;
    public static final int downloadBtn=0x7f0b00c3;
    public static final int editBtn=0x7f0b00fd;
    public static final int emptyText=0x7f0b006d;
    public static final int emptyView=0x7f0b006b;
    public static final int end=0x7f0b0019;
    public static final int extendSharingBtn=0x7f0b00ad;
    public static final int feedback=0x7f0b008e;
    public static final int feedbackBtn=0x7f0b00f7;
    public static final int fill=0x7f0b001a;
    public static final int fill_horizontal=0x7f0b001b;
    public static final int fill_vertical=0x7f0b001c;
    public static final int fl_dark=0x7f0b002e;
    public static final int fl_darker=0x7f0b002f;
    public static final int fl_light=0x7f0b0030;
    public static final int fl_main=0x7f0b0031;
    public static final int flat=0x7f0b002a;
    public static final int fragment_downfinished_ls=0x7f0b00c9;
    public static final int groupName=0x7f0b004a;
    public static final int groupTabItem=0x7f0b005b;
    public static final int group_container=0x7f0b009d;
    public static final int group_image=0x7f0b00cb;
    public static final int group_text=0x7f0b00ca;
    public static final int groupsPanel=0x7f0b00fc;
    public static final int handleLayout=0x7f0b00b3;
    public static final int headPortraitGroupView=0x7f0b004b;
    public static final int help=0x7f0b0090;
    public static final int historyTabItem=0x7f0b0059;
    public static final int horizontal=0x7f0b000f;
    public static final int hourText=0x7f0b003c;
    public static final int hour_space=0x7f0b00cf;
    public static final int hours=0x7f0b00d1;
    /**
     * imageView, imageView1, imageView2 and imageView3 carry 0x0038, 0x008c, 0x00f6 and 0x0042, so
     * the numeric suffix tells nothing about value order.
     */
    public static final int imageView=0x7f0b0038;
    public static final int imageView1=0x7f0b008c;
    public static final int imageView2=0x7f0b00f6;
    public static final int imageView3=0x7f0b0042;
    public static final int indicator=0x7f0b0056;
    public static final int infosLayout=0x7f0b00a3;
    public static final int inside=0x7f0b0021;
    public static final int inviteBtn=0x7f0b0057;
    public static final int joinGroupBtn=0x7f0b006a;
    public static final int lastUpdateView=0x7f0b00b0;
    public static final int left=0x7f0b001d;
    public static final int licence=0x7f0b0093;
    public static final int light=0x7f0b000d;
    public static final int linearLayout=0x7f0b0035;
    public static final int linearLayout2=0x7f0b0043;
    public static final int linearLayout3=0x7f0b003a;
    public static final int linearLayout5=0x7f0b005a;
    public static final int linearLayoutOfflinemap=0x7f0b0091;
    public static final int list=0x7f0b00c0;
    public static final int listView=0x7f0b0039;
    public static final int locatingView=0x7f0b006f;
    public static final int lockIcon=0x7f0b00a5;
    /**
     * main here (0x7f0b002d) is unrelated to R$menu.main (0x7f0f0000); the same name in different
     * classes yields different numbers and types, so uses need the class qualifier to reach the
     * intended resource.
     */
    public static final int main=0x7f0b002d;
    public static final int mainButton=0x7f0b005e;
    public static final int mapPicker=0x7f0b0037;
    public static final int mapTabItem=0x7f0b0058;
    public static final int mapTypeBtn=0x7f0b0077;
    public static final int mapView=0x7f0b006e;
    public static final int memberCount=0x7f0b00a0;
    public static final int minuteText=0x7f0b003d;
    public static final int minutes=0x7f0b00d3;
    public static final int minutes_space=0x7f0b00d2;
    public static final int month_text_view=0x7f0b0008;
    public static final int msgText=0x7f0b008a;
    public static final int my_unzip=0x7f0b00c2;
    public static final int name=0x7f0b009f;
    public static final int nameEditView=0x7f0b0089;
    public static final int newReply=0x7f0b008f;
    public static final int nickname=0x7f0b008d;
    public static final int noGroupSharingsPanel=0x7f0b00fb;
    public static final int noPartyText=0x7f0b0052;
    public static final int none=0x7f0b000e;
    /**
     * The digit buttons do not follow their digit: number1Btn to number9Btn take 0x007e to 0x0086
     * in order, while number0Btn comes after them at 0x0087. Adding a digit to number0Btn
     * therefore lands on other ids, for example number0Btn + 1 gives 0x7f0b0088, which is
     * cancelBtn, so a digit-to-view mapping has to list the fields one by one.
     */
    public static final int number0Btn=0x7f0b0087;
    public static final int number1Btn=0x7f0b007e;
    public static final int number2Btn=0x7f0b007f;
    public static final int number3Btn=0x7f0b0080;
    public static final int number4Btn=0x7f0b0081;
    public static final int number5Btn=0x7f0b0082;
    public static final int number6Btn=0x7f0b0083;
    public static final int number7Btn=0x7f0b0084;
    public static final int number8Btn=0x7f0b0085;
    public static final int number9Btn=0x7f0b0086;
    public static final int outside=0x7f0b0022;
    public static final int pager=0x7f0b0055;
    public static final int partyDestinationBtn=0x7f0b0061;
    public static final int partyInfoText=0x7f0b004d;
    public static final int partyModifyBtn=0x7f0b0054;
    public static final int partyName=0x7f0b0060;
    public static final int partyScrollview=0x7f0b005f;
    public static final int partySendingBtn=0x7f0b0068;
    public static final int partyTitle=0x7f0b004e;
    public static final int persistSharingBtn=0x7f0b003f;
    public static final int pickerMapView=0x7f0b0047;
    /**
     * pinCode1 to pinCode4 are consecutive, 0x007a to 0x007d, right after pinCodeTitle at 0x0079,
     * so pinCode1 + i equals the field for position i + 1 when i is 0 to 3; that holds only for
     * these exact numbers.
     */
    public static final int pinCode1=0x7f0b007a;
    public static final int pinCode2=0x7f0b007b;
    public static final int pinCode3=0x7f0b007c;
    public static final int pinCode4=0x7f0b007d;
    public static final int pinCodeTitle=0x7f0b0079;
    public static final int pop_layout=0x7f0b00b8;
    public static final int profile_image=0x7f0b009e;
    public static final int progressBar=0x7f0b0036;
    public static final int ptr_content=0x7f0b0009;
    public static final int ptr_progress=0x7f0b000a;
    public static final int ptr_text=0x7f0b000b;
    public static final int quitGroupBtn=0x7f0b0053;
    public static final int remainderTime=0x7f0b00aa;
    public static final int reminderTime=0x7f0b0064;
    public static final int returnBtn=0x7f0b0032;
    public static final int right=0x7f0b001e;
    public static final int searchAddressText=0x7f0b0033;
    public static final int searchText=0x7f0b00be;
    public static final int secret=0x7f0b00a6;
    public static final int secretBtn=0x7f0b0045;
    public static final int secretText=0x7f0b0044;
    public static final int selected=0x7f0b0100;
    public static final int selectedStatus=0x7f0b009a;
    public static final int sendBtn=0x7f0b008b;
    public static final int sendMessageBtn=0x7f0b0078;
    public static final int sendSharingBtn=0x7f0b00ac;
    public static final int separator=0x7f0b00d0;
    public static final int settingTabItem=0x7f0b005d;
    public static final int shareAppToFriend=0x7f0b0092;
    public static final int shareBtn=0x7f0b0046;
    public static final int sharingBtn=0x7f0b00b5;
    public static final int sharingCount=0x7f0b00a1;
    public static final int sharingTitle=0x7f0b00a4;
    public static final int sharingView=0x7f0b00b1;
    public static final int sharing_container=0x7f0b00af;
    public static final int sharingsLayout=0x7f0b0070;
    public static final int sharingsPanel=0x7f0b0071;
    public static final int showAllBtn=0x7f0b0076;
    public static final int showMySharing=0x7f0b00bd;
    public static final int slidingImg=0x7f0b0072;
    public static final int slidingPanal=0x7f0b0073;
    /**
     * The four spb_interpolator_* view ids run 0x0023 to 0x0026 in name order; they are type 0x0b
     * and are separate from R$integer.spb_default_interpolator, which is type 0x0c.
     */
    public static final int spb_interpolator_accelerate=0x7f0b0023;
    public static final int spb_interpolator_acceleratedecelerate=0x7f0b0024;
    public static final int spb_interpolator_decelerate=0x7f0b0025;
    public static final int spb_interpolator_linear=0x7f0b0026;
    public static final int start=0x7f0b001f;
    public static final int startTime=0x7f0b00b2;
    public static final int startTimeText=0x7f0b0050;
    public static final int startUseBtn=0x7f0b006c;
    public static final int status=0x7f0b009c;
    public static final int stopBtn=0x7f0b00b6;
    public static final int subMenu=0x7f0b0101;
    public static final int terms_content=0x7f0b0069;
    /**
     * textView, textView2, textView3 and textView6 hold 0x00ec, 0x00f9, 0x00bc and 0x005c, again
     * unrelated to their suffixes.
     */
    public static final int textView=0x7f0b00ec;
    public static final int textView2=0x7f0b00f9;
    public static final int textView3=0x7f0b00bc;
    public static final int textView6=0x7f0b005c;
    public static final int threeBtn=0x7f0b0074;
    public static final int timePicker=0x7f0b003b;
    public static final int timeView=0x7f0b0063;
    public static final int time_picker=0x7f0b00cd;
    public static final int time_picker_dialog=0x7f0b00d6;
    public static final int toDestinationBtn=0x7f0b0075;
    public static final int toMyLocationBtn=0x7f0b0048;
    public static final int top=0x7f0b0020;
    public static final int totalTime=0x7f0b00a9;
    public static final int transparent=0x7f0b002b;
    public static final int triangle=0x7f0b0027;
    /**
     * The umeng_common_*, umeng_fb_* and umeng_update_* names fall within entries 0x00d8 to
     * 0x00f5, a range that also holds textView at 0x00ec. Inside that block value order does not
     * track name order: umeng_common_notification is 0x00dc while
     * umeng_common_notification_controller is 0x00d9.
     */
    public static final int umeng_common_icon_view=0x7f0b00d8;
    public static final int umeng_common_notification=0x7f0b00dc;
    public static final int umeng_common_notification_controller=0x7f0b00d9;
    public static final int umeng_common_progress_bar=0x7f0b00df;
    public static final int umeng_common_progress_text=0x7f0b00de;
    public static final int umeng_common_rich_notification_cancel=0x7f0b00db;
    public static final int umeng_common_rich_notification_continue=0x7f0b00da;
    public static final int umeng_common_title=0x7f0b00dd;
    public static final int umeng_fb_back=0x7f0b00e1;
    public static final int umeng_fb_contact_header=0x7f0b00e0;
    public static final int umeng_fb_contact_info=0x7f0b00e3;
    public static final int umeng_fb_contact_update_at=0x7f0b00e4;
    public static final int umeng_fb_conversation_contact_entry=0x7f0b00e6;
    public static final int umeng_fb_conversation_header=0x7f0b00e5;
    public static final int umeng_fb_conversation_list_wrapper=0x7f0b00e7;
    public static final int umeng_fb_list_reply_header=0x7f0b00ed;
    public static final int umeng_fb_reply_content=0x7f0b00eb;
    public static final int umeng_fb_reply_content_wrapper=0x7f0b00e9;
    public static final int umeng_fb_reply_date=0x7f0b00ee;
    public static final int umeng_fb_reply_list=0x7f0b00e8;
    public static final int umeng_fb_save=0x7f0b00e2;
    public static final int umeng_fb_send=0x7f0b00ea;
    public static final int umeng_update_content=0x7f0b00f1;
    public static final int umeng_update_id_cancel=0x7f0b00f4;
    public static final int umeng_update_id_check=0x7f0b00f2;
    public static final int umeng_update_id_close=0x7f0b00f0;
    public static final int umeng_update_id_ignore=0x7f0b00f5;
    public static final int umeng_update_id_ok=0x7f0b00f3;
    public static final int umeng_update_wifi_indicator=0x7f0b00ef;
    public static final int underline=0x7f0b0028;
    public static final int unitView=0x7f0b003e;
    public static final int update=0x7f0b00ff;
    /**
     * userName (0x00a2) and username (0x00fe) differ only in letter case; Java treats them as two
     * fields with two ids, so choosing the wrong one still compiles but reaches a different view.
     */
    public static final int userName=0x7f0b00a2;
    public static final int username=0x7f0b00fe;
    public static final int version=0x7f0b00f8;
    public static final int vertical=0x7f0b0010;
    /**
     * view0 and view1 are adjacent, 0x00c6 and 0x00c7, directly after deleteBtn at 0x00c8 in
     * neither direction but two entries before it.
     */
    public static final int view0=0x7f0b00c6;
    public static final int view1=0x7f0b00c7;
}
