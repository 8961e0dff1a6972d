/*
 * Builds an AccessRepository on demand for the dependency graph. get() reads the database from its
 * provider at that moment and passes it, with the DaoModule, to a static dispatcher on the module.
 * A null result is rejected, and nothing is cached in this class.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.onboarding.dao.access.AccessRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessFactory implements Provider {
   private final DaoModule module;
   private final Provider<DelayedOnboardingDatabase> databaseProvider;

   private AccessFactory(DaoModule module, Provider<DelayedOnboardingDatabase> dbProvider) {
      this.module = module;
      this.databaseProvider = dbProvider;
   }

   private AccessRepository createEntity() {
      return provideEntity(this.module, this.databaseProvider.get());
   }

   public static AccessFactory create(DaoModule module, Provider<DelayedOnboardingDatabase> dbProvider) {
      return new AccessFactory(module, dbProvider);
   }

   private static AccessRepository provideEntity(DaoModule instance, DelayedOnboardingDatabase db) {
      // The module resolves this entry through its static dispatcher
      Object[] args = {instance, db};
      // The hash is tied to the module object rather than its contents, so it is computed again on
      // every call from the instance this factory holds.
      int identityHashCode = System.identityHashCode(instance);
      // A null from the dispatcher becomes a NullPointerException here instead of being returned
      // to the graph. A result of another type fails one step earlier, at the cast, with
      // ClassCastException.
      return Preconditions.checkNotNullFromProvides((AccessRepository) DaoModule.dispatch(args,
            -1837861320, 1837861320, identityHashCode));
   }

   @Override
   public final Object get() {
      return this.createEntity();
   }
}
