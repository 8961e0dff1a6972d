/*
 * Integer resource constants naming the four circle icons used by this package.
 */
package mx.com.zaltavan.logsinapp;

public final class R$drawable {
	public static final int ic_circle_check = 2131231711;
	public static final int ic_circle_cross = 2131231712;
	public static final int ic_circle_green_32dp = 2131231713;
	public static final int ic_circle_red_32dp = 2131231714;
}
