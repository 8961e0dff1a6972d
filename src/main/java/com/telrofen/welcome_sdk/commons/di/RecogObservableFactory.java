/*
 * Exposes a RecogManager as an RxJava Observable. get() wraps the manager provider in a Dagger
 * Lazy and lets RecogManagerProvider.loadRecogManagerAsync build the stream from it, rejecting a
 * null stream.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.commons.RecogManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class RecogObservableFactory implements Provider {
   private final RecogManagerProvider module;
   private final Provider<RecogManager> recogManagerProvider;

   private RecogObservableFactory(RecogManagerProvider module, Provider<RecogManager> checkerProvider) {
      this.module = module;
      this.recogManagerProvider = checkerProvider;
   }

   private Observable<RecogManager> createObservable() {
      // DoubleCheck.lazy defers the provider call until the Lazy's get() runs and then caches that
      // first result, so the manager is not built when the Observable is created. Unless the
      // provider is already a Lazy, a new wrapper is made on each call, so its cache lasts for one
      // Observable only.
      return provideObservable(this.module, DoubleCheck.lazy(this.recogManagerProvider));
   }

   public static RecogObservableFactory create(RecogManagerProvider module, Provider<RecogManager> checkerProvider) {
      return new RecogObservableFactory(module, checkerProvider);
   }

   private static Observable<RecogManager> provideObservable(RecogManagerProvider instance, Lazy<RecogManager> checker) {
      return Preconditions.checkNotNullFromProvides(instance.loadRecogManagerAsync(checker));
   }

   @Override
   public final Object get() {
      return this.createObservable();
   }
}
