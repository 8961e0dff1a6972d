package com.zaltavan.core.remoteconfig;

/**
 * Wrapper for R.xml representing remote config file resources
 */
public final class R$xml {
    /**
     * Resource id of the XML file that holds the remote config default values.
     */
    public static final int remote_config_defaults = 2132213771;
}
