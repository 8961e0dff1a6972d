/*
 * Creates SelfiePresenter objects from four providers: the repository, a SelfieFaceDetector, a
 * RecogManager and the selfie view. get() forwards to getPresenter(), which takes one value from
 * each provider and passes them to newInstance, the only place the SelfiePresenter constructor is
 * called. Every call builds a new presenter and asks each provider again.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.markers.detection.SelfieFaceDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class SelfiePresenter_Factory implements Provider {

    private static int sSeedJ = 1, sSeedB = 0;

    @Override
    public final Object get() {
        sSeedB = (sSeedJ + 91) % 128;
        Object presenter;
        presenter = getPresenter();
        int i = 3 + sSeedB;
        sSeedJ = i % 128;
        if (i % 2 == 0) {
            int i2 = 64 / 0;
        }
        return presenter;
    }

    private final Provider<IncodeWelcomeRepository> repositoryProvider;
    /**
     * Supplies the SelfieFaceDetector that becomes the presenter's second argument.
     */
    private final Provider<SelfieFaceDetector> analyticsProvider;
    private final Provider<RecogManager> recogManagerProvider;
    private final Provider<SelfieContract.View> viewProvider;

    /**
     * Providers are stored in argument order (repository, face detector, recog manager, view) with
     * no null checks, so a null provider only fails when getPresenter runs.
     */
    public SelfiePresenter_Factory(Provider<IncodeWelcomeRepository> provider, Provider<SelfieFaceDetector> provider2, Provider<RecogManager> provider3, Provider<SelfieContract.View> provider4) {
        this.repositoryProvider = provider;
        this.analyticsProvider = provider2;
        this.recogManagerProvider = provider3;
        this.viewProvider = provider4;
    }

    public final SelfiePresenter getPresenter() {
        sSeedJ = (sSeedB + 29) % 128;
        SelfiePresenter selfiePresenter;
        // Providers are queried left to right, and an exception from any of them propagates before
        // a presenter exists.
        selfiePresenter = newInstance(this.repositoryProvider.get(), this.analyticsProvider.get(), this.recogManagerProvider.get(), this.viewProvider.get());
        int i = sSeedJ + 91;
        sSeedB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return selfiePresenter;
    }

    /**
     * Static factory taking the same providers in the same order as the constructor.
     */
    public static SelfiePresenter_Factory create(Provider<IncodeWelcomeRepository> provider, Provider<SelfieFaceDetector> provider2, Provider<RecogManager> provider3, Provider<SelfieContract.View> provider4) {
        SelfiePresenter_Factory selfiePresenter_Factory;
        selfiePresenter_Factory = new SelfiePresenter_Factory(provider, provider2, provider3, provider4);
        sSeedB = (sSeedJ + 107) % 128;
        return selfiePresenter_Factory;
    }

    /**
     * Builds a presenter from values that are already resolved, without going through the
     * providers.
     */
    public static SelfiePresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, SelfieFaceDetector selfieFaceDetector, RecogManager recogManager, SelfieContract.View view) {
        SelfiePresenter selfiePresenter;
        selfiePresenter = new SelfiePresenter(incodeWelcomeRepository, selfieFaceDetector, recogManager, view);
        int i2 = 103 + sSeedB;
        sSeedJ = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 79 / 0;
        }
        return selfiePresenter;
    }
}
