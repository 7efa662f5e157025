package com.brireren.sdk;

public final class R {

    private R() {

    }

    public static final class id {

        public static final int xm_tv_protocol_agree = 0x7f050098;
        public static final int xm_tv_protocol_content = 0x7f050099;
        public static final int xm_tv_protocol_deny = 0x7f05009a;
        public static final int xm_tv_user_protocol = 0x7f05009b;

        private id() {

        }

    }

    public static final class color {

        public static final int xm_color_black_transparent = 0x7f020032;
        public static final int xm_color_blue = 0x7f020033;
        public static final int xm_color_hint_bg = 0x7f020034;
        public static final int xm_color_origin = 0x7f020035;
        public static final int xm_color_text = 0x7f020036;
        public static final int xm_color_text_hint = 0x7f020037;
        public static final int xm_color_transparent = 0x7f020038;
        public static final int xm_color_white = 0x7f020039;
        public static final int xm_color_yellow_light = 0x7f02003a;

        private color() {

        }

    }

    public static final class drawable {

        public static final int xm_shape_corners_gray = 0x7f040075;
        public static final int xm_shape_corners_origin = 0x7f040076;
        public static final int xm_shape_corners_transparent = 0x7f040077;

        private drawable() {

        }

    }

    public static final class style {

        public static final int xm_style_dialog = 0x7f090003;

        private style() {

        }

    }

    public static final class layout {

        public static final int xm_dialog_protocol = 0x7f06001e;

        private layout() {

        }

    }
}
