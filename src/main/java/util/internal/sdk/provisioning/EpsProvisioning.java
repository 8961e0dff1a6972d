package util.internal.sdk.provisioning;

import com.welrotec.idp.mobile.core.net.TlsConfiguration;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.ProvisioningConfiguration;

import java.net.URL;
import java.util.Map;

/** Provisioning settings of a token from an EPS server, made by EpsConfigurationBuilder. */
public class EpsProvisioning extends ProvisioningConfiguration {
    private final SecureString secret;
    private final URL url;
    private final String name;
    private final String label;
    private final byte[] payload;
    private final byte[] nonce;
    private Map<String, SecureString> parameters;
    private TlsConfiguration tlsConfiguration;

    public EpsProvisioning(SecureString secret, URL url, String name, int version, String label,
                           byte[] payload, byte[] nonce) {
        super(version);
        this.secret = secret;
        this.url = url;
        this.name = name;
        this.label = label;
        this.payload = payload;
        this.nonce = nonce;
    }

    public void setParameters(Map<String, SecureString> parameters) {
        this.parameters = parameters;
    }

    public void setTlsConfiguration(TlsConfiguration tlsConfiguration) {
        this.tlsConfiguration = tlsConfiguration;
    }
}
