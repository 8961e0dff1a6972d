package com.welrotec.idp.mobile.otp.oath.soft;

/**
 * How a soft device computes the dynamic CVV: hash, time step, start time and length.
 */
public class SoftDcvOathSettings {

    private SoftOathSettings.OathHashAlgorithm dcvHashAlgorithm = SoftOathSettings.OathHashAlgorithm.SHA1;
    private int dcvTimeStep;
    private SoftOathSettings.OathTimestepType dcvTimestepType = SoftOathSettings.OathTimestepType.MINUTES;
    private long dcvStartTime;
    private int dcvLength = 3;

    public SoftOathSettings.OathHashAlgorithm getDcvHashAlgorithm() {
        return dcvHashAlgorithm;
    }

    public void setDcvHashAlgorithm(SoftOathSettings.OathHashAlgorithm dcvHashAlgorithm) {
        this.dcvHashAlgorithm = dcvHashAlgorithm;
    }

    public void setDcvTimeSetting(int timeStep, SoftOathSettings.OathTimestepType type) {
        this.dcvTimeStep = timeStep;
        this.dcvTimestepType = type;
    }

    public long getDcvStartTime() {
        return dcvStartTime;
    }

    public void setDcvStartTime(long dcvStartTime) {
        this.dcvStartTime = dcvStartTime;
    }

    public int getDcvLength() {
        return dcvLength;
    }

    public void setDcvLength(int dcvLength) {
        this.dcvLength = dcvLength;
    }
}
