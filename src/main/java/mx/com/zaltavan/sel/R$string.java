/*
 * Integer identifiers for string resources, read through the Android resource system.
 */
package mx.com.zaltavan.sel;

public final class R$string {
    public static final int in_progress_greetings = 2131953955;
    public static final int labels_fail = 2131954238;
    public static final int set_card_color_fail = 2131956910;
}
