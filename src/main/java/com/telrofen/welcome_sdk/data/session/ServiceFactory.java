/*
 * Supplies a KeyConfig by calling SessionFactory.createSession() on the held module each time
 * get() runs, with no caching. Preconditions.checkNotNullFromProvides rejects a null session
 * result with a NullPointerException. Its output type is the one CipherProviderFactory reads from
 * its configProvider, so the two factories can be chained over the same SessionFactory. The
 * constructor is private, so create() is the only way to get an instance.
 */
package com.telrofen.welcome_sdk.data.session;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    private static int branchState = 1;
    private static int branchSeed = 0;
    private final SessionFactory module;

    @Override
    public final Object get() {
        int i = branchState + 123;
        branchSeed = i % 128;
        KeyConfig keyConfig;
        if (i % 2 != 0) {
            keyConfig = createConfig();
            int i2 = 60 / 0;
        } else {
            keyConfig = createConfig();
        }
        branchState = (branchSeed + 81) % 128;
        return keyConfig;
    }

    private ServiceFactory(SessionFactory sessionFactory) {
        this.module = sessionFactory;
    }

    private KeyConfig createConfig() {
        branchSeed = (branchState + 35) % 128;
        // The module call happens only here; the rest of get() and createConfig() just updates the
        // shared static counters.
        KeyConfig keyConfig = provideConfig(this.module);
        int i = branchState + 115;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            int i2 = 87 / 0;
        }
        return keyConfig;
    }

    public static ServiceFactory create(SessionFactory sessionFactory) {
        ServiceFactory serviceFactory = new ServiceFactory(sessionFactory);
        int i = branchSeed + 33;
        branchState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return serviceFactory;
    }

    private static KeyConfig provideConfig(SessionFactory sessionFactory) {
        branchSeed = (branchState + 85) % 128;
        KeyConfig keyConfig = Preconditions.checkNotNullFromProvides(sessionFactory.createSession());
        int i = branchSeed + 43;
        branchState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return keyConfig;
    }
}
