package com.telrofen.welcome_sdk.data.local.onboarding.store.dao;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

public final class OnboardingDaoProvider implements Provider {
    private Provider<DelayedOnboardingDatabase> databaseProvider;

    private static int flowCounter = 1;
    private static int flowSeed = 0;

    @Override
    public final Object get() {
        OnboardingDao onboardingDao;
        int i = flowSeed;
        flowCounter = (i + 109) % 128;
        if ((i + 109) % 2 == 0) {
            onboardingDao = createEntity();
            int i2 = 70 / 0;
        } else {
            onboardingDao = createEntity();
        }
        flowSeed = (flowCounter + 69) % 128;
        if (flowSeed % 2 != 0) {
            throw null;
        }
        return onboardingDao;
    }

    private OnboardingDao createEntity() {
        throw null;
    }
}
