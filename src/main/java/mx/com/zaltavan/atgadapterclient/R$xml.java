/*
 * Exposes one integer resource identifier for the remote_config_defaults XML resource.
 */
package mx.com.zaltavan.atgadapterclient;

public final class R$xml {
    public static final int remote_config_defaults = 2132213771;
}
