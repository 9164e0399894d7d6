package com.jaldarex.privatehour.comman;

/**
 * View ids. They are non-final static fields, so read them at runtime rather than using them where
 * a constant is required.
 */
public final class R$id {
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

    private R$id() {
    }
}
