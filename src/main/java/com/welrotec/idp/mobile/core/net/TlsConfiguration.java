package com.welrotec.idp.mobile.core.net;

/**
 * Connection settings for the provisioning server: timeout and what the TLS check permits.
 */
public class TlsConfiguration {

    public enum Permit {
        INSECURE_CONNECTIONS,
        SELF_SIGNED_CERTIFICATES,
        HOSTNAME_MISMATCH
    }

    private final int connectionTimeout;
    private final Permit[] permits;

    public TlsConfiguration() {
        this(30000);
    }

    public TlsConfiguration(int connectionTimeout, Permit... permits) {
        this.connectionTimeout = connectionTimeout;
        this.permits = permits;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public Permit[] getPermits() {
        return permits;
    }
}
