package com.telrofen.welcome_sdk.data.local.onboarding.store.entries;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class OnboardingEntriesProvider implements Provider {
    private Provider<DelayedOnboardingDatabase> databaseProvider;

    private static int flowCounter = 1;
    private static int flowSeed = 0;

    @Override
    public final Object get() {
        flowSeed = (flowCounter + 57) % 128;
        OnboardingEntries entity = createEntity();
        flowCounter = (flowSeed + 89) % 128;
        if (flowCounter % 2 == 0) {
            throw null;
        }
        return entity;
    }
    private OnboardingEntries createEntity() {
        throw null;
    }
}
