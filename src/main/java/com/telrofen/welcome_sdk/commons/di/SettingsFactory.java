/*
 * Provides an OnboardingRepository by giving the DelayedOnboardingDatabase from its provider to
 * DaoModule.provideOnboardingRepository.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.onboarding2.OnboardingRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFactory implements Provider {
   private final DaoModule module;
   private final Provider<DelayedOnboardingDatabase> databaseProvider;

   private SettingsFactory(DaoModule module, Provider<DelayedOnboardingDatabase> dbProvider) {
      this.module = module;
      this.databaseProvider = dbProvider;
   }

   /**
    * The database provider is queried on every call, so the factory still works when the database
    * is created after the factory itself; the result is not cached here.
    */
   private OnboardingRepository createEntity() {
      return provideEntity(this.module, this.databaseProvider.get());
   }

   public static SettingsFactory create(DaoModule module, Provider<DelayedOnboardingDatabase> dbProvider) {
      return new SettingsFactory(module, dbProvider);
   }

   /**
    * A null repository from the module raises NullPointerException here, so injection fails when
    * the repository is created rather than later at first use.
    */
   private static OnboardingRepository provideEntity(DaoModule instance, DelayedOnboardingDatabase db) {
      return Preconditions.checkNotNullFromProvides(instance.provideOnboardingRepository(db));
   }

   @Override
   public final Object get() {
      return this.createEntity();
   }
}
