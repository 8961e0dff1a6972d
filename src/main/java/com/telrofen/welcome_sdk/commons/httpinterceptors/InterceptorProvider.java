/*
 * Supplies TokenInterceptor instances through javax.inject.Provider. getInstance returns one
 * shared InterceptorProvider held by SingletonHolder, and each get call passes through
 * obtainInterceptor to newInterceptor and returns a new TokenInterceptor. The static counters are
 * updated along the way but never change what is returned.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import javax.inject.Provider;

public final class InterceptorProvider implements Provider {
    private static int flowState = 1;
    /**
     * Starts at 0 and stays even, because obtainInterceptor sets it to its old value plus 108 mod
     * 128. So the sum in newInterceptor is always even, the sums in getInstance are always odd,
     * and their throw branches do not run.
     */
    private static int flowCounter = 0;

    /**
     * Holder idiom: the JVM runs this class's static initializer on first access to instance, so
     * the provider is built lazily and only once. Its own flowCounter is 0, so i is 55, which is
     * odd, and the initializer does not throw.
     */
    static final class SingletonHolder {
        private static int flowCounter;
        static final InterceptorProvider instance;
        private static int flowState;

        static {
            flowState = 1;
            instance = new InterceptorProvider();
            int i = flowCounter + 55;
            flowState = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        }

        private SingletonHolder() {
        }
    }

    @Override // javax.inject.Provider
    public final Object get() {
        flowState = (flowCounter + 79) % 128;
        TokenInterceptor tokenInterceptor = obtainInterceptor();
        flowState = (flowCounter + 103) % 128;
        return tokenInterceptor;
    }

    private static TokenInterceptor obtainInterceptor() {
        flowState = (flowCounter + 1) % 128;
        TokenInterceptor tokenInterceptor = newInterceptor();
        flowCounter = (flowState + 107) % 128;
        return tokenInterceptor;
    }

    public static InterceptorProvider getInstance() {
        int i = flowCounter + 7;
        flowState = i % 128;
        if (i % 2 == 0) {
            InterceptorProvider interceptorProvider = SingletonHolder.instance;
            throw null;
        }
        InterceptorProvider interceptorProvider = SingletonHolder.instance;
        int i2 = flowCounter + 17;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return interceptorProvider;
    }

    /**
     * Returns a new TokenInterceptor on every call.
     */
    private static TokenInterceptor newInterceptor() {
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        int i = flowState + 95;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return tokenInterceptor;
    }
}
