/*
 * get() calls observeCaptureKit(), which wraps the kit provider in DoubleCheck.lazy and passes
 * that Lazy, with the IdCaptureKitLoader, to provideObservable. The loader builds the observable
 * there, and Preconditions rejects a null result. Because the kit arrives as a Lazy, it is taken
 * from its provider only when get() is called on that Lazy, and later calls on the same Lazy reuse
 * the first instance. The static counters branchSeed and branchState are shared by all instances
 * and advance modulo 128 on every call.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

/**
 * Dagger factory for the observable that supplies the {@link IdCaptureKitAndroid} instance.
 */
public final class IdCaptureObservableProvider implements Provider {
    private static int branchSeed = 1;

    private static int branchState;
    private final IdCaptureKitLoader module;
    private final Provider<IdCaptureKitAndroid> captureKitProvider;

    @Override
    public final Object get() {
        // With branchSeed at its initial 1 this is 110, which is even, so the first call returns
        // the observable.
        int i = branchSeed + 109;
        branchState = i % 128;
        if (i % 2 != 0) {
            observeCaptureKit();
            throw null;
        }
        return observeCaptureKit();
    }

    private IdCaptureObservableProvider(IdCaptureKitLoader idCaptureKitLoader, Provider<IdCaptureKitAndroid> captureKitProvider) {
        this.module = idCaptureKitLoader;
        this.captureKitProvider = captureKitProvider;
    }

    private Observable<IdCaptureKitAndroid> observeCaptureKit() {
        branchSeed = (branchState + 49) % 128;
        Observable<IdCaptureKitAndroid> captureKitObservable = provideObservable(this.module, DoubleCheck.lazy(this.captureKitProvider));
        branchState = (branchSeed + 69) % 128;
        return captureKitObservable;
    }

    public static IdCaptureObservableProvider create(IdCaptureKitLoader idCaptureKitLoader, Provider<IdCaptureKitAndroid> captureKitProvider) {
        IdCaptureObservableProvider idCaptureObservableProvider = new IdCaptureObservableProvider(idCaptureKitLoader, captureKitProvider);
        int i = branchState + 21;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return idCaptureObservableProvider;
    }

    private static Observable<IdCaptureKitAndroid> provideObservable(IdCaptureKitLoader idCaptureKitLoader, Lazy<IdCaptureKitAndroid> lazy) {
        branchSeed = (branchState + 5) % 128;
        Observable captureKitObservable = Preconditions.checkNotNullFromProvides(idCaptureKitLoader.createKitObservable(lazy));
        int i = branchSeed + 11;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return captureKitObservable;
    }
}
