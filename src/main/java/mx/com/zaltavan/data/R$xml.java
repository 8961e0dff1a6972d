/*
 * Integer resource constant referenced under the name remote_config_defaults.
 */
package mx.com.zaltavan.data;

public final class R$xml {
	public static final int remote_config_defaults = 2132213771;
}
