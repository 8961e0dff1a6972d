/*
 * Factory in the javax.inject Provider style. create wraps a Provider<Application>, and each get
 * call pulls the current Application from it and returns a new ConnectivityInterceptor; nothing is
 * cached.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.app.Application;

import javax.inject.Provider;

public final class ConnectivityInterceptorFactory implements Provider {
    /**
     * Starts at 1 and stays odd, because each provideInterceptor call moves it on by 2 mod 128 (1,
     * then 3, 5 and so on). As a result, get takes the else branch, the sum in provideInterceptor
     * is odd and the sum in create is even, so none of the throwing branches run.
     */
    private static int flowState = 1;
    private static int flowCounter = 0;
    private final Provider<Application> applicationProvider;

    @Override // javax.inject.Provider
    public final Object get() {
        int i = flowState + 89;
        flowCounter = i % 128;
        ConnectivityInterceptor connectivityInterceptor;
        if (i % 2 != 0) {
            connectivityInterceptor = provideInterceptor();
            int i2 = 73 / 0;
        } else {
            connectivityInterceptor = provideInterceptor();
        }
        flowCounter = (flowState + 91) % 128;
        return connectivityInterceptor;
    }

    private ConnectivityInterceptorFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    private ConnectivityInterceptor provideInterceptor() {
        flowCounter = (flowState + 11) % 128;
        // The Application is fetched from the provider on every call, so each interceptor gets
        // whatever the provider returns at that moment.
        ConnectivityInterceptor connectivityInterceptor = newInterceptor(this.applicationProvider.get());
        int i = flowCounter + 119;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return connectivityInterceptor;
    }

    /**
     * This is the only way to build a factory, since the constructor is private.
     */
    public static ConnectivityInterceptorFactory create(Provider<Application> applicationProvider) {
        ConnectivityInterceptorFactory connectivityInterceptorFactory = new ConnectivityInterceptorFactory(applicationProvider);
        int i = flowState + 1;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return connectivityInterceptorFactory;
    }

    private static ConnectivityInterceptor newInterceptor(Application application) {
        ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(application);
        flowState = (flowCounter + 85) % 128;
        return connectivityInterceptor;
    }
}
