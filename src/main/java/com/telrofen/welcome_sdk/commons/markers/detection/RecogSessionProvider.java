/*
 * Supplies a ScannerKit through javax.inject.Provider; get returns whatever createRecogSession
 * produces, and the flowState updates around that call never affect the result.
 */
package com.telrofen.welcome_sdk.commons.markers.detection;

import com.telrofen.welcome_sdk.commons.RecogManager;

import javax.inject.Provider;

public final class RecogSessionProvider implements Provider {
    private static int flowCounter = 0;
    private static int flowState = 1;
    private Provider<RecogManager> recogManagerProvider;

    @Override // javax.inject.Provider
    public final Object get() {
        flowState = (flowCounter + 75) % 128;
        ScannerKit scannerKit = createRecogSession();
        flowState = (flowCounter + 31) % 128;
        return scannerKit;
    }

    private ScannerKit createRecogSession() {
        throw null;
    }
}
