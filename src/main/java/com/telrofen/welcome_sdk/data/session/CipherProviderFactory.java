/*
 * Supplies a CipherWrapper by fetching a KeyConfig from configProvider and passing it to
 * SessionFactory.wrapSession(). Nothing is cached, so every get() asks both the provider and the
 * module again. Preconditions.checkNotNullFromProvides turns a null result from wrapSession() into
 * a NullPointerException instead of handing null to the injector. Instances come only from
 * create(), because the constructor is private.
 */
package com.telrofen.welcome_sdk.data.session;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CipherProviderFactory implements Provider {
    private static int branchState = 1;
    private static int branchSeed;
    private final Provider<KeyConfig> configProvider;
    /**
     * Holds the SessionFactory whose wrapSession() builds each wrapper; it is fixed at
     * construction.
     */
    private final SessionFactory module;

    @Override
    public final Object get() {
        branchState = (branchSeed + 37) % 128;
        CipherWrapper cipherWrapper = createInstance();
        branchState = (branchSeed + 11) % 128;
        return cipherWrapper;
    }

    private CipherProviderFactory(SessionFactory sessionFactory, Provider<KeyConfig> configProvider) {
        this.module = sessionFactory;
        this.configProvider = configProvider;
    }

    private CipherWrapper createInstance() {
        branchState = (branchSeed + 101) % 128;
        // The config is resolved on each call, just before wrapSession() receives it.
        CipherWrapper cipherWrapper = provideCipher(this.module, this.configProvider.get());
        branchSeed = (branchState + 61) % 128;
        return cipherWrapper;
    }

    public static CipherProviderFactory create(SessionFactory sessionFactory, Provider<KeyConfig> configProvider) {
        CipherProviderFactory cipherProviderFactory = new CipherProviderFactory(sessionFactory, configProvider);
        int i = branchState + 89;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return cipherProviderFactory;
    }

    private static CipherWrapper provideCipher(SessionFactory sessionFactory, KeyConfig keyConfig) {
        branchSeed = (branchState + 125) % 128;
        CipherWrapper cipherWrapper = Preconditions.checkNotNullFromProvides(sessionFactory.wrapSession(keyConfig));
        branchState = (branchSeed + 73) % 128;
        return cipherWrapper;
    }
}
