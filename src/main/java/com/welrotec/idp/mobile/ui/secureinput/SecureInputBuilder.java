package com.welrotec.idp.mobile.ui.secureinput;

/**
 * Builds the secure PIN pad.
 */
public interface SecureInputBuilder extends SecureInputBuilderV2 {
}
