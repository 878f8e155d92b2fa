package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int Widget_Compat_NotificationActionContainer = 2131689939;
        public static final int Widget_Compat_NotificationActionText = 2131689940;
        public static final int TextAppearance_Compat_Notification = 2131689769;
        public static final int TextAppearance_Compat_Notification_Info = 2131689770;
        public static final int TextAppearance_Compat_Notification_Time = 2131689772;
        public static final int TextAppearance_Compat_Notification_Title = 2131689773;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689771;

        private style() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427419;
        public static final int notification_action_tombstone = 2131427420;
        public static final int notification_template_custom_big = 2131427421;
        public static final int notification_template_icon_group = 2131427422;
        public static final int notification_template_part_chronometer = 2131427423;
        public static final int notification_template_part_time = 2131427424;

        private layout() {
        }
    }

    public static final class id {
        public static final int dataBinding;

        public static final int forever = 2131230877;
        public static final int blocking = 2131230770;
        public static final int async = 2131230761;

        public static final int chronometer = 2131230813;

        public static final int right_side = 2131231091;

        public static final int info = 2131230922;
        public static final int italic = 2131230925;
        public static final int line3 = 2131230945;
        public static final int text = 2131231174;
        public static final int text2 = 2131231175;
        public static final int time = 2131231187;
        public static final int title = 2131231191;
        public static final int action_container = 2131230738;
        public static final int action_divider = 2131230740;
        public static final int action_image = 2131230741;
        public static final int action_text = 2131230748;
        public static final int actions = 2131230750;

        public static final int notification_background = 2131230986;
        public static final int notification_main_column = 2131230987;
        public static final int notification_main_column_container = 2131230988;
        public static final int normal = 2131230984;
        public static final int right_icon = 2131231090;
        public static final int line1 = 2131230944;
        public static final int icon_group = 2131230916;
        public static final int icon = 2131230915;

        static {
            dataBinding = 2131230835;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296271;

        private integer() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099727;
        public static final int compat_button_inset_vertical_material = 2131099728;
        public static final int compat_button_padding_horizontal_material = 2131099729;
        public static final int compat_button_padding_vertical_material = 2131099730;
        public static final int compat_control_corner_material = 2131099731;
        public static final int notification_action_icon_size = 2131099886;
        public static final int notification_action_text_size = 2131099887;
        public static final int notification_big_circle_margin = 2131099888;
        public static final int notification_content_margin_start = 2131099889;
        public static final int notification_large_icon_height = 2131099890;
        public static final int notification_large_icon_width = 2131099891;
        public static final int notification_main_column_padding_top = 2131099892;
        public static final int notification_media_narrow_margin = 2131099893;
        public static final int notification_right_icon_size = 2131099894;
        public static final int notification_right_side_padding_top = 2131099895;
        public static final int notification_small_icon_background_padding = 2131099896;
        public static final int notification_small_icon_size_as_large = 2131099897;
        public static final int notification_subtext_size = 2131099898;
        public static final int notification_top_pad = 2131099899;
        public static final int notification_top_pad_large_text = 2131099900;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165329;
        public static final int notification_bg = 2131165330;
        public static final int notification_bg_low = 2131165331;
        public static final int notification_bg_low_normal = 2131165332;
        public static final int notification_bg_low_pressed = 2131165333;
        public static final int notification_bg_normal = 2131165334;
        public static final int notification_bg_normal_pressed = 2131165335;
        public static final int notification_icon_background = 2131165336;
        public static final int notification_template_icon_bg = 2131165337;
        public static final int notification_template_icon_low_bg = 2131165338;
        public static final int notification_tile_bg = 2131165339;
        public static final int notify_panel_notification_icon_bg = 2131165340;

        private drawable() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034279;
        public static final int notification_icon_bg_color = 2131034280;
        public static final int ripple_material_light = 2131034331;
        public static final int secondary_text_default_material_light = 2131034339;

        private color() {
        }
    }

    public static final class styleable {

        public static final int[] FontFamily = { 2130903259, 2130903260, 2130903261,
                2130903262, 2130903263, 2130903264 };

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = { 16844082, 16844083,
                16844095, 16844143, 16844144, 2130903257, 2130903265, 2130903266,
                2130903267, 2130903673 };

        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {
        }
    }

    public static final class attr {
        public static final int font = 2130903257;
        public static final int fontProviderAuthority = 2130903259;
        public static final int fontProviderCerts = 2130903260;
        public static final int fontProviderFetchStrategy = 2130903261;
        public static final int fontProviderFetchTimeout = 2130903262;
        public static final int fontProviderPackage = 2130903263;
        public static final int fontProviderQuery = 2130903264;
        public static final int fontStyle = 2130903265;
        public static final int fontWeight = 2130903267;

        private attr() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624046;

        private string() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }
}
