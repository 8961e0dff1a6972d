package com.telrofen.welcome_sdk.data.local.onboarding;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class OnboardingEntityProvider implements Provider {
    private Provider<DelayedOnboardingDatabase> databaseProvider;

    private static int flowSeed = 0;
    private static int flowCounter = 1;

    @Override
    public final Object get() {
        DelayedOnboardingRepository delayedOnboardingRepository;
        flowCounter = (flowSeed + 3) % 128;
        delayedOnboardingRepository = createEntity();
        flowCounter = (flowSeed + 93) % 128;
        return delayedOnboardingRepository;
    }

    private DelayedOnboardingRepository createEntity() {
        throw null;
    }
}
