package com.welrotec.idp.mobile.otp.oath.soft;

import com.welrotec.idp.mobile.otp.oath.OathToken;

/**
 * An OATH token whose seed is kept in software.
 */
public interface SoftOathToken extends OathToken {
}
