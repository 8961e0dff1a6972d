/*
 * Builds the OkHttpClient by gathering seven inputs from separate providers and passing them, with
 * WelcomeNetworkModule, to createClient. create and the private constructor only store the eight
 * arguments, so no provider is called until get. get goes through provide, which calls each
 * provider once per call, and then through provideClient, which wraps createClient in Dagger's
 * null check. The static counters are shared by every instance, rewritten on each call, and stay
 * in 0..127.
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

public final class OkHttpClientFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowSeed = 1;

  private static int flowCounter;

  private final WelcomeNetworkModule component;

  /**
   * The seven provider fields follow createClient's parameter order; keep the fields, the
   * constructor, create and provideClient in that same order when adding an input.
   */
  private final Provider<ResponseBodyInterceptor> responseBodyInterceptorProvider;

  private final Provider<EncryptionInterceptor> encryptionInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<IncodeWelcome.SSLConfig> sslConfigProvider;

  private final Provider<SslPinningInterceptor> sslPinningInterceptorProvider;

  /**
   * Raw Provider override with an Object result; each call runs createClient again, because this
   * class keeps no client of its own.
   */
  @Override
  public final Object get() {
    int step = flowCounter + 47;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      OkHttpClient client = provide();
      int fault = 37 / 0;
      return client;
    }
    return provide();
  }

  private OkHttpClientFactory(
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
   * Java evaluates arguments left to right, so the providers are called in declaration order, from
   * the response body interceptor to the SSL pinning one; if one throws, the later ones are not
   * called and no client is built.
   */
  private OkHttpClient provide() {
    flowCounter = (flowSeed + 5) % 128;
    OkHttpClient client = provideClient(
        component,
        responseBodyInterceptorProvider.get(),
        encryptionInterceptorProvider.get(),
        loggingInterceptorProvider.get(),
        tokenInterceptorProvider.get(),
        connectivityInterceptorProvider.get(),
        sslConfigProvider.get(),
        sslPinningInterceptorProvider.get());
    flowCounter = (flowSeed + 35) % 128;
    return client;
  }

  /**
   * Static entry point and, with the constructor private, the only way to get an instance; it does
   * no lookups.
   */
  public static OkHttpClientFactory create(
      WelcomeNetworkModule component,
      Provider<ResponseBodyInterceptor> responseBodyInterceptorProvider,
      Provider<EncryptionInterceptor> encryptionInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<IncodeWelcome.SSLConfig> sslConfigProvider,
      Provider<SslPinningInterceptor> sslPinningInterceptorProvider) {
    OkHttpClientFactory factory = new OkHttpClientFactory(
        component,
        responseBodyInterceptorProvider,
        encryptionInterceptorProvider,
        loggingInterceptorProvider,
        tokenInterceptorProvider,
        connectivityInterceptorProvider,
        sslConfigProvider,
        sslPinningInterceptorProvider);
    flowSeed = (flowCounter + 51) % 128;
    return factory;
  }

  /**
   * The module, not this factory, decides how the interceptors are attached and in what order;
   * this method only forwards them and checks the result.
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
    int step = flowSeed + 89;
    flowCounter = step % 128;
    int parity = step % 2;
    // checkNotNullFromProvides throws a NullPointerException when createClient returns null, so no
    // null client comes out of this path.
    OkHttpClient client = Preconditions.checkNotNullFromProvides(
        instance.createClient(
            responseBodyInterceptor,
            encryptionInterceptor,
            loggingInterceptor,
            tokenInterceptor,
            connectivityInterceptor,
            sslConfig,
            sslPinningInterceptor));
    if (parity != 0) {
      throw null;
    }
    flowSeed = (flowCounter + 9) % 128;
    return client;
  }
}
