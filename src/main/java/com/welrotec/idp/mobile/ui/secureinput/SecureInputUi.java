package com.welrotec.idp.mobile.ui.secureinput;

/**
 * The secure PIN pad's UI handed to the app.
 */
public interface SecureInputUi {
}
