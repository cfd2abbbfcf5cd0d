package com.melvitec.sdk.rx;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int buttonSize = 2130968736;
        public static final int circleCrop = 2130968787;
        public static final int colorScheme = 2130968813;
        public static final int font = 2130969001;
        public static final int fontProviderAuthority = 2130969003;
        public static final int fontProviderCerts = 2130969004;
        public static final int fontProviderFetchStrategy = 2130969005;
        public static final int fontProviderFetchTimeout = 2130969006;
        public static final int fontProviderPackage = 2130969007;
        public static final int fontProviderQuery = 2130969008;
        public static final int fontStyle = 2130969010;
        public static final int fontWeight = 2130969012;
        public static final int imageAspectRatio = 2130969056;
        public static final int imageAspectRatioAdjust = 2130969057;
        public static final int scopeUris = 2130969480;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099742;
        public static final int common_google_signin_btn_text_dark_default = 2131099743;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099744;
        public static final int common_google_signin_btn_text_dark_focused = 2131099745;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099746;
        public static final int common_google_signin_btn_text_light = 2131099747;
        public static final int common_google_signin_btn_text_light_default = 2131099748;
        public static final int common_google_signin_btn_text_light_disabled = 2131099749;
        public static final int common_google_signin_btn_text_light_focused = 2131099750;
        public static final int common_google_signin_btn_text_light_pressed = 2131099751;
        public static final int common_google_signin_btn_tint = 2131099752;
        public static final int notification_action_color_filter = 2131099880;
        public static final int notification_icon_bg_color = 2131099881;
        public static final int notification_material_background_media_default_color = 2131099882;
        public static final int primary_text_default_material_dark = 2131099919;
        public static final int ripple_material_light = 2131100268;
        public static final int secondary_text_default_material_dark = 2131100271;
        public static final int secondary_text_default_material_light = 2131100272;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165305;
        public static final int compat_button_inset_vertical_material = 2131165306;
        public static final int compat_button_padding_horizontal_material = 2131165307;
        public static final int compat_button_padding_vertical_material = 2131165308;
        public static final int compat_control_corner_material = 2131165309;
        public static final int notification_action_icon_size = 2131165575;
        public static final int notification_action_text_size = 2131165576;
        public static final int notification_big_circle_margin = 2131165577;
        public static final int notification_content_margin_start = 2131165578;
        public static final int notification_large_icon_height = 2131165579;
        public static final int notification_large_icon_width = 2131165580;
        public static final int notification_main_column_padding_top = 2131165581;
        public static final int notification_media_narrow_margin = 2131165582;
        public static final int notification_right_icon_size = 2131165583;
        public static final int notification_right_side_padding_top = 2131165584;
        public static final int notification_small_icon_background_padding = 2131165585;
        public static final int notification_small_icon_size_as_large = 2131165586;
        public static final int notification_subtext_size = 2131165587;
        public static final int notification_top_pad = 2131165588;
        public static final int notification_top_pad_large_text = 2131165589;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131231024;
        public static final int common_google_signin_btn_icon_dark = 2131231025;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231026;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231027;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131231028;
        public static final int common_google_signin_btn_icon_disabled = 2131231029;
        public static final int common_google_signin_btn_icon_light = 2131231030;
        public static final int common_google_signin_btn_icon_light_focused = 2131231031;
        public static final int common_google_signin_btn_icon_light_normal = 2131231032;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131231033;
        public static final int common_google_signin_btn_text_dark = 2131231034;
        public static final int common_google_signin_btn_text_dark_focused = 2131231035;
        public static final int common_google_signin_btn_text_dark_normal = 2131231036;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131231037;
        public static final int common_google_signin_btn_text_disabled = 2131231038;
        public static final int common_google_signin_btn_text_light = 2131231039;
        public static final int common_google_signin_btn_text_light_focused = 2131231040;
        public static final int common_google_signin_btn_text_light_normal = 2131231041;
        public static final int common_google_signin_btn_text_light_normal_background = 2131231042;
        public static final int googleg_disabled_color_18 = 2131231312;
        public static final int googleg_standard_color_18 = 2131231313;
        public static final int notification_action_background = 2131232080;
        public static final int notification_bg = 2131232081;
        public static final int notification_bg_low = 2131232082;
        public static final int notification_bg_low_normal = 2131232083;
        public static final int notification_bg_low_pressed = 2131232084;
        public static final int notification_bg_normal = 2131232085;
        public static final int notification_bg_normal_pressed = 2131232086;
        public static final int notification_icon_background = 2131232087;
        public static final int notification_template_icon_bg = 2131232088;
        public static final int notification_template_icon_low_bg = 2131232089;
        public static final int notification_tile_bg = 2131232090;
        public static final int notify_panel_notification_icon_bg = 2131232091;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361848;
        public static final int action_container = 2131361859;
        public static final int action_divider = 2131361861;
        public static final int action_image = 2131361865;
        public static final int action_text = 2131361877;
        public static final int actions = 2131361878;
        public static final int adjust_height = 2131361892;
        public static final int adjust_width = 2131361893;
        public static final int async = 2131361913;
        public static final int auto = 2131361918;
        public static final int blocking = 2131361946;
        public static final int cancel_action = 2131362065;
        public static final int chronometer = 2131362117;
        public static final int dark = 2131362183;
        public static final int end_padder = 2131362323;
        public static final int forever = 2131362416;
        public static final int icon = 2131362478;
        public static final int icon_group = 2131362482;
        public static final int icon_only = 2131362485;
        public static final int info = 2131362523;
        public static final int italic = 2131362544;
        public static final int light = 2131362599;
        public static final int line1 = 2131362605;
        public static final int line3 = 2131362607;
        public static final int media_actions = 2131362666;
        public static final int none = 2131362749;
        public static final int normal = 2131362750;
        public static final int notification_background = 2131362752;
        public static final int notification_main_column = 2131362753;
        public static final int notification_main_column_container = 2131362754;
        public static final int right_icon = 2131363005;
        public static final int right_side = 2131363007;
        public static final int standard = 2131363167;
        public static final int status_bar_latest_event_content = 2131363181;
        public static final int text = 2131363243;
        public static final int text2 = 2131363244;
        public static final int time = 2131363262;
        public static final int title = 2131363271;
        public static final int wide = 2131363413;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;
        public static final int google_play_services_version = 2131427337;
        public static final int status_bar_notification_info_maxnum = 2131427344;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558913;
        public static final int notification_action_tombstone = 2131558914;
        public static final int notification_media_action = 2131558915;
        public static final int notification_media_cancel_action = 2131558916;
        public static final int notification_template_big_media = 2131558917;
        public static final int notification_template_big_media_custom = 2131558918;
        public static final int notification_template_big_media_narrow = 2131558919;
        public static final int notification_template_big_media_narrow_custom = 2131558920;
        public static final int notification_template_custom_big = 2131558921;
        public static final int notification_template_icon_group = 2131558922;
        public static final int notification_template_lines_media = 2131558923;
        public static final int notification_template_media = 2131558924;
        public static final int notification_template_media_custom = 2131558925;
        public static final int notification_template_part_chronometer = 2131558926;
        public static final int notification_template_part_time = 2131558927;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886882;
        public static final int common_google_play_services_enable_button = 2131887069;
        public static final int common_google_play_services_enable_text = 2131887070;
        public static final int common_google_play_services_enable_title = 2131887071;
        public static final int common_google_play_services_install_button = 2131887072;
        public static final int common_google_play_services_install_text = 2131887073;
        public static final int common_google_play_services_install_title = 2131887074;
        public static final int common_google_play_services_notification_channel_name = 2131887075;
        public static final int common_google_play_services_notification_ticker = 2131887076;
        public static final int common_google_play_services_unknown_issue = 2131887077;
        public static final int common_google_play_services_unsupported_text = 2131887078;
        public static final int common_google_play_services_update_button = 2131887079;
        public static final int common_google_play_services_update_text = 2131887080;
        public static final int common_google_play_services_update_title = 2131887081;
        public static final int common_google_play_services_updating_text = 2131887082;
        public static final int common_google_play_services_wear_update_text = 2131887083;
        public static final int common_open_on_phone = 2131887086;
        public static final int common_signin_button_text = 2131887088;
        public static final int common_signin_button_text_long = 2131887089;
        public static final int fcm_fallback_notification_channel_label = 2131887351;
        public static final int status_bar_notification_info_overflow = 2131888258;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131951911;
        public static final int TextAppearance_Compat_Notification_Info = 2131951912;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131951913;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131951914;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131951915;
        public static final int TextAppearance_Compat_Notification_Media = 2131951916;
        public static final int TextAppearance_Compat_Notification_Time = 2131951917;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131951918;
        public static final int TextAppearance_Compat_Notification_Title = 2131951919;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131951920;
        public static final int Widget_Compat_NotificationActionContainer = 2131952204;
        public static final int Widget_Compat_NotificationActionText = 2131952205;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }

        public static final int[] FontFamily = new int[]{2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969001, 2130969010, 2130969011, 2130969012, 2130969744};
        public static final int[] LoadingImageView = new int[]{2130968787, 2130969056, 2130969057};
        public static final int[] SignInButton = new int[]{2130968736, 2130968813, 2130969480};
    }
}
