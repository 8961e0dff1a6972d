/*
 * Supplies the Application held by an AppModule to the dependency graph; each get() asks the
 * module again and throws NullPointerException instead of returning null.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider {
   private final AppModule module;

   private ApplicationFactory(AppModule module) {
      this.module = module;
   }

   private Application getApplication() {
      return provideApplication(this.module);
   }

   public static ApplicationFactory create(AppModule module) {
      return new ApplicationFactory(module);
   }

   /**
    * get() fails whenever the module's getApplication() yields null at the time it is called.
    */
   private static Application provideApplication(AppModule instance) {
      return Preconditions.checkNotNullFromProvides(instance.getApplication());
   }

   @Override
   public final Object get() {
      return this.getApplication();
   }
}
