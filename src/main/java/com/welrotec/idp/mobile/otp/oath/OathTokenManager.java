package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.TokenManager;
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy;
import com.welrotec.idp.mobile.otp.provisioning.ProvisioningConfiguration;

public interface OathTokenManager
        extends TokenManager
{
    /**
     * Creates a token synchronously with the given ProvisioningConfiguration.
     *
     * @param name                     Name of the token.
     * @param provisioningConfig       Configuration to be used for token creation.
     * @param deviceFingerprintPolicy, pass null if no policy for this token
     * @return The token created
     * @throws IdpStorageException
     * @throws PasswordManagerException
     * @throws DeviceFingerprintException
     * @throws IdpNetworkException
     * @throws IdpException
     */
    <T extends OathToken> T createToken(String name,
                                        ProvisioningConfiguration provisioningConfig,
                                        DeviceFingerprintTokenPolicy deviceFingerprintPolicy) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, IdpNetworkException, IdpException;

    /**
     * Creates a token asynchronously with the given ProvisioningConfiguration.
     *
     * @param name                     Name of the token.
     * @param provisioningConfig       Configuration to be used for token creation.
     * @param deviceFingerprintPolicy, pass null if no policy for this token
     * @param callback                 The callback used to notify result
     */
    void createToken(String name,
                     ProvisioningConfiguration provisioningConfig,
                     DeviceFingerprintTokenPolicy deviceFingerprintPolicy,
                     TokenCreationCallback callback);

    /**
     * Method to get a token from {@link TokenManager}.
     *
     * @param tokenName The name of the token
     * @param serialNo  The token serial number
     * @return <T> The token instance
     */
    <T extends OathToken> T getToken(String tokenName,
                                     byte[] serialNo) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, IdpException;
}
