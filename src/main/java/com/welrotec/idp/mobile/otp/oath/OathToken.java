package com.welrotec.idp.mobile.otp.oath;

import com.welrotec.idp.mobile.otp.Token;

/**
 * An OATH (HOTP/TOTP) token.
 */
public interface OathToken extends Token {
}
