/*
 * Assembles the SDK's object graph by hand in the style of Dagger-generated code: a Builder
 * collects modules, and the component turns each module factory into a lazily created, memoized
 * provider. Providers are wired in dependency order: application context, then storage,
 * recognition and barcode detection, then an event subject feeding an HTTP interceptor, then two
 * OkHttp clients, each wrapped by its own Retrofit. The getters pull from these shared providers,
 * so callers of one component get the same instances across calls. Callers must go through
 * builder(), set both required modules, then call build().
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.di.AppModule;
import com.telrofen.welcome_sdk.commons.di.ApplicationFactory;
import com.telrofen.welcome_sdk.commons.di.BarcodeDetectorProvider;
import com.telrofen.welcome_sdk.commons.di.CaptureKitFactory;
import com.telrofen.welcome_sdk.commons.di.DatabaseFactory;
import com.telrofen.welcome_sdk.commons.di.DelayedOnboardingDatabaseProvider;
import com.telrofen.welcome_sdk.commons.di.EventInterceptorFactory;
import com.telrofen.welcome_sdk.commons.di.LoggingInterceptorFactory;
import com.telrofen.welcome_sdk.commons.di.OkHttpClientFactory;
import com.telrofen.welcome_sdk.commons.di.PreferencesFactory2;
import com.telrofen.welcome_sdk.commons.di.RecogCaptureModule;
import com.telrofen.welcome_sdk.commons.di.RecogManagerFactory;
import com.telrofen.welcome_sdk.commons.di.RecogManagerProvider;
import com.telrofen.welcome_sdk.commons.di.RecogObservableFactory;
import com.telrofen.welcome_sdk.commons.di.RetrofitFactory;
import com.telrofen.welcome_sdk.commons.di.SecondaryOkHttpClientFactory;
import com.telrofen.welcome_sdk.commons.di.SecondaryRetrofitFactory;
import com.telrofen.welcome_sdk.commons.di.SslConfigFactory;
import com.telrofen.welcome_sdk.commons.di.UploadSubjectFactory;
import com.telrofen.welcome_sdk.commons.di.WelcomeModule;
import com.telrofen.welcome_sdk.commons.di.WelcomeNetworkModule;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ClientProvider;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptorFactory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.EncryptionInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.InstanceProvider;
import com.telrofen.welcome_sdk.commons.httpinterceptors.InterceptorProvider;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ResponseBodyInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SslPinningInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.TokenInterceptor;
import com.telrofen.welcome_sdk.commons.markers.detection.SelfieFaceDetector;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.RemoteEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Welcome SDK dependency injection components.
 */
public final class WelcomeComponents {

    /**
     * Private so the class serves only as a holder for the nested builder and component; instances
     * come from builder().
     */
    private WelcomeComponents() {
    }

    /**
     * Each call returns a fresh Builder, so separate builds produce separate graphs that share no
     * cached instances.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds one memoized provider per dependency; because DoubleCheck caches the first result
     * thread-safely, every getter except getCommonsComponent hands back the same object on
     * repeated calls.
     */
    static final class WelcomeComponentImpl implements WelcomeComponent {
        private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;
        private Provider<Observable<RecogManager>> recogManagerObservableProvider;
        private final WelcomeComponentImpl welcomeComponentImpl = this;
        private Provider<BarcodeDetector> barcodeDetectorProvider;
        private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
        private Provider<TokenInterceptor> tokenInterceptorProvider;
        private Provider<ResponseBodyInterceptor> responseBodyInterceptorProvider;
        private Provider<DelayedOnboardingDatabase> delayedOnboardingDatabaseProvider;
        private Provider<Application> applicationProvider;
        private Provider<WelcomeDatabase> welcomeDatabaseProvider;
        private Provider<RecogManager> recogManagerProvider;
        private Provider<PublishSubject<RemoteEvent>> eventSubjectProvider;
        private Provider<Retrofit> retrofitProvider;
        private Provider<EncryptionInterceptor> encryptionInterceptorProvider;
        private Provider<SslPinningInterceptor> sslPinningInterceptorProvider;
        private Provider<OkHttpClient> okHttpClientSecondaryProvider;
        private Provider<Retrofit> secondaryRetrofitProvider;
        /**
         * Stored directly rather than as a provider because only getCommonsComponent uses it, on
         * each call.
         */
        private final RecogCaptureModule helperModule;
        private Provider<IncodeWelcome.SSLConfig> sslConfigProvider;
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<SharedPreferences> preferencesProvider;

        WelcomeComponentImpl(
                AppModule componentModule, WelcomeNetworkModule appModule, WelcomeModule clientModule,
                RecogCaptureModule helperModule, RecogManagerProvider networkModule) {
            // Assigned before initialize runs; initialize itself never reads this field.
            this.helperModule = helperModule;
            initialize(componentModule, appModule, clientModule, networkModule);

        }

        /**
         * Order matters: each factory receives the Provider objects of its dependencies at
         * creation time, so a provider used as an argument must already be assigned above, or the
         * factory would capture null and fail on first get. For example, preferencesProvider is
         * set before recogManagerProvider, and eventSubjectProvider before the response-body
         * interceptor that consumes it.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final AppModule componentModule,
                                final WelcomeNetworkModule appModule, final WelcomeModule clientModule, final RecogManagerProvider networkModule) {
            // Root of the graph; preferences, both databases, the recognition manager, the barcode
            // detector and the connectivity interceptor all derive from this application provider.
            this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(componentModule));
            this.preferencesProvider = DoubleCheck.provider(PreferencesFactory2.create(clientModule, applicationProvider));
            this.welcomeDatabaseProvider = DoubleCheck.provider(DatabaseFactory.provideDatabase(clientModule, applicationProvider));
            this.delayedOnboardingDatabaseProvider = DoubleCheck.provider(DelayedOnboardingDatabaseProvider.create(clientModule, applicationProvider));
            this.recogManagerProvider = DoubleCheck.provider(RecogManagerFactory.create(networkModule, applicationProvider, preferencesProvider));
            // Wraps the same memoized RecogManager, so the observable and getRecogManager refer to
            // one manager instance.
            this.recogManagerObservableProvider = DoubleCheck.provider(RecogObservableFactory.create(networkModule, recogManagerProvider));
            this.barcodeDetectorProvider = DoubleCheck.provider(BarcodeDetectorProvider.create(clientModule, applicationProvider));
            // This subject is shared: the response-body interceptor below and getResultSubject
            // receive the same instance, so events the interceptor pushes reach whoever subscribes
            // through the getter.
            this.eventSubjectProvider = DoubleCheck.provider(UploadSubjectFactory.create(appModule));
            this.responseBodyInterceptorProvider = DoubleCheck.provider(EventInterceptorFactory.provideInterceptor(appModule, eventSubjectProvider));
            // These three providers take no module, only a factory singleton; DoubleCheck still
            // memoizes the interceptor each one yields.
            this.encryptionInterceptorProvider = DoubleCheck.provider(InstanceProvider.getInstance());
            this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(appModule));
            this.tokenInterceptorProvider = DoubleCheck.provider(InterceptorProvider.getInstance());
            this.connectivityInterceptorProvider = DoubleCheck.provider(ConnectivityInterceptorFactory.create(applicationProvider));
            this.sslConfigProvider = DoubleCheck.provider(SslConfigFactory.create(appModule));
            this.sslPinningInterceptorProvider = DoubleCheck.provider(ClientProvider.getInstance());
            // Both OkHttp clients receive the identical set of memoized interceptor and SSL
            // providers, so the two clients share the same interceptor objects and the same event
            // subject.
            this.okHttpClientSecondaryProvider = DoubleCheck.provider(OkHttpClientFactory.provideClient(appModule, responseBodyInterceptorProvider, encryptionInterceptorProvider, loggingInterceptorProvider, tokenInterceptorProvider, connectivityInterceptorProvider, sslConfigProvider, sslPinningInterceptorProvider));
            // getRetrofit exposes this instance, built on the client from OkHttpClientFactory.
            this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.provideRetrofit(appModule, okHttpClientSecondaryProvider));
            this.okHttpClientProvider = DoubleCheck.provider(SecondaryOkHttpClientFactory.provideClient(appModule, responseBodyInterceptorProvider, encryptionInterceptorProvider, loggingInterceptorProvider, tokenInterceptorProvider, connectivityInterceptorProvider, sslConfigProvider, sslPinningInterceptorProvider));
            // getApiRetrofit exposes this instance, built on the client from
            // SecondaryOkHttpClientFactory.
            this.secondaryRetrofitProvider = DoubleCheck.provider(SecondaryRetrofitFactory.provideRetrofit(appModule, okHttpClientProvider));
        }

        @Override
        public final SharedPreferences getSharedPreferences() {
            return this.preferencesProvider.get();
        }

        @Override
        public final WelcomeDatabase getWelcomeDatabase() {
            return this.welcomeDatabaseProvider.get();
        }

        @Override
        public final DelayedOnboardingDatabase getDelayedOnboardingDatabase() {
            return this.delayedOnboardingDatabaseProvider.get();
        }

        /**
         * Not memoized: the factory runs on every call with the current helper module, while the
         * RecogManager passed to it is the single cached instance.
         */
        @Override
        public final SelfieFaceDetector getCommonsComponent() {
            // Calling get here may trigger creation of the RecogManager, and through it the
            // application and preferences providers, on first use.
            return CaptureKitFactory.provideCaptureKit(helperModule, recogManagerProvider.get());
        }

        @Override
        public final RecogManager getRecogManager() {
            return this.recogManagerProvider.get();
        }

        @Override
        public final BarcodeDetector getBarcodeDetector() {
            return this.barcodeDetectorProvider.get();
        }

        @Override
        public final Retrofit getRetrofit() {
            // Lazy: the first call builds the logging, token, connectivity and other interceptors
            // and the client before the Retrofit itself.
            return this.retrofitProvider.get();
        }

        @Override
        public final Retrofit getApiRetrofit() {
            return this.secondaryRetrofitProvider.get();
        }

        @Override
        public final PublishSubject<RemoteEvent> getResultSubject() {
            // Subscribers attached here receive only events emitted after subscribing, since a
            // PublishSubject replays nothing.
            return this.eventSubjectProvider.get();
        }

        @Override
        public final Application getApplication() {
            return this.applicationProvider.get();
        }
    }

    /**
     * Two modules must be supplied through the setters; the other three are filled with defaults
     * by build.
     */
    public static final class Builder {
        private RecogCaptureModule helperModule;
        private RecogManagerProvider networkModule;
        private AppModule componentModule;
        private WelcomeNetworkModule appModule;
        private WelcomeModule clientModule;

        Builder() {
        }

        /**
         * Rejects null immediately with a NullPointerException rather than deferring the failure
         * to build.
         */
        public final Builder setComponentModule(AppModule appModule) {
            this.componentModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public final Builder setAppModule(WelcomeNetworkModule appModule) {
            this.appModule = Preconditions.<WelcomeNetworkModule>checkNotNull(appModule);
            return this;
        }

        /**
         * Fails with an IllegalStateException if setComponentModule or setAppModule was never
         * called. Example: builder().setComponentModule(m).build() throws because the network
         * module is missing.
         */
        public final WelcomeComponent build() {
            Preconditions.checkBuilderRequirement(componentModule, AppModule.class);
            Preconditions.checkBuilderRequirement(appModule, WelcomeNetworkModule.class);
            // These three fields are assigned nowhere else in the builder, so build always
            // constructs them with their no-argument constructors.
            if (clientModule == null) {
                clientModule = new WelcomeModule();
            }
            if (helperModule == null) {
                helperModule = new RecogCaptureModule();
            }
            if (networkModule == null) {
                networkModule = new RecogManagerProvider();
            }
            // Each build creates a new component whose providers are all empty until first
            // requested.
            return new WelcomeComponentImpl(componentModule, appModule, clientModule, helperModule, networkModule);
        }
    }

}
