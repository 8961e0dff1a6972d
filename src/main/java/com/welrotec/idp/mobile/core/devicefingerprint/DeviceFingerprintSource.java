package com.welrotec.idp.mobile.core.devicefingerprint;

/**
 * The data a token's device fingerprint is made from: custom bytes plus the chosen sources.
 */
public class DeviceFingerprintSource {

    public enum Type {
        SOFT,
        SERVICE
    }

    private final byte[] customData;
    private final Type[] types;

    public DeviceFingerprintSource(byte[] customData, Type... types) {
        this.customData = customData;
        this.types = types;
    }

    public byte[] getCustomData() {
        return customData;
    }

    public Type[] getTypes() {
        return types;
    }
}
