/*
 * Produces a RecogManager by passing the Application and SharedPreferences from their providers to
 * RecogManagerProvider.createRecogManager. Each get() builds through the module anew, so any
 * sharing of one manager across the RecogManager providers used by ScannerFactory,
 * CaptureKitFactory and RecogObservableFactory has to come from how this factory is scoped in the
 * graph.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.commons.RecogManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecogManagerFactory implements Provider {
   private final RecogManagerProvider module;
   private final Provider<Application> applicationProvider;
   private final Provider<SharedPreferences> preferencesProvider;

   private RecogManagerFactory(
      RecogManagerProvider module, Provider<Application> appProvider, Provider<SharedPreferences> preferencesProvider) {
      this.module = module;
      this.applicationProvider = appProvider;
      this.preferencesProvider = preferencesProvider;
   }

   private RecogManager createManager() {
      // The application is read before the preferences on each call, and neither is null-checked
      // here; only the module's result is checked.
      return provideRecogManager(this.module, this.applicationProvider.get(), this.preferencesProvider.get());
   }

   public static RecogManagerFactory create(
      RecogManagerProvider module, Provider<Application> appProvider, Provider<SharedPreferences> preferencesProvider) {
      return new RecogManagerFactory(module, appProvider, preferencesProvider);
   }

   private static RecogManager provideRecogManager(RecogManagerProvider instance, Application application, SharedPreferences preferences) {
      return Preconditions.checkNotNullFromProvides(instance.createRecogManager(application, preferences));
   }

   @Override
   public final Object get() {
      return this.createManager();
   }
}
