/*
 * Dagger factory that supplies the tutorial view from a TutorialPresenterModule. get calls
 * createView, which forwards the held module to the static provideTutorialPresenterView. That
 * method calls the module's provideTutorialPresenterView and passes the result through Dagger's
 * Preconditions.checkNotNullFromProvides, so a null from the module surfaces as an exception
 * rather than as a null view. Every call asks the module again, and no view is cached.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorialPresenterModule_ProvideTutorialPresenterViewFactory implements Provider {
    // Rolling counters; their parity guards the checks below.
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    /**
     * Module whose provides-method yields the view; it is fixed at construction and shared by
     * every get call.
     */
    private final TutorialPresenterModule module;

    public TutorialPresenterModule_ProvideTutorialPresenterViewFactory(TutorialPresenterModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        int i = primaryCounter + 107;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            createView();
            throw null;
        }
        TutorialContract.View createView = createView();
        int i1 = primaryCounter + 83;
        secondaryCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 80 / 0;
        }
        return createView;
    }

    public final TutorialContract.View createView() {
        int i = secondaryCounter + 123;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            provideTutorialPresenterView(this.module);
            throw null;
        }
        return provideTutorialPresenterView(this.module);
    }

    /**
     * Static counterpart of the constructor, wrapping the given module in a new factory.
     */
    public static TutorialPresenterModule_ProvideTutorialPresenterViewFactory create(TutorialPresenterModule module) {
        TutorialPresenterModule_ProvideTutorialPresenterViewFactory tutorialPresenterModule_ProvideTutorialPresenterViewFactory = new TutorialPresenterModule_ProvideTutorialPresenterViewFactory(module);
        int i = primaryCounter + 29;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return tutorialPresenterModule_ProvideTutorialPresenterViewFactory;
    }

    /**
     * Static, so it works with any module instance, not only the one held by a factory.
     */
    public static TutorialContract.View provideTutorialPresenterView(TutorialPresenterModule module) {
        secondaryCounter = (primaryCounter + 27) % 128;
        // checkNotNullFromProvides throws NullPointerException if the module returns null, and
        // otherwise returns the same object.
        TutorialContract.View provideTutorialPresenterView = Preconditions.checkNotNullFromProvides(module.provideTutorialPresenterView());
        primaryCounter = (secondaryCounter + 39) % 128;
        return provideTutorialPresenterView;
    }
}
