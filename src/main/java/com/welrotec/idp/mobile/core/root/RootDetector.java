package com.welrotec.idp.mobile.core.root;

/**
 * Reports whether the device is rooted.
 */
public interface RootDetector {

    enum RootStatus {
        NOT_ROOTED,
        ROOTED
    }

    RootStatus getRootStatus();
}
