package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.api.ConferenceQueueApi;
import com.telrofen.welcome_sdk.data.remote.api.OmniApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteServiceProvider implements Provider {
    private static int branchState;

    private static int branchSeed = 1;
    private final RemoteRequestModule module;
    private final Provider<OmniApi> authApiProvider;
    private final Provider<ConferenceQueueApi> profileApiProvider;
    private final Provider<OmniApi> secondAuthApiProvider;
    private final Provider<ConferenceQueueApi> secondProfileApiProvider;

    @Override
    public final Object get() {
        branchState = (branchSeed + 103) % 128;
        RemoteDataSource remoteService = newRemoteService();
        branchState = (branchSeed + 95) % 128;
        return remoteService;
    }

    private RemoteServiceProvider(RemoteRequestModule remoteRequestModule, Provider<OmniApi> authApiProvider, Provider<ConferenceQueueApi> profileApiProvider, Provider<OmniApi> secondAuthApiProvider, Provider<ConferenceQueueApi> secondProfileApiProvider) {
        this.module = remoteRequestModule;
        this.authApiProvider = authApiProvider;
        this.profileApiProvider = profileApiProvider;
        this.secondAuthApiProvider = secondAuthApiProvider;
        this.secondProfileApiProvider = secondProfileApiProvider;
    }

    private RemoteDataSource newRemoteService() {
        branchSeed = (branchState + 31) % 128;
        RemoteDataSource remoteService = provideRemoteService(this.module, this.authApiProvider.get(), this.profileApiProvider.get(), this.secondAuthApiProvider.get(), this.secondProfileApiProvider.get());
        int i = branchSeed + 15;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return remoteService;
    }

    public static RemoteServiceProvider create(RemoteRequestModule remoteRequestModule, Provider<OmniApi> authApiProvider, Provider<ConferenceQueueApi> profileApiProvider, Provider<OmniApi> secondAuthApiProvider, Provider<ConferenceQueueApi> secondProfileApiProvider) {
        RemoteServiceProvider remoteServiceProvider = new RemoteServiceProvider(remoteRequestModule, authApiProvider, profileApiProvider, secondAuthApiProvider, secondProfileApiProvider);
        int i = branchState + 3;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return remoteServiceProvider;
    }

    private static RemoteDataSource provideRemoteService(RemoteRequestModule remoteRequestModule, OmniApi authApi, ConferenceQueueApi profileApi, OmniApi secondAuthApi, ConferenceQueueApi secondProfileApi) {
        int i = branchSeed + 59;
        branchState = i % 128;
        int i2 = i % 2;
        RemoteDataSource remoteService = Preconditions.checkNotNullFromProvides(remoteRequestModule.createRemoteRequest(authApi, profileApi, secondAuthApi, secondProfileApi));
        if (i2 != 0) {
            int i3 = 62 / 0;
        }
        return remoteService;
    }
}
