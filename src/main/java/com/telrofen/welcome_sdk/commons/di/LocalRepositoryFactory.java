/*
 * Supplies a DelayedOnboardingRepository on demand. It pulls a database and an Application from
 * their providers and delegates to the module's provideOnboardingRepository. Instances come only
 * from create. Each get call repeats the lookups and the delegation, because nothing is cached
 * here.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.onboarding.DelayedOnboardingRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalRepositoryFactory implements Provider {
  private final DaoModule module;

  private final Provider<DelayedOnboardingDatabase> databaseProvider;

  private final Provider<Application> applicationProvider;

  private LocalRepositoryFactory(DaoModule module,
      Provider<DelayedOnboardingDatabase> databaseProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.applicationProvider = applicationProvider;
  }

  // Both dependencies are fetched from their providers at call time, anew on every call, not at
  // construction.
  @Override
  public final Object get() {
    return provideOnboardingRepository(module, databaseProvider.get(), applicationProvider.get());
  }

  public static LocalRepositoryFactory create(DaoModule module,
      Provider<DelayedOnboardingDatabase> databaseProvider,
      Provider<Application> applicationProvider) {
    return new LocalRepositoryFactory(module, databaseProvider, applicationProvider);
  }

  private static DelayedOnboardingRepository provideOnboardingRepository(DaoModule instance,
      DelayedOnboardingDatabase database, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingRepository(database, application));
  }
}
