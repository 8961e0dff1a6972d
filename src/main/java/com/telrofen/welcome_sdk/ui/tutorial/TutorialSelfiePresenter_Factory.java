/*
 * Dagger factory that builds a TutorialSelfiePresenter from a view. get calls createPresenter,
 * which asks the stored view provider for a view and passes it to the static newInstance, where
 * the presenter constructor runs. Each call builds a new presenter, and create is the static way
 * to make the factory from the provider.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import javax.inject.Provider;

public final class TutorialSelfiePresenter_Factory implements Provider {
    // Rolling counters; their parity guards the checks below.
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    /**
     * The only dependency; unlike the front presenter factory, no repository is involved.
     */
    private final Provider<TutorialSelfieContract.View> viewProvider;

    @Override
    public final Object get() {
        int i = secondaryCounter + 99;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            TutorialSelfiePresenter createPresenter = createPresenter();
            int i1 = 21 / 0;
            return createPresenter;
        }
        return createPresenter();
    }

    public TutorialSelfiePresenter_Factory(Provider<TutorialSelfieContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public final TutorialSelfiePresenter createPresenter() {
        secondaryCounter = (primaryCounter + 33) % 128;
        // Makes one view lookup per presenter, so the presenter's view is whatever instance the
        // provider returns at that moment.
        TutorialSelfiePresenter newInstance = newInstance(this.viewProvider.get());
        int i = secondaryCounter + 99;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return newInstance;
    }

    public static TutorialSelfiePresenter_Factory create(Provider<TutorialSelfieContract.View> viewProvider) {
        TutorialSelfiePresenter_Factory factory = new TutorialSelfiePresenter_Factory(viewProvider);
        int i = primaryCounter + 95;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return factory;
    }

    /**
     * Builds a presenter from a ready view, without going through any provider.
     */
    public static TutorialSelfiePresenter newInstance(TutorialSelfieContract.View view) {
        TutorialSelfiePresenter tutorialSelfiePresenter = new TutorialSelfiePresenter(view);
        secondaryCounter = (primaryCounter + 33) % 128;
        return tutorialSelfiePresenter;
    }
}
