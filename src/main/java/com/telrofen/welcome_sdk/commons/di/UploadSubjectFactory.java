/*
 * Provides a PublishSubject of RemoteEvent through the Provider interface by delegating to
 * WelcomeNetworkModule.createUploadSubject. get calls createSubject, which calls the static
 * provideSubject, and the module's result passes through checkNotNullFromProvides. No subject is
 * held here, so each get yields whatever the module returns, which in the shown module is a new
 * subject per call.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.remote.RemoteEvent;

import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class UploadSubjectFactory implements Provider {

    private final WelcomeNetworkModule module;
    private static int sequenceB;

    @Override
    public final Object get() {
        sequenceA = (sequenceB + 53) % 128;
        PublishSubject<RemoteEvent> subject = createSubject();
        sequenceA = (sequenceB + 99) % 128;
        return subject;
    }

    private UploadSubjectFactory(WelcomeNetworkModule module) {
        this.module = module;
    }

    private PublishSubject<RemoteEvent> createSubject() {
        sequenceA = (sequenceB + 115) % 128;
        PublishSubject<RemoteEvent> subject = provideSubject(module);
        int i = sequenceA + 93;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return subject;
    }

    /**
     * The constructor is private, so this is the only way to build the factory.
     */
    public static UploadSubjectFactory create(WelcomeNetworkModule module) {
        UploadSubjectFactory factory = new UploadSubjectFactory(module);
        int i = sequenceA;
        sequenceB = (i + 89) % 128;
        if ((i + 89) % 128 % 2 != 0) {
            int i2 = 73 / 0;
        }
        return factory;
    }

    private static PublishSubject<RemoteEvent> provideSubject(WelcomeNetworkModule module) {
        int i = sequenceB + 57;
        sequenceA = i % 128;
        int parity = i % 2;
        PublishSubject<RemoteEvent> subject = Preconditions.checkNotNullFromProvides(module.createUploadSubject());
        if (parity == 0) {
            throw null;
        }
        return subject;
    }

    /**
     * Unlike sequenceB, which defaults to 0, this counter starts at 1; both are static and shared
     * across all instances.
     */
    private static int sequenceA = 1;
}
