package com.welrotec.idp.mobile.core.devicefingerprint;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Raised when the device fingerprint does not match the token's.
 */
public class DeviceFingerprintException extends IdpException {

    public DeviceFingerprintException(String message) {
        super(1400, 0, message);
    }

    public DeviceFingerprintException(Throwable cause, String message) {
        super(1400, 0, cause, message);
    }
}
