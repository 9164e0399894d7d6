package com.jaldarex.privatehour.comman;

/**
 * Resource ids for drawables. The fields are not final, so they are not compile-time constants and
 * cannot serve as switch labels. The private constructor blocks instantiation.
 */
public final class R$drawable {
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

    private R$drawable() {
    }
}
