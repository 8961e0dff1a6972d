/*
 * Clears any number of RxJava CompositeDisposable containers in one call, skipping a null array
 * and null entries; clear() disposes the contents but leaves each container usable for new
 * subscriptions.
 */
package com.telrofen.welcome_sdk.commons.utils;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;

public class Disposables2 {
    private static int counter;
    private static int counterAlt = 1;

    public static void disposeAll(@Nullable CompositeDisposable... disposables) {
        counter = (counterAlt + 115) % 128;
        // A null varargs array ends the call at once; null elements are passed over by the check
        // inside the loop.
        if (disposables == null) return;
        for (CompositeDisposable disposable : disposables) {
            int currentCounter = counter;
            counterAlt = (currentCounter + 77) % 128;
            if (disposable != null) {
                currentCounter += 37;
                counterAlt = currentCounter % 128;
                if (currentCounter % 2 == 0) {
                    disposable.clear();
                    throw null;
                }
                disposable.clear();
                counter = (counterAlt + 113) % 128;
            }
        }
    }
}
