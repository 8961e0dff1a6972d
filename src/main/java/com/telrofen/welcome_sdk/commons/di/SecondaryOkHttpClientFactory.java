package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.IncodeWelcome;

import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.EncryptionInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ResponseBodyInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SslPinningInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.TokenInterceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Takes the same seven inputs as OkHttpClientFactory, but the client comes from
 * createSecondaryClient. The two clients can therefore differ in setup while sharing the same
 * interceptor providers.
 */
public final class SecondaryOkHttpClientFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowCounter;

  /**
   * Static and shared by every instance. The % 128 updates keep both counters in 0..127.
   */
  private static int flowSeed = 1;

  private final WelcomeNetworkModule component;

  private final Provider<ResponseBodyInterceptor> eventInterceptorProvider;

  private final Provider<EncryptionInterceptor> headerInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<TokenInterceptor> authInterceptorProvider;

  private final Provider<ConnectivityInterceptor> apiKeyInterceptorProvider;

  private final Provider<IncodeWelcome.SSLConfig> sslConfigProvider;

  private final Provider<SslPinningInterceptor> retryInterceptorProvider;

  /**
   * Each call builds a new client, and nothing here caches it.
   */
  @Override
  public final Object get() {
    flowSeed = (flowCounter + 49) % 128;
    OkHttpClient client = provide();
    int step = flowSeed + 21;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return client;
  }

  private SecondaryOkHttpClientFactory(
      WelcomeNetworkModule component,
      Provider<ResponseBodyInterceptor> eventInterceptorProvider,
      Provider<EncryptionInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> authInterceptorProvider,
      Provider<ConnectivityInterceptor> apiKeyInterceptorProvider,
      Provider<IncodeWelcome.SSLConfig> sslConfigProvider,
      Provider<SslPinningInterceptor> retryInterceptorProvider) {
    this.component = component;
    this.eventInterceptorProvider = eventInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.apiKeyInterceptorProvider = apiKeyInterceptorProvider;
    this.sslConfigProvider = sslConfigProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
  }

  /**
   * Fetches all seven inputs on every call, in argument order. If one provider throws, the later
   * ones are not called and createSecondaryClient is never reached.
   */
  private OkHttpClient provide() {
    flowCounter = (flowSeed + 67) % 128;
    OkHttpClient client = provideClient(component, eventInterceptorProvider.get(),
        headerInterceptorProvider.get(), loggingInterceptorProvider.get(),
        authInterceptorProvider.get(), apiKeyInterceptorProvider.get(), sslConfigProvider.get(),
        retryInterceptorProvider.get());
    flowCounter = (flowSeed + 61) % 128;
    return client;
  }

  /**
   * This is the only way to construct the class. The arguments are stored with no null check, so a
   * null provider surfaces only when get() runs.
   */
  public static SecondaryOkHttpClientFactory create(
      WelcomeNetworkModule component,
      Provider<ResponseBodyInterceptor> eventInterceptorProvider,
      Provider<EncryptionInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> authInterceptorProvider,
      Provider<ConnectivityInterceptor> apiKeyInterceptorProvider,
      Provider<IncodeWelcome.SSLConfig> sslConfigProvider,
      Provider<SslPinningInterceptor> retryInterceptorProvider) {
    SecondaryOkHttpClientFactory factory = new SecondaryOkHttpClientFactory(component,
        eventInterceptorProvider, headerInterceptorProvider, loggingInterceptorProvider,
        authInterceptorProvider, apiKeyInterceptorProvider, sslConfigProvider,
        retryInterceptorProvider);
    flowCounter = (flowSeed + 81) % 128;
    return factory;
  }

  /**
   * A null from createSecondaryClient becomes a NullPointerException, so the result is never null.
   */
  private static OkHttpClient provideClient(
      WelcomeNetworkModule instance,
      ResponseBodyInterceptor eventInterceptor,
      EncryptionInterceptor headerInterceptor,
      HttpLoggingInterceptor loggingInterceptor,
      TokenInterceptor authInterceptor,
      ConnectivityInterceptor apiKeyInterceptor,
      IncodeWelcome.SSLConfig sslConfig,
      SslPinningInterceptor retryInterceptor) {
    flowSeed = (flowCounter + 35) % 128;
    OkHttpClient client = Preconditions
        .checkNotNullFromProvides(instance.createSecondaryClient(eventInterceptor,
            headerInterceptor, loggingInterceptor, authInterceptor, apiKeyInterceptor, sslConfig,
            retryInterceptor));
    int step = flowCounter + 107;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return client;
  }
}
