/*
 * Supplies a SelfieFaceDetector through javax.inject.Provider; get returns whatever
 * createRecogData produces. flowCounter starts at 0, and each completed get adds 102 mod 128,
 * which keeps it even, so the sum in get is odd and the direct path runs.
 */
package com.telrofen.welcome_sdk.commons.markers.detection;

import com.telrofen.welcome_sdk.commons.RecogManager;

import javax.inject.Provider;

public final class RecogDataProvider implements Provider {
    private static int flowCounter = 0;
    private static int flowState = 1;
    private Provider<RecogManager> recogManagerProvider;

    @Override // javax.inject.Provider
    public final Object get() {
        int i = flowCounter + 73;
        flowState = i % 128;
        if (i % 2 == 0) {
            createRecogData();
            throw null;
        }
        SelfieFaceDetector faceDetector = createRecogData();
        flowCounter = (flowState + 29) % 128;
        return faceDetector;
    }

    private SelfieFaceDetector createRecogData() {
        throw null;
    }
}
