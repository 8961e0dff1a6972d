package com.welrotec.idp.mobile.authentication.mode.pin;

import com.welrotec.idp.mobile.authentication.AuthenticationModule;

/**
 * Turns the user's PIN into the authentication input of an OTP device.
 */
public class PinAuthService {

    public static PinAuthService create(AuthenticationModule module) {
        return new PinAuthService();
    }

    private PinAuthService() {
    }

    public PinAuthInput createAuthInput(String pin) {
        return new PinAuthInput() {
        };
    }
}
