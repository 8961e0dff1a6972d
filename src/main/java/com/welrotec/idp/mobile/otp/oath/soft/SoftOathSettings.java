package com.welrotec.idp.mobile.otp.oath.soft;

/**
 * How a soft OATH device computes its TOTP: length and time step.
 */
public class SoftOathSettings {

    public enum OathHashAlgorithm {
        SHA1,
        SHA256,
        SHA512
    }

    public enum OathTimestepType {
        SECONDS,
        MINUTES,
        HOURS
    }

    private int totpLength = 6;
    private int totpTimestepSize = 30;
    private long totpStartTime;

    public int getTotpLength() {
        return totpLength;
    }

    public void setTotpLength(int totpLength) {
        this.totpLength = totpLength;
    }

    public int getTotpTimestepSize() {
        return totpTimestepSize;
    }

    public void setTotpTimestepSize(int totpTimestepSize) {
        this.totpTimestepSize = totpTimestepSize;
    }

    public long getTotpStartTime() {
        return totpStartTime;
    }

    public void setTotpStartTime(long totpStartTime) {
        this.totpStartTime = totpStartTime;
    }
}
