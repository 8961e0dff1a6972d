package com.welrotec.idp.mobile.core;

/**
 * Unchecked failure of the SDK (a broken internal state or a failed check).
 */
public class IdpRuntimeException extends RuntimeException {

    public IdpRuntimeException() {
    }

    public IdpRuntimeException(String message) {
        super(message);
    }

    public IdpRuntimeException(Throwable cause, String message) {
        super(message, cause);
    }
}
