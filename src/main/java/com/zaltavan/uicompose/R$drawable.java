/*
 * Integer drawable resource IDs for this package. Views and Resources take these to load the icons
 * and images, rather than using the numbers themselves.
 */
package com.zaltavan.uicompose;

public final class R$drawable {
    public static final int ic_arrow_left_disable = 2131231610;
    public static final int ic_arrow_right_disable = 2131231614;
    public static final int ic_close = 2131231726;
    public static final int ic_consulta_factura = 2131231749;
    public static final int ic_genera_factura = 2131231854;
    public static final int ic_generate_invoice = 2131231855;
    public static final int ic_help = 2131231871;
    public static final int img_invoice_digital = 2131232287;
    public static final int img_invoice_my_shopping = 2131232291;
    public static final int img_invoice_print = 2131232292;
}
