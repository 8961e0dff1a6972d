package com.welrotec.idp.mobile.core.util;

/**
 * Sensitive data held in memory that can be wiped once used.
 */
public interface SecureContainer {

    public void wipe();
}
