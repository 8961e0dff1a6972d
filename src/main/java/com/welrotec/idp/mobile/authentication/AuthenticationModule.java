package com.welrotec.idp.mobile.authentication;

/**
 * The authentication module the PIN service is created from.
 */
public class AuthenticationModule {

    public static AuthenticationModule create() {
        return new AuthenticationModule();
    }

    private AuthenticationModule() {
    }
}
