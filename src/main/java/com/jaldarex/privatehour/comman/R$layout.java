package com.jaldarex.privatehour.comman;

/**
 * Layout resource ids. This is a holder only and is never instantiated.
 */
public final class R$layout {
    public static int dialog_copyright = 2131558485;
    public static int dialog_file_out = 2131558489;
    public static int dialog_loading = 2131558491;
    public static int dialog_permissions_denied = 2131558495;
    public static int dialog_permissions_request = 2131558496;

    private R$layout() {
    }
}
