/*
 * Integer identifiers for the child views of the in-progress screen, which
 * FragmentInProgressBinding.bind looks up one by one; each binding field pairs with one constant
 * here.
 */
package mx.com.zaltavan.sel;

public final class R$id {
    public static final int bt_submit = 2131362100;
    public static final int cl_in_progress_bottom_container = 2131363017;
    public static final int cl_in_progress_container = 2131363018;
    public static final int iv_asset = 2131365035;
    public static final int ll_card_container = 2131365589;
    public static final int tv_alert = 2131368624;
    public static final int tv_description = 2131368970;
    public static final int tv_footer = 2131369069;
    public static final int tv_subtitle = 2131369606;
    public static final int tv_title = 2131369630;
}
