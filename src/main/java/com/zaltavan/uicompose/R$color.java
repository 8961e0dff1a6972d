/*
 * Integer color resource IDs for this package; each one is passed to an Android resource lookup to
 * get the actual color value.
 */
package com.zaltavan.uicompose;

public final class R$color {
    public static final int black1 = 2131099703;
    public static final int black2 = 2131099704;
    public static final int disable_gray = 2131099831;
    public static final int gray1 = 2131099854;
    public static final int gray2 = 2131099865;
    public static final int gray5 = 2131099874;
    public static final int light_gray = 2131099912;
    public static final int suburia = 2131100753;
    public static final int white = 2131100793;
}
