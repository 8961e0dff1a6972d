/*
 * Integer view IDs that findViewById-style lookups use; the carousel binding in this package looks
 * up several of them.
 */
package com.zaltavan.uicompose;

public final class R$id {
    public static final int add_card_container = 2131361930;
    public static final int bv_circle = 2131362591;
    public static final int bv_image = 2131362592;
    public static final int icon_add = 2131364414;
    public static final int iv_arrow = 2131365034;
    public static final int rv_bazarvoice = 2131367023;
    public static final int tv_description = 2131368970;
    public static final int tv_title = 2131369630;
    public static final int tv_view_more = 2131369686;
}
