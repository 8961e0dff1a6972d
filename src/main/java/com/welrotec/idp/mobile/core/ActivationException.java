package com.welrotec.idp.mobile.core;

/**
 * Raised when the SDK's activation (licence) check fails.
 */
public class ActivationException extends IdpRuntimeException {

    public ActivationException(String message) {
        super(message);
    }

    public ActivationException(Throwable cause, String message) {
        super(cause, message);
    }
}
