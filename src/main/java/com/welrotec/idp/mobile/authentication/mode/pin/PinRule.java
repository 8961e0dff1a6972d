package com.welrotec.idp.mobile.authentication.mode.pin;

/**
 * A rule a new PIN has to satisfy.
 */
public interface PinRule {
}
