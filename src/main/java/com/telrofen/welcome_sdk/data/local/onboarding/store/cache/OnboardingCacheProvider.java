package com.telrofen.welcome_sdk.data.local.onboarding.store.cache;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class OnboardingCacheProvider implements Provider {
    private Provider<DelayedOnboardingDatabase> databaseProvider;

    private static int flowCounter = 1;
    private static int flowSeed = 0;

    @Override
    public final Object get() {
        flowCounter = (flowSeed + 101) % 128;
        OnboardingCache entity = createEntity();
        flowSeed = (flowCounter + 125) % 128;
        return entity;
    }
    private OnboardingCache createEntity() {
        throw null;
    }
}
