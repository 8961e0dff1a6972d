/*
 * Builds the RemoteDataSource from two OmniApi and two ConferenceQueueApi instances, plus a flag
 * fixed when the module is constructed.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.api.ConferenceQueueApi;
import com.telrofen.welcome_sdk.data.remote.api.OmniApi;

public class RemoteRequestModule {
    public RemoteRequestModule(boolean isForDocumentSdk) {
        this.isForDocumentSdk = isForDocumentSdk;
    }

    /**
     * Set once in the constructor and read on every createRemoteRequest call, so all data sources
     * from one module get the same value.
     */
    private boolean isForDocumentSdk;

    @ProvidedScope
    public RemoteDataSource createRemoteRequest(OmniApi firstOmniApi, ConferenceQueueApi firstConferenceQueueApi,
                                                OmniApi secondOmniApi, ConferenceQueueApi secondConferenceQueueApi) {
        // The APIs are forwarded in positional order, first pair then second, so swapping
        // arguments at the call site swaps their roles.
        return new RemoteDataSource(firstOmniApi, firstConferenceQueueApi,
                secondOmniApi, secondConferenceQueueApi, isForDocumentSdk);
    }
}
