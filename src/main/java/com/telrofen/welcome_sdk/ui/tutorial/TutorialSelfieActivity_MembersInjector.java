/*
 * Dagger members injector for TutorialSelfieActivity. create wraps a TutorialSelfiePresenter
 * provider, and injectMembers pulls a presenter from it and hands it to the static
 * injectPresenter, which stores it in the activity's presenter field.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialSelfieActivity_MembersInjector implements MembersInjector<TutorialSelfieActivity> {
    // Rolling counters; their parity guards the checks below.
    private static int secondaryCounter;
    private static int primaryCounter = 1;
    private final Provider<TutorialSelfiePresenter> presenterProvider;

    public TutorialSelfieActivity_MembersInjector(Provider<TutorialSelfiePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TutorialSelfieActivity> create(Provider<TutorialSelfiePresenter> presenterProvider) {
        TutorialSelfieActivity_MembersInjector create = new TutorialSelfieActivity_MembersInjector(presenterProvider);
        primaryCounter = (secondaryCounter + 1) % 128;
        return create;
    }

    public final void injectMembers(TutorialSelfieActivity instance) {
        int i = primaryCounter + 65;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            injectPresenter(instance, this.presenterProvider.get());
            throw null;
        }
        // Makes a new lookup on the provider for every activity injected, and passes the result
        // straight through without a null check.
        injectPresenter(instance, this.presenterProvider.get());
    }

    /**
     * Static setter that writes the given presenter into the activity, replacing any earlier one;
     * it can be called without an injector instance.
     */
    public static void injectPresenter(TutorialSelfieActivity instance, TutorialSelfiePresenter presenter) {
        int counter = primaryCounter;
        secondaryCounter = (counter + 125) % 128;
        instance.presenter = presenter;
        int i = counter + 13;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 79 / 0;
        }
    }
}
