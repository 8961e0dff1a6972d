/*
 * Builds a DelayedOnboardingRepository for the graph by handing the DelayedOnboardingDatabase from
 * its provider to DaoModule.provideUploadDao. The database is fetched on each get() call, and a
 * null repository becomes a NullPointerException. Whether repeated calls share one database
 * depends on the provider passed to create.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.onboarding.dao.delayed.DelayedOnboardingRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingRecordFactory implements Provider {
   private final DaoModule module;
   private final Provider<DelayedOnboardingDatabase> databaseProvider;

   private OnboardingRecordFactory(DaoModule module, Provider<DelayedOnboardingDatabase> dbProvider) {
      this.module = module;
      this.databaseProvider = dbProvider;
   }

   private DelayedOnboardingRepository createEntity() {
      return provideEntity(this.module, this.databaseProvider.get());
   }

   public static OnboardingRecordFactory create(DaoModule module, Provider<DelayedOnboardingDatabase> dbProvider) {
      return new OnboardingRecordFactory(module, dbProvider);
   }

   private static DelayedOnboardingRepository provideEntity(DaoModule instance, DelayedOnboardingDatabase db) {
      return Preconditions.checkNotNullFromProvides(instance.provideUploadDao(db));
   }

   @Override
   public final Object get() {
      return this.createEntity();
   }
}
