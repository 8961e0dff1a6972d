/*
 * Builds a Google Play Services BarcodeDetector for the injection graph. get() calls detector(),
 * which takes the Application from the injected provider and passes it, with the WelcomeModule, to
 * provideBarcodeDetector. There the module builds the detector and Dagger's Preconditions rejects
 * a null result. Each method also updates the static counters branchSeed and branchState modulo
 * 128. All instances share these counters, and they decide which branch runs. Instances are made
 * only through create().
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BarcodeDetectorProvider implements Provider {
    /**
     * Starts at 1 and branchState at 0, so the first get() computes 1 + 87 = 88, which is even,
     * and goes on to return the detector.
     */
    private static int branchSeed = 1;

    private static int branchState;
    private final WelcomeModule module;
    private final Provider<Application> applicationProvider;

    @Override
    public final Object get() {
        int i = branchSeed + 87;
        branchState = i % 128;
        if (i % 2 != 0) {
            detector();
            throw null;
        }
        BarcodeDetector detector = detector();
        int i2 = branchSeed + 69;
        branchState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return detector;
    }

    private BarcodeDetectorProvider(WelcomeModule welcomeModule, Provider<Application> applicationProvider) {
        this.module = welcomeModule;
        this.applicationProvider = applicationProvider;
    }

    private BarcodeDetector detector() {
        // Overwrites branchSeed from branchState; on the first call that is (88 + 33) % 128 = 121,
        // and the sums in provideBarcodeDetector and get() start from it.
        branchSeed = (branchState + 33) % 128;
        BarcodeDetector barcodeDetector = provideBarcodeDetector(this.module, this.applicationProvider.get());
        int i = branchSeed + 125;
        branchState = i % 128;
        if (i % 2 != 0) {
            int i2 = 26 / 0;
        }
        return barcodeDetector;
    }

    public static BarcodeDetectorProvider create(WelcomeModule welcomeModule, Provider<Application> applicationProvider) {
        BarcodeDetectorProvider barcodeDetectorProvider = new BarcodeDetectorProvider(welcomeModule, applicationProvider);
        branchState = (branchSeed + 107) % 128;
        return barcodeDetectorProvider;
    }

    private static BarcodeDetector provideBarcodeDetector(WelcomeModule welcomeModule, Application application) {
        int i = branchSeed + 115;
        branchState = i % 128;
        int i2 = i % 2;
        BarcodeDetector detector = Preconditions.checkNotNullFromProvides(welcomeModule.provideBarcodeDetector(application));
        if (i2 != 0) {
            throw null;
        }
        return detector;
    }
}
