/*
 * Exposes a SelfiePresenterModule as a Provider of the selfie screen's view. get() and getView()
 * both pass through the static provideSelfieView, which asks the module for its view and rejects a
 * null result. The module is asked again on every call, and no view is cached here.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelfiePresenterModule_ProvideSelfieViewFactory implements Provider {

    private static int sSeedC = 1;
    private static int sSeedD;
    /**
     * Stored without a null check, so a null module only fails once a view is requested.
     */
    private final SelfiePresenterModule module;

    /**
     * Untyped Provider form of getView for callers that only see Object.
     */
    @Override
    public final Object get() {
        int i = 11 + sSeedD;
        sSeedC = i % 128;
        if (i % 2 == 0) {
            getView();
            throw null;
        }
        return getView();
    }

    public SelfiePresenterModule_ProvideSelfieViewFactory(SelfiePresenterModule selfiePresenterModule) {
        this.module = selfiePresenterModule;
    }

    public final SelfieContract.View getView() {
        sSeedD = (sSeedC + 107) % 128;
        SelfieContract.View provideSelfieView;
        provideSelfieView = provideSelfieView(this.module);
        int i = 117 + sSeedD;
        sSeedC = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return provideSelfieView;
    }

    /**
     * Static factory taking the same single argument as the constructor.
     */
    public static SelfiePresenterModule_ProvideSelfieViewFactory create(SelfiePresenterModule selfiePresenterModule) {
        SelfiePresenterModule_ProvideSelfieViewFactory provideSelfieViewFactory;
        provideSelfieViewFactory = new SelfiePresenterModule_ProvideSelfieViewFactory(selfiePresenterModule);
        int i = 117 + sSeedD;
        sSeedC = i % 128;
        if (i % 2 != 0) {
            return provideSelfieViewFactory;
        }
        int i2 = 20 / 0;
        return provideSelfieViewFactory;
    }

    public static SelfieContract.View provideSelfieView(SelfiePresenterModule selfiePresenterModule) {
        int i = sSeedD + 101;
        sSeedC = i % 128;
        int i2 = i % 2;
        SelfieContract.View view;
        // checkNotNullFromProvides throws NullPointerException when the module's provideSelfieView
        // returns null, so callers never receive a null view.
        view = Preconditions.checkNotNullFromProvides(selfiePresenterModule.provideSelfieView());
        if (i2 == 0) {
            throw null;
        }
        return view;
    }
}
