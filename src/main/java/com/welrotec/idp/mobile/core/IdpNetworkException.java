package com.welrotec.idp.mobile.core;

/**
 * Raised when a call to the provisioning server fails.
 */
public class IdpNetworkException extends IdpException {

    public IdpNetworkException(String message) {
        super(1100, 0, message);
    }

    public IdpNetworkException(Throwable cause, String message) {
        super(1100, 0, cause, message);
    }
}
