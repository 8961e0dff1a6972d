package com.welrotec.idp.mobile.otp.provisioning;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Raised when token provisioning fails.
 */
public class IdpProvisioningException extends IdpException {

    public IdpProvisioningException(String message) {
        super(1600, 0, message);
    }

    public IdpProvisioningException(Throwable cause, String message) {
        super(1600, 0, cause, message);
    }
}
