package com.welrotec.idp.mobile.authentication;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Raised when the user's authentication input is refused.
 */
public class IdpAuthException extends IdpException {

    public IdpAuthException(String message) {
        super(1500, 0, message);
    }

    protected IdpAuthException(int domain, String message, int code) {
        super(domain, code, message);
    }

    public IdpAuthException(Throwable cause, String message) {
        super(1500, 0, cause, message);
    }
}
