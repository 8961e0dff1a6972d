/*
 * Integer resource constant referenced under the name generic_error_message.
 */
package mx.com.zaltavan.commons;

public final class R$string {
	public static final int generic_error_message = 2131953503;
}
