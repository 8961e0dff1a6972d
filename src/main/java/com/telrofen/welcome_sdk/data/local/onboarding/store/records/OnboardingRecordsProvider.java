package com.telrofen.welcome_sdk.data.local.onboarding.store.records;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class OnboardingRecordsProvider implements Provider {
    private Provider<DelayedOnboardingDatabase> databaseProvider;

    private static int flowCounter = 1;
    private static int flowSeed = 0;

    @Override
    public final Object get() {
        flowCounter = (flowSeed + 121) % 128;
        OnboardingRecords entity = createEntity();
        flowSeed = (flowCounter + 121) % 128;
        return entity;
    }
    private OnboardingRecords createEntity() {
        throw null;
    }
}
