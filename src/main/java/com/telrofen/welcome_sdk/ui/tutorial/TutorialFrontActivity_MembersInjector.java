/*
 * Dagger members injector that fills the presenter field of a TutorialFrontActivity. create wraps
 * a presenter provider, and injectMembers asks that provider for a presenter on each call and
 * hands it to injectMPresenter, which writes it into the activity's presenter field.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialFrontActivity_MembersInjector implements MembersInjector<TutorialFrontActivity> {
    // Rolling counters; their parity guards the checks below.
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    /**
     * Source of the presenter, queried again on every injectMembers call, so whether activities
     * share one presenter depends on how the provider is scoped.
     */
    private final Provider<TutorialFrontPresenter> presenterProvider;

    public TutorialFrontActivity_MembersInjector(Provider<TutorialFrontPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TutorialFrontActivity> create(Provider<TutorialFrontPresenter> presenterProvider) {
        TutorialFrontActivity_MembersInjector tutorialFrontActivity_MembersInjector = new TutorialFrontActivity_MembersInjector(presenterProvider);
        primaryCounter = (secondaryCounter + 121) % 128;
        return tutorialFrontActivity_MembersInjector;
    }

    public final void injectMembers(TutorialFrontActivity instance) {
        primaryCounter = (secondaryCounter + 5) % 128;
        injectMPresenter(instance, this.presenterProvider.get());
        primaryCounter = (secondaryCounter + 7) % 128;
    }

    /**
     * Static entry that assigns an already-obtained presenter and can be called without an
     * injector instance; any presenter the activity held before is replaced.
     */
    public static void injectMPresenter(TutorialFrontActivity instance, TutorialFrontPresenter mPresenter) {
        int i = primaryCounter = (secondaryCounter + 101) % 128;
        instance.presenter = mPresenter;
        secondaryCounter = (i + 85) % 128;
    }
}
