package com.welrotec.idp.mobile.core;

/**
 * Raised when the SDK's activation (licence) check fails.
 */
public class ActivationException extends IdpException {

    public ActivationException(String message) {
        super(1200, 0, message);
    }

    public ActivationException(Throwable cause, String message) {
        super(1200, 0, cause, message);
    }
}
