/*
 * Supplies a WelcomeDatabase through the javax.inject Provider interface. create stores the module
 * and an Application provider, and each get call fetches the current Application and hands it to
 * the module's provideWelcomeDatabase. Dagger's checkNotNullFromProvides rejects a null result
 * from the module. Two static counters, shared by every instance, are advanced on each call.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseFactory implements Provider {
    private static int sequenceA = 1;

    private final WelcomeModule module;
    private static int sequenceB;
    private final Provider<Application> applicationProvider;

    @Override
    public final Object get() {
        // Each counter update stays in 0..127 because of the modulo, so the sum never grows past
        // 127 plus the added constant.
        int i = sequenceA;
        sequenceB = (i + 111) % 128;
        WelcomeDatabase database = createDatabase();
        int i2 = sequenceB;
        sequenceA = (i2 + 21) % 128;
        if ((i2 + 21) % 128 % 2 == 0) {
            throw null;
        }
        return database;
    }

    private DatabaseFactory(WelcomeModule welcomeModule, Provider<Application> applicationProvider) {
        this.module = welcomeModule;
        this.applicationProvider = applicationProvider;
    }

    private WelcomeDatabase createDatabase() {
        int i = sequenceA;
        sequenceB = (i + 85) % 128;
        // The Application provider is asked again on every request and nothing is cached here, so
        // whether repeated gets share one database depends on provideWelcomeDatabase.
        WelcomeDatabase database = provideDatabase(module, applicationProvider.get());
        int i2 = sequenceB;
        sequenceA = (i2 + 3) % 128;
        return database;
    }

    /**
     * The constructor is private, so this static method is the only way to obtain an instance.
     */
    public static DatabaseFactory create(WelcomeModule welcomeModule, Provider<Application> applicationProvider) {
        DatabaseFactory factory = new DatabaseFactory(welcomeModule, applicationProvider);
        int i = sequenceA;
        sequenceB = (i + 105) % 128;
        if ((i + 105) % 128 % 2 != 0) {
            throw null;
        }
        return factory;
    }

    private static WelcomeDatabase provideDatabase(WelcomeModule welcomeModule, Application application) {
        int i = sequenceA;
        sequenceB = (i + 33) % 128;
        WelcomeDatabase database = Preconditions.checkNotNullFromProvides(welcomeModule.provideWelcomeDatabase(application));
        int i2 = sequenceB;
        sequenceA = (i2 + 89) % 128;
        if ((i2 + 89) % 128 % 2 == 0) {
            throw null;
        }
        return database;
    }
}
