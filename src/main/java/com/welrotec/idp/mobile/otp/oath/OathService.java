package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.otp.OtpModule;

import util.securebytes.Checks;
import util.internal.sdk.oath.DefaultOathTokenManager;

/**
 * This is the entry point to create OATH services and to use OATH algorithms.
 * <p>
 */
public class OathService {
    /**
     * Creates an {@link OathService} instance
     *
     * @param otpModule The {@link OtpModule}
     * @return An OathService instance
     */
    public static OathService create(OtpModule otpModule) {
        Checks.checkNotNull(otpModule);
        return new OathService(otpModule);
    }

    private OathService(OtpModule otpModule) {
    }

    /**
     * Method to get the {@link OathTokenManager}.
     */
    public OathTokenManager getTokenManager() {
        return createTokenManager();
    }

    /**
     * Method to get the {@link OathFactory}.
     */
    public OathFactory getFactory() {
        return createFactory();
    }

    private OathTokenManager createTokenManager(){
        return new DefaultOathTokenManager();
    }

    private OathFactory createFactory(){
        return new OathFactory();
    }
}
