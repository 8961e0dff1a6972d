/*
 * Chooses a platform location backend for the Application and builds the GeolocationManager on top
 * of it.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.commons.utils.GoogleServices;
import com.telrofen.welcome_sdk.commons.utils.HuaweiServicesChecker;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;
import com.telrofen.welcome_sdk.ui.geolocation.impl.GoogleLocationFetcherImpl;
import com.telrofen.welcome_sdk.ui.geolocation.impl.HuaweiLocationFetcherImpl;

public class LocationModule {

    @ProvidedScope
    @Nullable
    LocationFetcher createLocationFetcher(Application app) {
        LocationFetcher fetcher;
        if (GoogleServices.isGoogleServicesAvailable(app)) {
            fetcher = new GoogleLocationFetcherImpl(app);
        } else if (HuaweiServicesChecker.isHuaweiServicesAvailable(app)) {
            fetcher = new HuaweiLocationFetcherImpl(app);
        } else {
            fetcher = null;
        }
        return fetcher;
    }

    @ProvidedScope
    GeolocationManager createGeolocationManager(Application application, @Nullable LocationFetcher locationFetcher) {
        return new GeolocationManager(application, locationFetcher);
    }
}
