package util.internal.sdk.oath;

import com.welrotec.idp.mobile.core.IdpCore;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy;
import com.welrotec.idp.mobile.otp.oath.OathToken;
import com.welrotec.idp.mobile.otp.oath.OathTokenManager;
import com.welrotec.idp.mobile.otp.provisioning.ProvisioningConfiguration;

import java.util.Set;

/**
 * The OATH tokens of the soft-token SDK. They are kept by the configured (activated) SDK:
 * every call first asks for the configured {@link IdpCore}, which refuses while it is not activated.
 */
public class DefaultOathTokenManager implements OathTokenManager {

    @Override
    public <T extends OathToken> T createToken(String name, ProvisioningConfiguration provisioningConfig,
                                               DeviceFingerprintTokenPolicy deviceFingerprintPolicy) throws IdpException {
        IdpCore.getInstance();
        throw new IdpStorageException("No token storage");
    }

    @Override
    public void createToken(String name, ProvisioningConfiguration provisioningConfig,
                            DeviceFingerprintTokenPolicy deviceFingerprintPolicy, TokenCreationCallback callback) {
        IdpCore.getInstance();
        callback.onError(new IdpStorageException("No token storage"));
    }

    @Override
    public <T extends OathToken> T getToken(String tokenName, byte[] serialNo) throws IdpException {
        IdpCore.getInstance();
        throw new IdpStorageException("No token storage");
    }

    @Override
    public Set<String> getTokenNames() throws IdpStorageException {
        IdpCore.getInstance();
        throw new IdpStorageException("No token storage");
    }

    @Override
    public boolean removeToken(String name) throws IdpException {
        IdpCore.getInstance();
        throw new IdpStorageException("No token storage");
    }
}
