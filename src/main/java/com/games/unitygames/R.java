package com.games.unitygames;

public final class R {

    public static final class array {
        public static final int CountryCodes = 2131034117;
        public static final int achievement_id_array = 2131034115;
        public static final int achievement_name_array = 2131034114;
        public static final int achievement_score_array = 2131034116;
        public static final int leaderboard_id_array = 2131034112;
        public static final int leaderboard_name_array = 2131034113;
    }

    public static final class attr {
        public static final int com_facebook_auxiliary_view_position = 2130771978;
        public static final int com_facebook_confirm_logout = 2130771968;
        public static final int com_facebook_foreground_color = 2130771974;
        public static final int com_facebook_horizontal_alignment = 2130771979;
        public static final int com_facebook_is_cropped = 2130771973;
        public static final int com_facebook_login_text = 2130771969;
        public static final int com_facebook_logout_text = 2130771970;
        public static final int com_facebook_object_id = 2130771975;
        public static final int com_facebook_object_type = 2130771976;
        public static final int com_facebook_preset_size = 2130771972;
        public static final int com_facebook_style = 2130771977;
        public static final int com_facebook_tooltip_mode = 2130771971;
    }

    public static final class drawable {
        public static final int addimage1 = 2130837504;
        public static final int close = 2130837505;
        public static final int small = 2130837506;
    }

    public static final class id {
        public static final int activity_LinearLayout_app = 2131099670;
        public static final int activity_LinearLayout_bottom = 2131099669;
        public static final int activity_LinearLayout_top = 2131099668;
        public static final int activity_relativeLayout01 = 2131099667;
        public static final int activity_rootView = 2131099666;
        public static final int automatic = 2131099648;
        public static final int bottom = 2131099660;
        public static final int box_count = 2131099657;
        public static final int button = 2131099658;
        public static final int center = 2131099663;
        public static final int closebutton = 2131099677;
        public static final int display_always = 2131099649;
        public static final int fblayout = 2131099674;
        public static final int inline = 2131099661;
        public static final int interstital_framelayout = 2131099675;
        public static final int large = 2131099651;
        public static final int left = 2131099664;
        public static final int never_display = 2131099650;
        public static final int normal = 2131099652;
        public static final int open_graph = 2131099654;
        public static final int page = 2131099655;
        public static final int plus_one_button = 2131099672;
        public static final int pluslayout = 2131099671;
        public static final int recommandus = 2131099673;
        public static final int right = 2131099665;
        public static final int small = 2131099653;
        public static final int standard = 2131099659;
        public static final int top = 2131099662;
        public static final int unknown = 2131099656;
        public static final int webView_intertital = 2131099676;
    }

    public static final class layout {
        public static final int game_main_left = 2130903040;
        public static final int vertical_layout = 2130903041;
    }

    public static final class string {
        public static final int achievements_not_available = 2130968586;
        public static final int app_id = 2130968577;
        public static final int app_misconfigured = 2130968579;
        public static final int app_name = 2130968576;
        public static final int com_facebook_image_download_unknown_error = 2130968604;
        public static final int com_facebook_internet_permission_error_message = 2130968602;
        public static final int com_facebook_internet_permission_error_title = 2130968601;
        public static final int com_facebook_like_button_liked = 2130968592;
        public static final int com_facebook_like_button_not_liked = 2130968591;
        public static final int com_facebook_loading = 2130968600;
        public static final int com_facebook_loginview_cancel_action = 2130968599;
        public static final int com_facebook_loginview_log_in_button = 2130968594;
        public static final int com_facebook_loginview_log_in_button_long = 2130968595;
        public static final int com_facebook_loginview_log_out_action = 2130968598;
        public static final int com_facebook_loginview_log_out_button = 2130968593;
        public static final int com_facebook_loginview_logged_in_as = 2130968596;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2130968597;
        public static final int com_facebook_send_button_text = 2130968606;
        public static final int com_facebook_share_button_text = 2130968605;
        public static final int com_facebook_tooltip_default = 2130968603;
        public static final int facebook_app_id = 2130968590;
        public static final int gamehelper_app_misconfigured = 2130968583;
        public static final int gamehelper_license_failed = 2130968584;
        public static final int gamehelper_sign_in_failed = 2130968582;
        public static final int gamehelper_unknown_error = 2130968585;
        public static final int leaderboards_not_available = 2130968587;
        public static final int license_failed = 2130968580;
        public static final int sign_in_failed = 2130968578;
        public static final int signin_other_error = 2130968589;
        public static final int unknown_error = 2130968581;
        public static final int your_progress_will_be_uploaded = 2130968588;
    }

    public static final class styleable {
        public static final int[] com_facebook_like_view = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int[] com_facebook_login_view = {2130771968, 2130771969, 2130771970, 2130771971};
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int[] com_facebook_profile_picture_view = {2130771972, 2130771973};
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    }
}
