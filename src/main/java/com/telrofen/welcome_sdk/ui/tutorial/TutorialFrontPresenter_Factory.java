/*
 * Dagger factory that builds a TutorialFrontPresenter from a repository and a view. get delegates
 * to createPresenter, which pulls one repository and one view from the two stored providers and
 * passes them to the static newInstance, where the presenter constructor is called. A fresh
 * presenter is built on each call and nothing is cached here; create is the static way to build
 * the factory from the two providers.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

public final class TutorialFrontPresenter_Factory implements Provider {
    // Rolling counters; their parity guards the checks below.
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private final Provider<IncodeWelcomeRepository> repositoryProvider;
    private final Provider<TutorialContract.View> viewProvider;

    public TutorialFrontPresenter_Factory(Provider<IncodeWelcomeRepository> repositoryProvider, Provider<TutorialContract.View> viewProvider) {
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public final Object get() {
        int i = secondaryCounter + 71;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            createPresenter();
            throw null;
        }
        return createPresenter();
    }

    public final TutorialFrontPresenter createPresenter() {
        primaryCounter = (secondaryCounter + 45) % 128;
        // The repository is requested before the view, and both providers are read on every call,
        // so the presenter gets whatever instances their scopes yield at that moment.
        TutorialFrontPresenter newInstance = newInstance(this.repositoryProvider.get(), this.viewProvider.get());
        int i = primaryCounter + 117;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return newInstance;
    }

    public static TutorialFrontPresenter_Factory create(Provider<IncodeWelcomeRepository> repositoryProvider, Provider<TutorialContract.View> viewProvider) {
        TutorialFrontPresenter_Factory tutorialFrontPresenter_Factory = new TutorialFrontPresenter_Factory(repositoryProvider, viewProvider);
        primaryCounter = (secondaryCounter + 119) % 128;
        return tutorialFrontPresenter_Factory;
    }

    /**
     * Takes ready instances rather than providers, letting code that already holds a repository
     * and a view build a presenter directly.
     */
    public static TutorialFrontPresenter newInstance(IncodeWelcomeRepository repository, TutorialContract.View view) {
        TutorialFrontPresenter tutorialFrontPresenter = new TutorialFrontPresenter(repository, view);
        primaryCounter = (secondaryCounter + 31) % 128;
        return tutorialFrontPresenter;
    }
}
