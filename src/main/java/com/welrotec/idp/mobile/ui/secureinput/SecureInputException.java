package com.welrotec.idp.mobile.ui.secureinput;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Raised when the secure input UI is built with bad settings.
 */
public class SecureInputException extends IdpException {

    public SecureInputException(String message) {
        super(1700, 0, message);
    }

    public SecureInputException(Throwable cause, String message) {
        super(1700, 0, cause, message);
    }
}
