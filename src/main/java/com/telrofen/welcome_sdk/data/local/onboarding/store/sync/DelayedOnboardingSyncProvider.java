package com.telrofen.welcome_sdk.data.local.onboarding.store.sync;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class DelayedOnboardingSyncProvider implements Provider {
    private Provider<DelayedOnboardingDatabase> databaseProvider;

    private static int flowCounter = 1;
    private static int flowSeed = 0;

    @Override
    public final Object get() {
        flowSeed = (flowCounter + 43) % 128;
        if (flowSeed % 2 != 0) {
            createEntity();
            throw null;
        }
        return createEntity();
    }

    private DelayedOnboardingSync createEntity() {
        throw null;
    }
}
