/*
 * Builds a GeolocationManager from the LocationModule, the Application and a LocationFetcher, each
 * taken from its provider when get() is called. The fetcher may be null, for instance when
 * LocationModule finds no location service, and that null goes straight through to the module.
 * Only the finished manager is checked for null.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;

import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeolocationManagerFactory implements Provider {
   private final LocationModule module;
   private final Provider<Application> applicationProvider;
   private final Provider<LocationFetcher> locationFetcherProvider;

   private GeolocationManagerFactory(
      LocationModule module,
      Provider<Application> appProvider,
      Provider<LocationFetcher> locationFetcherProvider) {
      this.module = module;
      this.applicationProvider = appProvider;
      this.locationFetcherProvider = locationFetcherProvider;
   }

   private GeolocationManager createManager() {
      // Both providers are queried on every call, so the manager is built from whatever
      // application and fetcher they return at that moment; the fetcher argument is not
      // null-checked.
      return provideGeolocationManager(this.module, this.applicationProvider.get(), this.locationFetcherProvider.get());
   }

   public static GeolocationManagerFactory create(
      LocationModule module, Provider<Application> appProvider, Provider<LocationFetcher> locationFetcherProvider) {
      return new GeolocationManagerFactory(module, appProvider, locationFetcherProvider);
   }

   private static GeolocationManager provideGeolocationManager(LocationModule instance, Application application, LocationFetcher fetcher) {
      return Preconditions.checkNotNullFromProvides(instance.createGeolocationManager(application, fetcher));
   }

   @Override
   public final Object get() {
      return this.createManager();
   }
}
