/*
 * Supplies a DelayedOnboardingSync by passing the DelayedOnboardingDatabase from its provider to
 * DaoModule.provideDelayedOnboardingSync. The static create only stores the module and provider,
 * and the database is requested anew on each get(). A null result from the module raises
 * NullPointerException instead of being injected.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.onboarding_cache2.DelayedOnboardingSync;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordFactory implements Provider {
   private final DaoModule module;
   private final Provider<DelayedOnboardingDatabase> databaseProvider;

   private RecordFactory(DaoModule module, Provider<DelayedOnboardingDatabase> dbProvider) {
      this.module = module;
      this.databaseProvider = dbProvider;
   }

   private DelayedOnboardingSync createEntity() {
      return provideEntity(this.module, this.databaseProvider.get());
   }

   public static RecordFactory create(DaoModule module, Provider<DelayedOnboardingDatabase> dbProvider) {
      return new RecordFactory(module, dbProvider);
   }

   private static DelayedOnboardingSync provideEntity(DaoModule instance, DelayedOnboardingDatabase db) {
      return Preconditions.checkNotNullFromProvides(instance.provideDelayedOnboardingSync(db));
   }

   @Override
   public final Object get() {
      return this.createEntity();
   }
}
