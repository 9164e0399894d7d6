package com.jaldarex.privatehour.comman;

/**
 * The shared resource ids, one nested class per type. The numeric values are pinned to the same
 * names in res/values/public.xml, so this class and the app's R name the same resources.
 */
public final class R {

    /**
     * Resource ids for drawables. The fields are not final, so they are not compile-time constants and
     * cannot serve as switch labels. The private constructor blocks instantiation.
     */
    public static final class drawable {
        public static int anim_loading = 2131230840;
        public static int bg = 2131230935;
        public static int ic_close_3 = 2131231112;
        public static int ic_diary_back = 2131231118;
        public static int ic_home_bg = 2131231139;
        public static int ic_new_delete = 2131231168;
        public static int icon_close = 2131231255;
        public static int icon_close_24 = 2131231256;
        public static int pin_box_bg = 2131231597;
        public static int pin_box_bg_qinying = 2131231598;
        public static int shape_btn_sure_round = 2131231626;
        public static int shape_btn_sure_round_25 = 2131231628;
        public static int shape_btn_sure_round_28 = 2131231629;
        public static int shape_btn_sure_round_v2 = 2131231632;
        public static int shape_cancel_btn = 2131231633;
        public static int shape_home_bg = 2131231635;
        public static int shape_right_round = 2131231640;

        private drawable() {
        }
    }

    /**
     * View ids. They are non-final static fields, so read them at runtime rather than using them where
     * a constant is required.
     */
    public static final class id {
        public static int cancelTv = 2131361985;
        public static int closeIv = 2131362018;
        public static int desTv = 2131362068;
        public static int fileDesTv = 2131362187;
        public static int horizontal = 2131362246;
        public static int requestPermissionHintTv = 2131363318;
        public static int settingsTv = 2131363382;
        public static int submitTv = 2131363524;
        public static int titleTv = 2131363575;
        public static int vertical = 2131363774;

        private id() {
        }
    }

    /**
     * Layout resource ids. This is a holder only and is never instantiated.
     */
    public static final class layout {
        public static int dialog_copyright = 2131558485;
        public static int dialog_file_out = 2131558489;
        public static int dialog_loading = 2131558491;
        public static int dialog_permissions_denied = 2131558495;
        public static int dialog_permissions_request = 2131558496;

        private layout() {
        }
    }

    /**
     * Raw resource ids, one per bundled file. The private constructor keeps this a static holder.
     */
    public static final class raw {
        public static int json_all_pay_way = 2131951616;
        public static int json_enter_process = 2131951617;
        public static int json_feedback = 2131951618;
        public static int json_open = 2131951619;
        public static int json_sku = 2131951620;
        public static int json_style = 2131951621;
        public static int json_video_auto = 2131951622;
        public static int json_yunying_paid_way = 2131951623;

        private raw() {
        }
    }

    /** Colours and mipmaps some screens read through this class: the app's own resources. */
    public static final class color {
        public static int white = com.jaldarex.privatehour.R.color.white;
        public static int transparent = com.jaldarex.privatehour.R.color.transparent;
        public static int c_100C0D = com.jaldarex.privatehour.R.color.c_100C0D;
        public static int c_573CFF = com.jaldarex.privatehour.R.color.c_573CFF;
        public static int c_F43FA5 = com.jaldarex.privatehour.R.color.c_F43FA5;
        public static int c_F84080 = com.jaldarex.privatehour.R.color.c_F84080;
        public static int c_f16eeb = com.jaldarex.privatehour.R.color.c_f16eeb;
    }

    public static final class mipmap {
        public static int ic_close = com.jaldarex.privatehour.R.mipmap.ic_close;
    }

    private R() {
    }
}
