/*
 * Builds a new EncryptionInterceptor in get() through createItem and newItem. A lazily created
 * singleton of the provider itself lives in ProviderHolder. The static state and stateNext
 * counters are rewritten modulo 128 by each method and read back by later calls, so all methods
 * here share them.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import javax.inject.Provider;

public final class InstanceProvider implements Provider {

    private static int state = 1;
    private static int stateNext;

    /**
     * Returns Object because the raw Provider interface is implemented. The interceptor comes from
     * newItem, so a new one is constructed on every call that returns.
     */
    @Override
    public final Object get() {
        stateNext = (state + 65) % 128;
        EncryptionInterceptor encryptionInterceptor = createItem();
        int counter = stateNext + 73;
        state = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return encryptionInterceptor;
    }

    private static EncryptionInterceptor createItem() {
        int initState = stateNext + 89;
        state = initState % 128;
        if (initState % 2 == 0) {
            EncryptionInterceptor item = newItem();
            int unused = 33 / 0;
            return item;
        }
        return newItem();
    }

    public static InstanceProvider getInstance() {
        stateNext = (state + 33) % 128;
        InstanceProvider instanceProvider = ProviderHolder.instance;
        int counter = state + 103;
        stateNext = counter % 128;
        if (counter % 2 != 0) {
            int unused = 82 / 0;
        }
        return instanceProvider;
    }

    private static EncryptionInterceptor newItem() {
        EncryptionInterceptor encryptionInterceptor = new EncryptionInterceptor();
        state = (stateNext + 39) % 128;
        return encryptionInterceptor;
    }

    /**
     * This holder's static initializer runs on the first access to ProviderHolder.instance, so the
     * provider singleton is built lazily and only once. Its state and stateNext fields shadow the
     * outer class's counters and never touch them.
     */
    static final class ProviderHolder {
        private static int state;
        static final InstanceProvider instance;
        private static int stateNext;

        static {
            stateNext = 1;
            instance = new InstanceProvider();
            stateNext = (state + 43) % 128;
        }

        private ProviderHolder() {
        }
    }
}
