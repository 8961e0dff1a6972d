/*
 * Supplies a LocationFetcher that may be null: get() passes the current Application to
 * LocationModule.createLocationFetcher and returns its answer unchecked.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import javax.inject.Provider;

public final class LocationFetcherFactory implements Provider {
   private final LocationModule module;
   private final Provider<Application> applicationProvider;

   private LocationFetcherFactory(LocationModule module, Provider<Application> appProvider) {
      this.module = module;
      this.applicationProvider = appProvider;
   }

   @Nullable
   private LocationFetcher createLocationFetcher() {
      return provideLocationFetcher(this.module, this.applicationProvider.get());
   }

   public static LocationFetcherFactory create(LocationModule module, Provider<Application> appProvider) {
      return new LocationFetcherFactory(module, appProvider);
   }

   /**
    * A non-null check here would throw on devices where the module finds neither Google nor Huawei
    * services, since it returns null in that case. Consumers such as GeolocationManagerFactory
    * receive that null instead.
    */
   @Nullable
   private static LocationFetcher provideLocationFetcher(LocationModule instance, Application app) {
      return instance.createLocationFetcher(app);
   }

   @Override
   @Nullable
   public final Object get() {
      return this.createLocationFetcher();
   }
}
