/*
 * Builds the two detection helpers, ScannerKit and SelfieFaceDetector, each wrapped around the
 * RecogManager passed in; every call creates a new instance and the module stores nothing.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.markers.detection.ScannerKit;
import com.telrofen.welcome_sdk.commons.markers.detection.SelfieFaceDetector;

public class RecogCaptureModule {

    ScannerKit createScanner(RecogManager checker) {
        return new ScannerKit(checker);
    }

    SelfieFaceDetector createCaptureKit(RecogManager checker) {
        return new SelfieFaceDetector(checker);
    }

}
