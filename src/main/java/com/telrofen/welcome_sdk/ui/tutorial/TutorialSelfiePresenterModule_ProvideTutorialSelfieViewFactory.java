/*
 * Dagger factory for the selfie tutorial view, sourced from a TutorialSelfiePresenterModule. get
 * goes through createView to the static provideTutorialSelfieView, which calls the module's
 * provideTutorialSelfieView and rejects a null result via Preconditions.checkNotNullFromProvides.
 * The module is fixed when the factory is built, by the constructor or by create, and is queried
 * afresh on every get.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory implements Provider {
    // Rolling counters; their parity guards the checks below.
    private static int secondaryCounter;
    private static int primaryCounter = 1;
    /**
     * Shared by every get call on this factory; the view's lifetime is whatever the module method
     * gives.
     */
    private final TutorialSelfiePresenterModule module;

    @Override
    public final Object get() {
        int i = primaryCounter + 1;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            createView();
            throw null;
        }
        return createView();
    }

    public TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory(TutorialSelfiePresenterModule module) {
        this.module = module;
    }

    public final TutorialSelfieContract.View createView() {
        primaryCounter = (secondaryCounter + 91) % 128;
        // Goes through the static provider, so the null check applies to this path as well.
        TutorialSelfieContract.View view = provideTutorialSelfieView(this.module);
        int i = secondaryCounter + 53;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return view;
    }

    public static TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory create(TutorialSelfiePresenterModule module) {
        TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory tutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory = new TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory(module);
        int i = secondaryCounter + 45;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            int i1 = 5 / 0;
        }
        return tutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory;
    }

    /**
     * Takes the module as a parameter, so a caller can obtain a checked view from any module
     * instance without building a factory.
     */
    public static TutorialSelfieContract.View provideTutorialSelfieView(TutorialSelfiePresenterModule module) {
        int i = primaryCounter + 29;
        secondaryCounter = i % 128;
        int i1 = i % 2;
        // A null from the module throws NullPointerException here; otherwise the view is returned
        // unchanged.
        TutorialSelfieContract.View view = Preconditions.checkNotNullFromProvides(module.provideTutorialSelfieView());
        if (i1 != 0) {
            throw null;
        }
        int i2 = primaryCounter + 87;
        secondaryCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 87 / 0;
        }
        return view;
    }
}
