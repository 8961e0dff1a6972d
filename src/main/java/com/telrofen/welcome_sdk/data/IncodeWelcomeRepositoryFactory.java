/*
 * Supplies a new IncodeWelcomeRepository on each call to get(), built from a PreferenceStore and a
 * RemoteDataSource taken from two injected providers at that moment rather than at construction.
 * Instances come only from create(), since the constructor is private. get() goes through
 * createRepository(), which resolves both providers and hands the results to newRepository(). The
 * static counters are shared by every instance and rewritten on each call.
 */
package com.telrofen.welcome_sdk.data;

import com.telrofen.welcome_sdk.data.local.PreferenceStore;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;

import javax.inject.Provider;

public final class IncodeWelcomeRepositoryFactory implements Provider {
    private static int branchSeed = 0;
    private static int branchState = 1;
    /**
     * Stored unresolved, so each get() asks both providers again; whether repositories share their
     * sources depends on the providers' own scoping.
     */
    private final Provider<PreferenceStore> localSourceProvider;
    private final Provider<RemoteDataSource> remoteSourceProvider;

    @Override
    public final Object get() {
        int i = branchSeed + 65;
        branchState = i % 128;
        if (i % 2 == 0) {
            createRepository();
            throw null;
        }
        return createRepository();
    }

    private IncodeWelcomeRepositoryFactory(Provider<PreferenceStore> localSourceProvider, Provider<RemoteDataSource> remoteSourceProvider) {
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    private IncodeWelcomeRepository createRepository() {
        branchState = (branchSeed + 117) % 128;
        // The local source is resolved before the remote one, following Java's left-to-right
        // argument evaluation.
        IncodeWelcomeRepository repository = newRepository(this.localSourceProvider.get(), this.remoteSourceProvider.get());
        branchSeed = (branchState + 69) % 128;
        return repository;
    }

    public static IncodeWelcomeRepositoryFactory create(Provider<PreferenceStore> localSourceProvider, Provider<RemoteDataSource> remoteSourceProvider) {
        IncodeWelcomeRepositoryFactory incodeWelcomeRepositoryFactory = new IncodeWelcomeRepositoryFactory(localSourceProvider, remoteSourceProvider);
        int i = branchState + 61;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            int i2 = 62 / 0;
        }
        return incodeWelcomeRepositoryFactory;
    }

    private static IncodeWelcomeRepository newRepository(PreferenceStore preferenceStore, RemoteDataSource remoteDataSource) {
        IncodeWelcomeRepository incodeWelcomeRepository = new IncodeWelcomeRepository(preferenceStore, remoteDataSource);
        int i = branchState + 121;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            int i2 = 94 / 0;
        }
        return incodeWelcomeRepository;
    }
}
