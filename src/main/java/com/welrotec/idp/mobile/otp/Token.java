package com.welrotec.idp.mobile.otp;

/**
 * A one-time password token.
 */
public interface Token {
}
