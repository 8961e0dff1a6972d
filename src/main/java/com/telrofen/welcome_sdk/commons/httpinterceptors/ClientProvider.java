/*
 * Builds a new SslPinningInterceptor in get() by going through createPrimary and then newEntity. A
 * single ClientProvider lives in the nested ClientHolder class and is created lazily the first
 * time getInstance reads it. Every method here rewrites the shared static state and stateNext
 * counters, and each stored value is reduced modulo 128.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import javax.inject.Provider;

public final class ClientProvider implements Provider {

    private static int state;
    private static int stateNext = 1;

    /**
     * Returns Object because the raw Provider interface is implemented. Each call reaches
     * newEntity, so every interceptor returned is newly constructed rather than cached.
     */
    @Override
    public final Object get() {
        state = (stateNext + 65) % 128;
        SslPinningInterceptor sslPinningInterceptor = createPrimary();
        state = (stateNext + 41) % 128;
        return sslPinningInterceptor;
    }

    private static SslPinningInterceptor createPrimary() {
        state = (stateNext + 85) % 128;
        SslPinningInterceptor sslPinningInterceptor = newEntity();
        state = (stateNext + 29) % 128;
        return sslPinningInterceptor;
    }

    public static ClientProvider getInstance() {
        int counter = state + 15;
        stateNext = counter % 128;
        if (counter % 2 == 0) {
            ClientProvider clientProvider = ClientHolder.instance;
            throw null;
        }
        return ClientHolder.instance;
    }

    private static SslPinningInterceptor newEntity() {
        SslPinningInterceptor sslPinningInterceptor = new SslPinningInterceptor();
        state = (stateNext + 125) % 128;
        return sslPinningInterceptor;
    }

    /**
     * This is an initialization-on-demand holder. The JVM runs its static initializer, and so
     * constructs instance, only when ClientHolder is first accessed. Its own state and stateNext
     * fields shadow the outer ones and are separate values.
     */
    static final class ClientHolder {
        private static int state = 1;
        static final ClientProvider instance = new ClientProvider();
        private static int stateNext;

        static {
            int counter = state + 115;
            stateNext = counter % 128;
            if (counter % 2 != 0) {
                int unused = 92 / 0;
            }
        }

        private ClientHolder() {
        }
    }
}
