package com.cylefen.herego6;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010012;
        public static final int adSizes=0x7f010013;
        public static final int adUnitId=0x7f010014;
        public static final int bb_icon_left=0x7f010001;
        public static final int bb_icon_right=0x7f010002;
        public static final int bb_roundedCorners=0x7f010003;
        public static final int bb_text_alignment=0x7f010004;
        public static final int bb_size=0x7f010005;
        public static final int bb_text_gravity=0x7f010006;
        public static final int bb_type=0x7f010000;
        public static final int bct_image=0x7f01000f;
        public static final int bct_minimal=0x7f010011;
        public static final int bct_size=0x7f010010;
        public static final int be_roundedCorners=0x7f010008;
        public static final int be_state=0x7f010009;
        public static final int bt_roundedCorners=0x7f01000a;
        public static final int bt_image=0x7f01000b;
        public static final int bt_width=0x7f01000c;
        public static final int bt_height=0x7f01000d;
        public static final int bt_inside_padding=0x7f01000e;
        public static final int cameraBearing=0x7f010016;
        public static final int cameraTargetLat=0x7f010017;
        public static final int cameraTargetLng=0x7f010018;
        public static final int cameraTilt=0x7f010019;
        public static final int cameraZoom=0x7f01001a;
        public static final int fa_icon=0x7f010007;
        public static final int mapType=0x7f010015;
        public static final int uiCompass=0x7f01001b;
        public static final int uiRotateGestures=0x7f01001c;
        public static final int uiScrollGestures=0x7f01001d;
        public static final int uiTiltGestures=0x7f01001e;
        public static final int uiZoomControls=0x7f01001f;
        public static final int uiZoomGestures=0x7f010020;
        public static final int useViewLifecycle=0x7f010021;
        public static final int zOrderOnTop=0x7f010022;
    }
    public static final class color {
        public static final int alert=0x7f040000;
        public static final int confirm=0x7f040001;
        public static final int info=0x7f040002;
        public static final int white=0x7f040003;
        public static final int black=0x7f040004;
        public static final int bbutton_edittext_border=0x7f040005;
        public static final int bbutton_edittext_disabled=0x7f040006;
        public static final int bbutton_danger=0x7f04000d;
        public static final int bbutton_danger_disabled=0x7f040011;
        public static final int bbutton_danger_disabled_edge=0x7f040012;
        public static final int bbutton_danger_edge=0x7f04000e;
        public static final int bbutton_danger_pressed=0x7f04000f;
        public static final int bbutton_danger_pressed_edge=0x7f040010;
        public static final int bbutton_default=0x7f040025;
        public static final int bbutton_default_disabled=0x7f040029;
        public static final int bbutton_default_disabled_edge=0x7f04002a;
        public static final int bbutton_default_edge=0x7f040026;
        public static final int bbutton_default_pressed=0x7f040027;
        public static final int bbutton_default_pressed_edge=0x7f040028;
        public static final int bbutton_info=0x7f04001f;
        public static final int bbutton_info_disabled=0x7f040023;
        public static final int bbutton_info_disabled_edge=0x7f040024;
        public static final int bbutton_info_edge=0x7f040020;
        public static final int bbutton_info_pressed=0x7f040021;
        public static final int bbutton_info_pressed_edge=0x7f040022;
        public static final int bbutton_primary=0x7f040007;
        public static final int bbutton_primary_disabled=0x7f04000b;
        public static final int bbutton_primary_disabled_edge=0x7f04000c;
        public static final int bbutton_primary_edge=0x7f040008;
        public static final int bbutton_primary_pressed=0x7f040009;
        public static final int bbutton_primary_pressed_edge=0x7f04000a;
        public static final int bbutton_inverse=0x7f04002b;
        public static final int bbutton_inverse_disabled=0x7f04002f;
        public static final int bbutton_inverse_disabled_edge=0x7f040030;
        public static final int bbutton_inverse_edge=0x7f04002c;
        public static final int bbutton_inverse_pressed=0x7f04002d;
        public static final int bbutton_inverse_pressed_edge=0x7f04002e;
        public static final int bbutton_success=0x7f040013;
        public static final int bbutton_success_disabled=0x7f040017;
        public static final int bbutton_success_disabled_edge=0x7f040018;
        public static final int bbutton_success_edge=0x7f040014;
        public static final int bbutton_success_pressed=0x7f040015;
        public static final int bbutton_success_pressed_edge=0x7f040016;
        public static final int bbutton_warning=0x7f040019;
        public static final int bbutton_warning_disabled=0x7f04001d;
        public static final int bbutton_warning_disabled_edge=0x7f04001e;
        public static final int bbutton_warning_edge=0x7f04001a;
        public static final int bbutton_warning_pressed=0x7f04001b;
        public static final int bbutton_warning_pressed_edge=0x7f04001c;
        public static final int bthumbnail_background=0x7f040031;
        public static final int bthumbnail_placeholder=0x7f040032;
        public static final int bthumbnail_border=0x7f040033;
        public static final int bthumbnail_font=0x7f040034;
        public static final int common_action_bar_splitter=0x7f04003e;
        public static final int common_signin_btn_dark_text_default=0x7f040035;
        public static final int common_signin_btn_dark_text_disabled=0x7f040037;
        public static final int common_signin_btn_dark_text_focused=0x7f040038;
        public static final int common_signin_btn_dark_text_pressed=0x7f040036;
        public static final int common_signin_btn_default_background=0x7f04003d;
        public static final int common_signin_btn_light_text_default=0x7f040039;
        public static final int common_signin_btn_light_text_disabled=0x7f04003b;
        public static final int common_signin_btn_light_text_focused=0x7f04003c;
        public static final int common_signin_btn_light_text_pressed=0x7f04003a;
        public static final int common_signin_btn_text_dark=0x7f040041;
        public static final int common_signin_btn_text_light=0x7f040042;
        public static final int grey=0x7f04003f;
        public static final int red=0x7f040040;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int bbuton_rounded_corner_radius=0x7f050002;
        public static final int bthumbnail_rounded_corner_radius=0x7f050003;
        public static final int padding_large=0x7f050007;
        public static final int padding_medium=0x7f050006;
        public static final int padding_micro=0x7f050004;
        public static final int padding_small=0x7f050005;
    }
    public static final class drawable {
        public static final int b1=0x7f020000;
        public static final int b1s=0x7f020001;
        public static final int b2=0x7f020002;
        public static final int b2s=0x7f020003;
        public static final int b3=0x7f020004;
        public static final int b3s=0x7f020005;
        public static final int bbuton_danger=0x7f020006;
        public static final int bbuton_danger_rounded=0x7f020007;
        public static final int bbuton_default=0x7f020008;
        public static final int bbuton_default_rounded=0x7f020009;
        public static final int bbuton_info=0x7f02000a;
        public static final int bbuton_info_rounded=0x7f02000b;
        public static final int bbuton_inverse=0x7f02000c;
        public static final int bbuton_inverse_rounded=0x7f02000d;
        public static final int bbuton_primary=0x7f02000e;
        public static final int bbuton_primary_rounded=0x7f02000f;
        public static final int bbuton_success=0x7f020010;
        public static final int bbuton_success_rounded=0x7f020011;
        public static final int bbuton_warning=0x7f020012;
        public static final int bbuton_warning_rounded=0x7f020013;
        public static final int bthumbnail_container_rounded=0x7f020014;
        public static final int bthumbnail_container_square=0x7f020015;
        public static final int bthumbnail_placeholder_default=0x7f020016;
        public static final int btn_default=0x7f020017;
        public static final int btn_pressed=0x7f020018;
        public static final int common_signin_btn_icon_dark=0x7f020019;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02001a;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02001b;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02001c;
        public static final int common_signin_btn_icon_disabled_light=0x7f02001d;
        public static final int common_signin_btn_icon_focus_dark=0x7f02001e;
        public static final int common_signin_btn_icon_focus_light=0x7f02001f;
        public static final int common_signin_btn_icon_light=0x7f020020;
        public static final int common_signin_btn_icon_normal_dark=0x7f020021;
        public static final int common_signin_btn_icon_normal_light=0x7f020022;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020023;
        public static final int common_signin_btn_icon_pressed_light=0x7f020024;
        public static final int common_signin_btn_text_dark=0x7f020025;
        public static final int common_signin_btn_text_disabled_dark=0x7f020026;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020027;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020028;
        public static final int common_signin_btn_text_disabled_light=0x7f020029;
        public static final int common_signin_btn_text_focus_dark=0x7f02002a;
        public static final int common_signin_btn_text_focus_light=0x7f02002b;
        public static final int common_signin_btn_text_light=0x7f02002c;
        public static final int common_signin_btn_text_normal_dark=0x7f02002d;
        public static final int common_signin_btn_text_normal_light=0x7f02002e;
        public static final int common_signin_btn_text_pressed_dark=0x7f02002f;
        public static final int common_signin_btn_text_pressed_light=0x7f020030;
        public static final int dd=0x7f020031;
        public static final int edittext_background=0x7f020032;
        public static final int edittext_background_danger=0x7f020033;
        public static final int edittext_background_rounded=0x7f020034;
        public static final int edittext_background_rounded_danger=0x7f020035;
        public static final int edittext_background_rounded_success=0x7f020036;
        public static final int edittext_background_rounded_warning=0x7f020037;
        public static final int edittext_background_success=0x7f020038;
        public static final int edittext_background_warning=0x7f020039;
        public static final int gos=0x7f02003a;
        public static final int gradient_bg=0x7f02003b;
        public static final int gradient_bg_hover=0x7f02003c;
        public static final int greenlight=0x7f02003d;
        public static final int headshot=0x7f02003e;
        public static final int ic_action_cloud=0x7f02003f;
        public static final int ic_launcher=0x7f020040;
        public static final int ic_plusone_medium_off_client=0x7f020041;
        public static final int ic_plusone_small_off_client=0x7f020042;
        public static final int ic_plusone_standard_off_client=0x7f020043;
        public static final int ic_plusone_tall_off_client=0x7f020044;
        public static final int info=0x7f020045;
        public static final int info2=0x7f020046;
        public static final int list_selector=0x7f020047;
        public static final int my_oval=0x7f020048;
        public static final int now=0x7f020049;
        public static final int off=0x7f02004a;
        public static final int off1=0x7f02004b;
        public static final int offline=0x7f02004c;
        public static final int passwordicon=0x7f02004d;
        public static final int redlight=0x7f02004e;
        public static final int running=0x7f02004f;
        public static final int snap=0x7f020050;
        public static final int thumbnail_circle=0x7f020051;
        public static final int thumbnail_circle_container=0x7f020052;
        public static final int thumbnail_circle_minimal=0x7f020053;
        public static final int time=0x7f020054;
        public static final int time1=0x7f020055;
        public static final int usernameicon=0x7f020056;
    }
    public static final class id {
        public static final int TextView09=0x7f080021;
        public static final int btn_submit=0x7f08000b;
        public static final int btn_submit1=0x7f08000e;
        public static final int butBase=0x7f080019;
        public static final int butSendNow=0x7f08001d;
        public static final int butSendReal=0x7f080015;
        public static final int container=0x7f080028;
        public static final int dimensionsLabel=0x7f08002a;
        public static final int etpass=0x7f08000a;
        public static final int etusername=0x7f080009;
        public static final int fragment_container=0x7f080005;
        public static final int hybrid=0x7f080004;
        public static final int image=0x7f08002b;
        public static final int imageView1=0x7f080008;
        public static final int imageView11=0x7f080013;
        public static final int imageView2=0x7f080014;
        public static final int info=0x7f080011;
        public static final int textView1=0x7f080012;
        public static final int layout=0x7f080023;
        public static final int lblColA=0x7f08002f;
        public static final int lblColB=0x7f080030;
        public static final int lblLeft=0x7f080024;
        public static final int lblMiddle=0x7f080025;
        public static final int lblOne=0x7f080016;
        public static final int lblRight=0x7f080026;
        public static final int lblSubTitle=0x7f08002e;
        public static final int lblText=0x7f08002c;
        public static final int lblThree=0x7f08001e;
        public static final int lblTitle=0x7f08002d;
        public static final int lblTwo=0x7f08001a;
        public static final int mMapView=0x7f080006;
        public static final int menu_bookmark=0x7f080031;
        public static final int none=0x7f080000;
        public static final int normal=0x7f080001;
        public static final int placeholder=0x7f080029;
        public static final int satellite=0x7f080002;
        public static final int scrollView1=0x7f080007;
        public static final int sumBase=0x7f080010;
        public static final int sumRe=0x7f08000d;
        public static final int terrain=0x7f080003;
        public static final int textView0=0x7f08000f;
        public static final int textView2=0x7f080017;
        public static final int textView33=0x7f080020;
        public static final int textView4=0x7f08001b;
        public static final int textView44=0x7f080022;
        public static final int textView5=0x7f08000c;
        public static final int textView6=0x7f08001f;
        public static final int txtBase=0x7f08001c;
        public static final int txtRelsum=0x7f080018;
        public static final int txtText=0x7f080027;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int activity=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_map=0x7f030002;
        public static final int activity_setting=0x7f030003;
        public static final int activity_tracking=0x7f030004;
        public static final int app_msg=0x7f030005;
        public static final int bootstrap_button=0x7f030006;
        public static final int bootstrap_button_fill=0x7f030007;
        public static final int bootstrap_edit_text=0x7f030008;
        public static final int bootstrap_thumbnail=0x7f030009;
        public static final int bootstrap_thumbnail_circle=0x7f03000a;
        public static final int btn_satelite=0x7f03000b;
        public static final int btn_send=0x7f03000c;
        public static final int btn_standard=0x7f03000d;
        public static final int button=0x7f03000e;
        public static final int font_awesome_text=0x7f03000f;
        public static final int font_awesome_text_example=0x7f030010;
        public static final int logoff=0x7f030011;
        public static final int row_title=0x7f030012;
        public static final int row_title_and_subtitle=0x7f030013;
        public static final int row_two_columns=0x7f030014;
        public static final int usernametextbox001=0x7f030015;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int animal_prompt=0x7f060025;
        public static final int app_name=0x7f060000;
        public static final int auth_client_needs_enabling_title=0x7f060018;
        public static final int auth_client_needs_installation_title=0x7f060019;
        public static final int auth_client_needs_update_title=0x7f06001a;
        public static final int auth_client_play_services_err_notification_msg=0x7f06001b;
        public static final int auth_client_requested_by_msg=0x7f06001c;
        public static final int auth_client_using_bad_version_title=0x7f060017;
        public static final int clear=0x7f060022;
        public static final int cleardata=0x7f060023;
        public static final int common_google_play_services_enable_button=0x7f060009;
        public static final int common_google_play_services_enable_text=0x7f060008;
        public static final int common_google_play_services_enable_title=0x7f060007;
        public static final int common_google_play_services_install_button=0x7f060006;
        public static final int common_google_play_services_install_text_phone=0x7f060004;
        public static final int common_google_play_services_install_text_tablet=0x7f060005;
        public static final int common_google_play_services_install_title=0x7f060003;
        public static final int common_google_play_services_invalid_account_text=0x7f06000f;
        public static final int common_google_play_services_invalid_account_title=0x7f06000e;
        public static final int common_google_play_services_network_error_text=0x7f06000d;
        public static final int common_google_play_services_network_error_title=0x7f06000c;
        public static final int common_google_play_services_unknown_issue=0x7f060010;
        public static final int common_google_play_services_unsupported_date_text=0x7f060013;
        public static final int common_google_play_services_unsupported_text=0x7f060012;
        public static final int common_google_play_services_unsupported_title=0x7f060011;
        public static final int common_google_play_services_update_button=0x7f060014;
        public static final int common_google_play_services_update_text=0x7f06000b;
        public static final int common_google_play_services_update_title=0x7f06000a;
        public static final int common_signin_button_text=0x7f060015;
        public static final int common_signin_button_text_long=0x7f060016;
        public static final int country_prompt=0x7f060024;
        public static final int hello_world=0x7f060002;
        public static final int keepme=0x7f060021;
        public static final int location_client_powered_by_google=0x7f06001d;
        public static final int password=0x7f060020;
        public static final int sign=0x7f06001e;
        public static final int text_base=0x7f06002a;
        public static final int text_current=0x7f06002f;
        public static final int text_now=0x7f06002e;
        public static final int text_pass=0x7f060028;
        public static final int text_real=0x7f060029;
        public static final int text_server=0x7f060026;
        public static final int text_status=0x7f06002b;
        public static final int text_tbase=0x7f06002d;
        public static final int text_treal=0x7f06002c;
        public static final int text_user=0x7f060027;
        public static final int username=0x7f06001f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
            0x7f010012, 0x7f010013, 0x7f010014
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] BootstrapButton={
            0x0101000e, 0x01010095, 0x010100f4, 0x0101014f,
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int BootstrapButton_android_enabled=0;
        public static final int BootstrapButton_android_textSize=1;
        public static final int BootstrapButton_android_layout_width=2;
        public static final int BootstrapButton_android_text=3;
        public static final int BootstrapButton_bb_type=4;
        public static final int BootstrapButton_bb_icon_left=5;
        public static final int BootstrapButton_bb_icon_right=6;
        public static final int BootstrapButton_bb_roundedCorners=7;
        public static final int BootstrapButton_bb_text_alignment=8;
        public static final int BootstrapButton_bb_size=9;
        public static final int BootstrapButton_bb_text_gravity=10;
        public static final int[] BootstrapCircleThumbnail={
            0x0101014f, 0x7f01000f, 0x7f010010, 0x7f010011
        };
        public static final int BootstrapCircleThumbnail_android_text=0;
        public static final int BootstrapCircleThumbnail_bct_image=1;
        public static final int BootstrapCircleThumbnail_bct_size=2;
        public static final int BootstrapCircleThumbnail_bct_minimal=3;
        public static final int[] BootstrapEditText={
            0x0101000e, 0x01010095, 0x0101014f, 0x01010150,
            0x7f010008, 0x7f010009
        };
        public static final int BootstrapEditText_android_enabled=0;
        public static final int BootstrapEditText_android_textSize=1;
        public static final int BootstrapEditText_android_text=2;
        public static final int BootstrapEditText_android_hint=3;
        public static final int BootstrapEditText_be_roundedCorners=4;
        public static final int BootstrapEditText_be_state=5;
        public static final int[] BootstrapThumbnail={
            0x0101014f, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e
        };
        public static final int BootstrapThumbnail_android_text=0;
        public static final int BootstrapThumbnail_bt_height=4;
        public static final int BootstrapThumbnail_bt_image=2;
        public static final int BootstrapThumbnail_bt_inside_padding=5;
        public static final int BootstrapThumbnail_bt_roundedCorners=1;
        public static final int BootstrapThumbnail_bt_width=3;
        public static final int[] FontAwesomeText={
            0x01010095, 0x01010098, 0x7f010007
        };
        public static final int FontAwesomeText_android_textSize=0;
        public static final int FontAwesomeText_android_textColor=1;
        public static final int FontAwesomeText_fa_icon=2;
        public static final int[] MapAttrs={
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022
        };
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
    }
}
