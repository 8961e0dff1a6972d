/*
 * Provides a SessionRepository by handing the DelayedOnboardingDatabase from its provider to
 * DaoModule.provideSessionRepository. Nothing is cached: each get() asks the provider for the
 * database and the module for a repository. A null from the module becomes a NullPointerException,
 * so any single-instance behaviour comes from the provider or from scoping outside this class.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.onboarding.dao.session.SessionRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionFactory implements Provider {
   private final DaoModule module;
   private final Provider<DelayedOnboardingDatabase> databaseProvider;

   private SessionFactory(DaoModule module, Provider<DelayedOnboardingDatabase> dbProvider) {
      this.module = module;
      this.databaseProvider = dbProvider;
   }

   private SessionRepository createEntity() {
      return provideEntity(this.module, this.databaseProvider.get());
   }

   public static SessionFactory create(DaoModule module, Provider<DelayedOnboardingDatabase> dbProvider) {
      return new SessionFactory(module, dbProvider);
   }

   private static SessionRepository provideEntity(DaoModule instance, DelayedOnboardingDatabase db) {
      return Preconditions.checkNotNullFromProvides(instance.provideSessionRepository(db));
   }

   @Override
   public final Object get() {
      return this.createEntity();
   }
}
