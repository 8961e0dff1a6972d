/*
 * Dagger members injector for TutorialPassportActivity that reuses the front tutorial's presenter
 * type. injectMembers takes a TutorialFrontPresenter from the stored provider and passes it to
 * injectMPresenter, which stores it in the activity's presenter field; create builds the injector
 * around that provider.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialPassportActivity_MembersInjector implements MembersInjector<TutorialPassportActivity> {
    // Rolling counters; their parity guards the checks below.
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private final Provider<TutorialFrontPresenter> presenterProvider;

    public TutorialPassportActivity_MembersInjector(Provider<TutorialFrontPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TutorialPassportActivity> create(Provider<TutorialFrontPresenter> presenterProvider) {
        TutorialPassportActivity_MembersInjector tutorialPassportActivity_MembersInjector = new TutorialPassportActivity_MembersInjector(presenterProvider);
        primaryCounter = (secondaryCounter + 31) % 128;
        return tutorialPassportActivity_MembersInjector;
    }

    public final void injectMembers(TutorialPassportActivity instance) {
        secondaryCounter = (primaryCounter + 99) % 128;
        // Each injection asks the provider again for a TutorialFrontPresenter, the same type the
        // front activity injector supplies.
        injectMPresenter(instance, this.presenterProvider.get());
        secondaryCounter = (primaryCounter + 87) % 128;
    }

    public static void injectMPresenter(TutorialPassportActivity instance, TutorialFrontPresenter mPresenter) {
        int counter = primaryCounter;
        int i = counter + 107;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            instance.presenter = mPresenter;
            throw null;
        }
        // Replaces whatever presenter the activity held; a null argument is stored as is, with no
        // check here.
        instance.presenter = mPresenter;
        counter += 3;
        secondaryCounter = counter % 128;
    }
}
