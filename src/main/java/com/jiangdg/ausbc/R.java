package com.jiangdg.ausbc;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int insideCircleBgColor = 2130969195;
        public static final int insideCircleTouchedBgColor = 2130969196;
        public static final int insideRectangleBgColor = 2130969197;
        public static final int outsideCircleBgColor = 2130969635;
        public static final int progressArcBgColor = 2130969687;
        public static final int tipTextColor = 2130969979;
        public static final int tipTextSize = 2130969980;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorBlack = 2131099726;
        public static final int colorDeepRed = 2131099737;
        public static final int colorGray = 2131099750;
        public static final int colorRed = 2131099759;
        public static final int colorWhite = 2131099771;
        public static final int common_25_black = 2131099772;
        public static final int common_30_black = 2131099773;
        public static final int common_5_black = 2131099774;
        public static final int common_80_white = 2131099775;
        public static final int common_E5E5E5 = 2131099776;
        public static final int common_F2F4F6 = 2131099777;
        public static final int common_F5F7FB = 2131099778;
        public static final int common_a8_black = 2131099779;
        public static final int common_actionbar_bg_color = 2131099780;
        public static final int common_actionbar_subtitle_color = 2131099781;
        public static final int common_actionbar_title_color = 2131099782;
        public static final int common_activity_bg_color = 2131099783;
        public static final int common_black = 2131099784;
        public static final int common_blue_black = 2131099785;
        public static final int common_blue_light_gray = 2131099786;
        public static final int common_blue_med_gray = 2131099787;
        public static final int common_blue_med_light_gray = 2131099788;
        public static final int common_blue_super_dark_gray = 2131099789;
        public static final int common_color_accent = 2131099790;
        public static final int common_color_primary = 2131099791;
        public static final int common_color_primary_dark = 2131099792;
        public static final int common_color_primary_disable = 2131099793;
        public static final int common_color_translucent_gray_bg = 2131099794;
        public static final int common_dialog_got_it = 2131099795;
        public static final int common_divider_color = 2131099796;
        public static final int common_light_blue_gray = 2131099808;
        public static final int common_orange = 2131099809;
        public static final int common_red_dot = 2131099810;
        public static final int common_ripple = 2131099811;
        public static final int common_shadow_color = 2131099812;
        public static final int common_white = 2131099813;

        private color() {
        }
    }

    public static final class drawable {
        public static final int effect_none = 2131231263;
        public static final int ic_none = 2131231443;
        public static final int imageloader_default_cover_bg = 2131231470;

        private drawable() {
        }
    }

    public static final class id {
        public static final int design_bottom_sheet = 2131362058;

        private id() {
        }
    }

    public static final class layout {
        public static final int design_bottom_sheet = 2131558460;

        private layout() {
        }
    }

    public static final class raw {
        public static final int base_fragment = 2131886080;
        public static final int base_vertex = 2131886081;
        public static final int camera_fragment = 2131886082;
        public static final int camera_vertex = 2131886083;
        public static final int capture_vertex = 2131886084;
        public static final int effect_blackw_fragment = 2131886086;
        public static final int effect_soul_fragment = 2131886087;
        public static final int effect_zoom_vertex = 2131886088;

        private raw() {
        }
    }

    public static final class style {
        public static final int CommonDialogStyle = 2132017450;
        public static final int SheetStyle = 2132017627;
        public static final int TransparentBottomSheetStyle = 2132017976;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircleProgressView_insideCircleBgColor = 0;
        public static final int CircleProgressView_insideCircleTouchedBgColor = 1;
        public static final int CircleProgressView_insideRectangleBgColor = 2;
        public static final int CircleProgressView_outsideCircleBgColor = 3;
        public static final int CircleProgressView_progressArcBgColor = 4;
        public static final int CircleProgressView_tipTextColor = 5;
        public static final int CircleProgressView_tipTextSize = 6;
        public static final int[] CircleProgressView = {2130969195, 2130969196, 2130969197, 2130969635, 2130969687, 2130969979, 2130969980};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int default_device_filter = 2132148224;

        private xml() {
        }
    }
}
