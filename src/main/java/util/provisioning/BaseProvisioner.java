package util.provisioning;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.util.SecureString;

import util.sdk.core.common.CoreException;
import util.sdk.core.config.ProvisioningNetworkException;
import util.sdk.core.crypto.CryptoParams;
import util.sdk.core.exceptions.ProvisioningException;
import util.sdk.core.server.ServerException;

/** One provisioning protocol version: opens a session, then turns the server's reply into credentials. */
public abstract class BaseProvisioner {
    public abstract ProvisioningRequest createSession(SecureString password, String credentialId, byte[] clientSecret,
            byte[] serverSecret, CryptoParams cryptoParams)
            throws IdpException, ProvisioningException, ProvisioningNetworkException;

    public abstract CredentialResult parseCredentials(ProvisioningRequest session, CredentialRequest credentialRequest)
            throws IdpException, ProvisioningException, ProvisioningNetworkException, ServerException, CoreException;
}
