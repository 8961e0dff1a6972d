/*
 * Builds a RemoteDataSource for the injection graph. get() calls newRemoteService(), which takes
 * one OmniApi and one ConferenceQueueApi from each of two provider pairs. It passes all four, in a
 * fixed order, with the RemoteRequestModule to provideRemoteService, where the module builds the
 * data source and Preconditions rejects null. Each get() pulls from all four providers again, so
 * whether the APIs are shared depends on those providers. The static counters branchState and
 * branchSeed are shared by all instances and move modulo 128 on every call. Instances are made
 * only through create().
 */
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
    private final Provider<OmniApi> omniApiProvider;
    private final Provider<ConferenceQueueApi> conferenceQueueApiProvider;
    /**
     * Has the same type as omniApiProvider but is a separate binding. createRemoteRequest receives
     * the two only by position (first and third), so swapping them in create() or the constructor
     * would still compile but change which instance goes where.
     */
    private final Provider<OmniApi> secondOmniApiProvider;
    private final Provider<ConferenceQueueApi> secondConferenceQueueApiProvider;

    @Override
    public final Object get() {
        // branchSeed starts at 1, so the first get() sets branchState to 104; newRemoteService
        // then sets branchSeed to (104 + 31) % 128 = 7, giving 66 in provideRemoteService and 22
        // afterwards, both even.
        branchState = (branchSeed + 103) % 128;
        RemoteDataSource remoteService = newRemoteService();
        branchState = (branchSeed + 95) % 128;
        return remoteService;
    }

    private RemoteServiceProvider(RemoteRequestModule remoteRequestModule, Provider<OmniApi> omniApiProvider, Provider<ConferenceQueueApi> conferenceQueueApiProvider, Provider<OmniApi> secondOmniApiProvider, Provider<ConferenceQueueApi> secondConferenceQueueApiProvider) {
        this.module = remoteRequestModule;
        this.omniApiProvider = omniApiProvider;
        this.conferenceQueueApiProvider = conferenceQueueApiProvider;
        this.secondOmniApiProvider = secondOmniApiProvider;
        this.secondConferenceQueueApiProvider = secondConferenceQueueApiProvider;
    }

    private RemoteDataSource newRemoteService() {
        branchSeed = (branchState + 31) % 128;
        // Java evaluates the arguments left to right, so if an earlier provider throws, the later
        // providers are not called.
        RemoteDataSource remoteService = provideRemoteService(this.module, this.omniApiProvider.get(), this.conferenceQueueApiProvider.get(), this.secondOmniApiProvider.get(), this.secondConferenceQueueApiProvider.get());
        int i = branchSeed + 15;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return remoteService;
    }

    public static RemoteServiceProvider create(RemoteRequestModule remoteRequestModule, Provider<OmniApi> omniApiProvider, Provider<ConferenceQueueApi> conferenceQueueApiProvider, Provider<OmniApi> secondOmniApiProvider, Provider<ConferenceQueueApi> secondConferenceQueueApiProvider) {
        RemoteServiceProvider remoteServiceProvider = new RemoteServiceProvider(remoteRequestModule, omniApiProvider, conferenceQueueApiProvider, secondOmniApiProvider, secondConferenceQueueApiProvider);
        int i = branchState + 3;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return remoteServiceProvider;
    }

    private static RemoteDataSource provideRemoteService(RemoteRequestModule remoteRequestModule, OmniApi omniApi, ConferenceQueueApi conferenceQueueApi, OmniApi secondOmniApi, ConferenceQueueApi secondConferenceQueueApi) {
        int i = branchSeed + 59;
        branchState = i % 128;
        int i2 = i % 2;
        RemoteDataSource remoteService = Preconditions.checkNotNullFromProvides(remoteRequestModule.createRemoteRequest(omniApi, conferenceQueueApi, secondOmniApi, secondConferenceQueueApi));
        if (i2 != 0) {
            int i3 = 62 / 0;
        }
        return remoteService;
    }
}
