package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.otp.oath.soft.SoftDcvOathSettings;
import com.welrotec.idp.mobile.otp.oath.soft.SoftOathSettings;
import com.welrotec.idp.mobile.otp.oath.soft.SoftOathToken;

/**
 * Makes the settings and OTP devices of soft OATH tokens.
 */
public class OathFactory {

    public SoftOathSettings createSoftOathSettings() {
        return new SoftOathSettings();
    }

    public SoftDcvOathSettings createSoftDcvOathSettings() {
        return new SoftDcvOathSettings();
    }

    // The OTP engine is the vendor's native library, which this build does not hold.
    public OathDevice createSoftOathDevice(SoftOathToken token, SoftOathSettings settings) {
        throw new IdpRuntimeException("No OATH engine");
    }

    public DcvOathDevice createSoftDcvOathDevice(SoftOathToken token, SoftDcvOathSettings settings) {
        throw new IdpRuntimeException("No OATH engine");
    }
}
