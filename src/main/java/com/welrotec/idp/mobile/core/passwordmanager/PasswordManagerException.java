package com.welrotec.idp.mobile.core.passwordmanager;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Raised when the password manager can't log in or reach its key store.
 */
public class PasswordManagerException extends IdpException {

    public PasswordManagerException(String message) {
        super(1300, 0, message);
    }

    public PasswordManagerException(Throwable cause, String message) {
        super(1300, 0, cause, message);
    }
}
