/*
 * Supplies SharedPreferences on demand. get fetches the Application from its provider and passes
 * it to the module's provideSharedPreferences, and nothing is cached here.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesFactory2 implements Provider {
  private final WelcomeModule module;

  private final Provider<Application> applicationProvider;

  private PreferencesFactory2(WelcomeModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    // The Application is resolved on each call rather than held by this factory.
    return providePreferences(module, applicationProvider.get());
  }

  public static PreferencesFactory2 create(WelcomeModule module,
      Provider<Application> applicationProvider) {
    return new PreferencesFactory2(module, applicationProvider);
  }

  private static SharedPreferences providePreferences(WelcomeModule instance,
      Application application) {
    // A null from the module becomes a NullPointerException here rather than reaching injected
    // code.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}
