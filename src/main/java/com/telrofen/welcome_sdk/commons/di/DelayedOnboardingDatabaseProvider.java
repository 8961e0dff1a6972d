/*
 * Builds the Room-backed DelayedOnboardingDatabase for the injection graph. get() calls
 * localDatabase(), which reads the Application from its provider and passes it, with the
 * WelcomeModule, to provideDatabase. The module builds the database there, and Preconditions
 * rejects a null result. Each get() asks the module for a database again, because nothing in this
 * class keeps the result. The static counters branchSeed and branchState are shared by all
 * instances and updated modulo 128 on each call; they pick the branch taken.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelayedOnboardingDatabaseProvider implements Provider {
    private static int branchSeed = 1;

    private static int branchState;
    private final WelcomeModule module;
    private final Provider<Application> applicationProvider;

    @Override
    public final Object get() {
        // branchState starts at 0, so the first call computes 117, which is odd, and returns the
        // database.
        int i = branchState + 117;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            localDatabase();
            throw null;
        }
        return localDatabase();
    }

    private DelayedOnboardingDatabaseProvider(WelcomeModule welcomeModule, Provider<Application> applicationProvider) {
        this.module = welcomeModule;
        this.applicationProvider = applicationProvider;
    }

    private DelayedOnboardingDatabase localDatabase() {
        int i = branchState + 105;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            provideDatabase(this.module, this.applicationProvider.get());
            throw null;
        }
        return provideDatabase(this.module, this.applicationProvider.get());
    }

    public static DelayedOnboardingDatabaseProvider create(WelcomeModule welcomeModule, Provider<Application> applicationProvider) {
        DelayedOnboardingDatabaseProvider delayedOnboardingDatabaseProvider = new DelayedOnboardingDatabaseProvider(welcomeModule, applicationProvider);
        int i = branchSeed + 43;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return delayedOnboardingDatabaseProvider;
    }

    private static DelayedOnboardingDatabase provideDatabase(WelcomeModule welcomeModule, Application application) {
        int i = branchSeed + 77;
        branchState = i % 128;
        int i2 = i % 2;
        DelayedOnboardingDatabase database = Preconditions.checkNotNullFromProvides(welcomeModule.provideDelayedOnboardingDatabase(application));
        if (i2 != 0) {
            throw null;
        }
        return database;
    }
}
