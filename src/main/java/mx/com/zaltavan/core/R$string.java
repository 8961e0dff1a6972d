/*
 * Integer resource constant for common_unknown_error in the core package.
 */
package mx.com.zaltavan.core;

public final class R$string {
	public static final int common_unknown_error = 2131952591;
}
