/*
 * Creates an IdCaptureKitAndroid through IdCaptureKitLoader.createKit, feeding it the Application
 * and SharedPreferences obtained from their providers. The static create method only stores the
 * three collaborators, and no provider is queried until get() runs, so the factory can be built
 * before the values it needs exist.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCaptureKitFactory implements Provider {
   private final IdCaptureKitLoader module;
   private final Provider<Application> applicationProvider;
   private final Provider<SharedPreferences> preferencesProvider;

   private IdCaptureKitFactory(
      IdCaptureKitLoader module, Provider<Application> appProvider, Provider<SharedPreferences> preferencesProvider) {
      this.module = module;
      this.applicationProvider = appProvider;
      this.preferencesProvider = preferencesProvider;
   }

   private IdCaptureKitAndroid createIdCaptureKit() {
      // The Application is fetched before the SharedPreferences on each call, so if both providers
      // build their values lazily, that is the order in which they are created.
      return provideIdCaptureKit(this.module, this.applicationProvider.get(), this.preferencesProvider.get());
   }

   public static IdCaptureKitFactory create(
      IdCaptureKitLoader module, Provider<Application> appProvider, Provider<SharedPreferences> preferencesProvider) {
      return new IdCaptureKitFactory(module, appProvider, preferencesProvider);
   }

   private static IdCaptureKitAndroid provideIdCaptureKit(
      IdCaptureKitLoader instance, Application application, SharedPreferences preferences) {
      // A null kit from the loader becomes a NullPointerException rather than reaching the code
      // that injected it.
      return Preconditions.checkNotNullFromProvides(instance.createKit(application, preferences));
   }

   @Override
   public final Object get() {
      return this.createIdCaptureKit();
   }
}
