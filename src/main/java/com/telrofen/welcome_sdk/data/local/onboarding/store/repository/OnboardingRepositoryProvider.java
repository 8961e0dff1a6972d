package com.telrofen.welcome_sdk.data.local.onboarding.store.repository;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class OnboardingRepositoryProvider implements Provider {
    private Provider<DelayedOnboardingDatabase> databaseProvider;

    private static int flowCounter = 1;
    private static int flowSeed = 0;

    @Override
    public final Object get() {
        flowSeed = (flowCounter + 103) % 128;
        OnboardingRepository entity = createEntity();
        flowSeed = (flowCounter + 39) % 128;
        return entity;
    }
    private OnboardingRepository createEntity() {
        throw null;
    }
}
