/*
 * Integer resource constants for the colors lime_green and red.
 */
package mx.com.zaltavan.logsinapp;

public final class R$color {
	public static final int lime_green = 2131099919;
	public static final int red = 2131100729;
}
