package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
        public static final int alpha = 2130968627;
        public static final int font = 2130969120;
        public static final int fontProviderAuthority = 2130969122;
        public static final int fontProviderCerts = 2130969123;
        public static final int fontProviderFetchStrategy = 2130969125;
        public static final int fontProviderFetchTimeout = 2130969126;
        public static final int fontProviderPackage = 2130969127;
        public static final int fontProviderQuery = 2130969128;
        public static final int fontStyle = 2130969130;
        public static final int fontVariationSettings = 2130969131;
        public static final int fontWeight = 2130969132;
        public static final int ttcIndex = 2130970031;
    }

    public static final class styleable {
        private styleable() {}

        // Font 相关属性
        public static final int[] FontFamily = {
                2130969122, 2130969123, 2130969124, 2130969125,
                2130969126, 2130969127, 2130969128, 2130969129
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;

        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144,
                2130969120, 2130969130, 2130969131, 2130969132, 2130970031
        };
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

        // GradientColor
        public static final int[] GradientColor = {
                16843165, 16843166, 16843169, 16843170, 16843171,
                16843172, 16843265, 16843275, 16844048, 16844049,
                16844050, 16844051
        };
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        public static final int[] GradientColorItem = { 16843173, 16844052 };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;

        // ColorStateList
        public static final int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130968627, 2130969236 };
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
    }

    public static final class color {
        private color() {}
        public static final int notification_action_color_filter = 2131100533;
        public static final int notification_icon_bg_color = 2131100534;
        public static final int ripple_material_light = 2131100555;
        public static final int secondary_text_default_material_light = 2131100557;
    }

    public static final class dimen {
        private dimen() {}
        public static final int compat_button_inset_horizontal_material = 2131165278;
        public static final int compat_button_inset_vertical_material = 2131165279;
        public static final int compat_button_padding_horizontal_material = 2131165280;
        public static final int compat_button_padding_vertical_material = 2131165281;
        public static final int compat_control_corner_material = 2131165282;
        public static final int compat_notification_large_icon_max_height = 2131165283;
        public static final int compat_notification_large_icon_max_width = 2131165284;
        public static final int notification_action_icon_size = 2131166053;
        public static final int notification_action_text_size = 2131166054;
        public static final int notification_big_circle_margin = 2131166055;
        public static final int notification_content_margin_start = 2131166056;
        public static final int notification_large_icon_height = 2131166057;
        public static final int notification_large_icon_width = 2131166058;
        public static final int notification_main_column_padding_top = 2131166059;
        public static final int notification_media_narrow_margin = 2131166060;
        public static final int notification_right_icon_size = 2131166061;
        public static final int notification_right_side_padding_top = 2131166062;
        public static final int notification_small_icon_background_padding = 2131166063;
        public static final int notification_small_icon_size_as_large = 2131166064;
        public static final int notification_subtext_size = 2131166065;
        public static final int notification_top_pad = 2131166066;
        public static final int notification_top_pad_large_text = 2131166067;
    }

    public static final class id {
        private id() {}
        public static final int action_container = 2131361855;
        public static final int action_divider = 2131361857;
        public static final int action_image = 2131361858;
        public static final int action_text = 2131361864;
        public static final int actions = 2131361865;
        public static final int async = 2131361899;
        public static final int blocking = 2131361912;
        public static final int chronometer = 2131361966;
        public static final int forever = 2131362256;
        public static final int icon = 2131362294;
        public static final int icon_group = 2131362295;
        public static final int info = 2131362314;
        public static final int italic = 2131362327;
        public static final int line1 = 2131362365;
        public static final int line3 = 2131362366;
        public static final int normal = 2131362485;
        public static final int notification_background = 2131362487;
        public static final int notification_main_column = 2131362488;
        public static final int notification_main_column_container = 2131362489;
        public static final int right_icon = 2131362573;
        public static final int right_side = 2131362574;
        public static final int tag_transition_group = 2131362741;
        public static final int tag_unhandled_key_event_manager = 2131362742;
        public static final int tag_unhandled_key_listeners = 2131362743;
        public static final int text = 2131362745;
        public static final int text2 = 2131362746;
        public static final int time = 2131362778;
        public static final int title = 2131362780;
    }

    public static final class integer {
        private integer() {}
        public static final int status_bar_notification_info_maxnum = 2131427401;
    }

    public static final class layout {
        private layout() {}
        public static final int notification_action = 2131558579;
        public static final int notification_action_tombstone = 2131558580;
        public static final int notification_template_custom_big = 2131558587;
        public static final int notification_template_icon_group = 2131558588;
        public static final int notification_template_part_chronometer = 2131558592;
        public static final int notification_template_part_time = 2131558593;
    }

    public static final class string {
        private string() {}
        public static final int status_bar_notification_info_overflow = 2131953169;
    }

    public static final class style {
        private style() {}
        public static final int TextAppearance_Compat_Notification = 2132017677;
        public static final int TextAppearance_Compat_Notification_Info = 2132017678;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017680;
        public static final int TextAppearance_Compat_Notification_Time = 2132017683;
        public static final int TextAppearance_Compat_Notification_Title = 2132017685;
        public static final int Widget_Compat_NotificationActionContainer = 2132018051;
        public static final int Widget_Compat_NotificationActionText = 2132018052;
    }

    public static final class drawable {
        private drawable() {}
        public static final int notification_action_background = 2131231796;
        public static final int notification_bg = 2131231797;
        public static final int notification_bg_low = 2131231798;
        public static final int notification_bg_low_normal = 2131231799;
        public static final int notification_bg_low_pressed = 2131231800;
        public static final int notification_bg_normal = 2131231801;
        public static final int notification_bg_normal_pressed = 2131231802;
        public static final int notification_icon_background = 2131231803;
        public static final int notification_template_icon_bg = 2131231805;
        public static final int notification_template_icon_low_bg = 2131231806;
        public static final int notification_tile_bg = 2131231807;
        public static final int notify_panel_notification_icon_bg = 2131231808;
    }
}
