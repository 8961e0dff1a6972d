/*
 * Builds a second OkHttpClient from the same seven kinds of input as OkHttpClientFactory, but
 * through WelcomeNetworkModule.createSecondaryClient. Any difference between the two clients comes
 * from that module method and from which providers each factory is given. create stores the
 * providers, each get resolves all of them through provide, and provideClient null-checks the
 * module's result. The static counters are shared by every instance and kept in 0..127 by the
 * modulo.
 */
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

public final class SecondaryOkHttpClientFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowCounter;

  private static int flowSeed = 1;

  private final WelcomeNetworkModule component;

  /**
   * Each input is held as a Provider, so its value is resolved at get time; the field order
   * matches createSecondaryClient's parameters and must stay aligned with the constructor and
   * create.
   */
  private final Provider<ResponseBodyInterceptor> responseBodyInterceptorProvider;

  private final Provider<EncryptionInterceptor> encryptionInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<IncodeWelcome.SSLConfig> sslConfigProvider;

  private final Provider<SslPinningInterceptor> sslPinningInterceptorProvider;

  /**
   * Raw Provider override; callers receive Object and cast it to OkHttpClient, and every call asks
   * the module again instead of reusing a stored client.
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
      Provider<ResponseBodyInterceptor> responseBodyInterceptorProvider,
      Provider<EncryptionInterceptor> encryptionInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<IncodeWelcome.SSLConfig> sslConfigProvider,
      Provider<SslPinningInterceptor> sslPinningInterceptorProvider) {
    this.component = component;
    this.responseBodyInterceptorProvider = responseBodyInterceptorProvider;
    this.encryptionInterceptorProvider = encryptionInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    this.sslConfigProvider = sslConfigProvider;
    this.sslPinningInterceptorProvider = sslPinningInterceptorProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are queried in parameter order; an
   * exception from any of them skips the rest and the module call.
   */
  private OkHttpClient provide() {
    flowCounter = (flowSeed + 67) % 128;
    OkHttpClient client = provideClient(component, responseBodyInterceptorProvider.get(),
        encryptionInterceptorProvider.get(), loggingInterceptorProvider.get(),
        tokenInterceptorProvider.get(), connectivityInterceptorProvider.get(), sslConfigProvider.get(),
        sslPinningInterceptorProvider.get());
    flowCounter = (flowSeed + 61) % 128;
    return client;
  }

  /**
   * Only constructs the factory; none of the eight arguments is used until get.
   */
  public static SecondaryOkHttpClientFactory create(
      WelcomeNetworkModule component,
      Provider<ResponseBodyInterceptor> responseBodyInterceptorProvider,
      Provider<EncryptionInterceptor> encryptionInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<IncodeWelcome.SSLConfig> sslConfigProvider,
      Provider<SslPinningInterceptor> sslPinningInterceptorProvider) {
    SecondaryOkHttpClientFactory factory = new SecondaryOkHttpClientFactory(component,
        responseBodyInterceptorProvider, encryptionInterceptorProvider, loggingInterceptorProvider,
        tokenInterceptorProvider, connectivityInterceptorProvider, sslConfigProvider,
        sslPinningInterceptorProvider);
    flowCounter = (flowSeed + 81) % 128;
    return factory;
  }

  /**
   * Only forwards the resolved inputs to createSecondaryClient and checks the result; how the
   * interceptors are chained is left to the module.
   */
  private static OkHttpClient provideClient(
      WelcomeNetworkModule instance,
      ResponseBodyInterceptor responseBodyInterceptor,
      EncryptionInterceptor encryptionInterceptor,
      HttpLoggingInterceptor loggingInterceptor,
      TokenInterceptor tokenInterceptor,
      ConnectivityInterceptor connectivityInterceptor,
      IncodeWelcome.SSLConfig sslConfig,
      SslPinningInterceptor sslPinningInterceptor) {
    flowSeed = (flowCounter + 35) % 128;
    // A null return from createSecondaryClient becomes a NullPointerException here instead of an
    // injected null client.
    OkHttpClient client = Preconditions
        .checkNotNullFromProvides(instance.createSecondaryClient(responseBodyInterceptor,
            encryptionInterceptor, loggingInterceptor, tokenInterceptor, connectivityInterceptor, sslConfig,
            sslPinningInterceptor));
    int step = flowCounter + 107;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return client;
  }
}
