package com.jaldarex.privatehour.comman;

/**
 * Raw resource ids, one per bundled file. The private constructor keeps this a static holder.
 */
public final class R$raw {
    public static int json_all_pay_way = 2131951616;
    public static int json_enter_process = 2131951617;
    public static int json_feedback = 2131951618;
    public static int json_open = 2131951619;
    public static int json_sku = 2131951620;
    public static int json_style = 2131951621;
    public static int json_video_auto = 2131951622;
    public static int json_yunying_paid_way = 2131951623;

    private R$raw() {
    }
}
