/*
 * Integer identifier of the in-progress layout that FragmentInProgressBinding inflates.
 */
package mx.com.zaltavan.sel;

public final class R$layout {
    public static final int fragment_in_progress = 2131558995;
}
