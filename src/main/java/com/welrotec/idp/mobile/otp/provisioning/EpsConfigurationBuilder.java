package com.welrotec.idp.mobile.otp.provisioning;

import com.welrotec.idp.mobile.core.net.TlsConfiguration;
import com.welrotec.idp.mobile.core.util.SecureString;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import util.internal.sdk.provisioning.EpsProvisioning;

/**
 * A configuration builder for eps provisioning that allows configuration
 * of parameters for building an instance of {@link EpsProvisioning}.
 */
public class EpsConfigurationBuilder
{
    private SecureString secret;
    private URL url;
    private String name;
    private MobileProvisioningProtocol protocol;
    private String label;
    private byte[] payload;
    private byte[] nonce;
    private Map<String, SecureString> parameters = new HashMap<>();
    private TlsConfiguration tlsConfiguration = new TlsConfiguration();

    /**
     * Creates a new instance.
     *
     * @param secret
     *            The secret key as entered by the user of an eps device.
     * @param url
     *            The URL of an eps service.
     * @param name
     *            The optional name of an eps service.
     * @param protocol
     *            The corresponding eps protocol of an eps service.
     * @param label
     *            The label of an eps device to be provisioned.
     * @param payload
     *            The decoded payload of the provisioning response received from
     *            the server that is to be processed in eps device
     *            initialization.
     * @param nonce
     *            The nonce value that is used in device initialization
     *            request.
     */
    public EpsConfigurationBuilder(
            SecureString secret, URL url, String name, MobileProvisioningProtocol protocol, String label, byte[] payload, byte[] nonce )
    {
        this.secret = secret;
        this.url = url;
        this.name = name;
        this.protocol = protocol;
        this.label = label;
        this.payload = payload;
        this.nonce = nonce;
    }

    /**
     * Creates a new instance.
     *
     * @param secret
     *     The secret key as entered by the user.
     * @param url
     *            The URL of an eps service.
     * @param protocol
     *            The corresponding eps protocol of an eps service.
     * @param label
     *            The label of an eps device to be provisioned.
     * @param payload
     *            The decoded payload of the provisioning response received from
     *            the server that is to be processed in eps device
     *            initialization.
     * @param nonce
     *            The nonce value that is used in device initialization
     *            request.
     */
    public EpsConfigurationBuilder(
            SecureString secret, URL url, MobileProvisioningProtocol protocol, String label, byte[] payload, byte[] nonce )
    {
        this( secret, url, null, protocol, label, payload, nonce );
    }

    /**
     * Sets the tls configuration for this provisioning.
     *
     * @param config TlsConfiguration instance
     */
    public EpsConfigurationBuilder setTlsConfiguration(TlsConfiguration config){
        this.tlsConfiguration = config;
        return this;
    }

    /**
     * Creates the configuration instance.
     *
     * @return The instance.
     */
    public ProvisioningConfiguration build()
    {
        EpsProvisioning provConf =
            new EpsProvisioning(secret, url, name, protocol.getVersion(), label, payload, nonce);

        provConf.setParameters(this.parameters);
        provConf.setTlsConfiguration(this.tlsConfiguration);
        return provConf;
    }
}
