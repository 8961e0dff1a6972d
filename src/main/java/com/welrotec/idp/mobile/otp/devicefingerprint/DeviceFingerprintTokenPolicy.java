package com.welrotec.idp.mobile.otp.devicefingerprint;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource;

/**
 * Binds a token to the device: whether to fail on a fingerprint mismatch, and its source.
 */
public class DeviceFingerprintTokenPolicy {

    private final boolean failIfInvalid;
    private final DeviceFingerprintSource source;

    public DeviceFingerprintTokenPolicy(boolean failIfInvalid, DeviceFingerprintSource source) {
        this.failIfInvalid = failIfInvalid;
        this.source = source;
    }

    public boolean isFailIfInvalid() {
        return failIfInvalid;
    }

    public DeviceFingerprintSource getSource() {
        return source;
    }
}
