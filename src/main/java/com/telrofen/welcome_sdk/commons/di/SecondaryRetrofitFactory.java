/*
 * Supplies a Retrofit built by WelcomeNetworkModule.createDefaultRetrofit around an OkHttpClient
 * taken from clientProvider, while RetrofitFactory uses createRetrofit. get runs provide, which
 * reads the client and calls the static provideRetrofit, and the result passes Dagger's null
 * check. The static counters are shared across instances and kept in 0..127.
 */
package com.telrofen.welcome_sdk.commons.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SecondaryRetrofitFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowSeed = 1;

  private static int flowCounter;

  private final WelcomeNetworkModule component;

  /**
   * Read on every provide call, so the client is not fixed when the factory is created and comes
   * from whatever this provider returns at that moment.
   */
  private final Provider<OkHttpClient> clientProvider;

  @Override
  public final Object get() {
    flowCounter = (flowSeed + 43) % 128;
    Retrofit retrofit = provide();
    flowSeed = (flowCounter + 69) % 128;
    return retrofit;
  }

  private SecondaryRetrofitFactory(
      WelcomeNetworkModule component, Provider<OkHttpClient> clientProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
  }

  private Retrofit provide() {
    int step = flowCounter + 85;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      provideRetrofit(component, clientProvider.get());
      throw null;
    }
    return provideRetrofit(component, clientProvider.get());
  }

  /**
   * Only builds the instance; no client is requested here.
   */
  public static SecondaryRetrofitFactory create(
      WelcomeNetworkModule component, Provider<OkHttpClient> clientProvider) {
    SecondaryRetrofitFactory factory = new SecondaryRetrofitFactory(component, clientProvider);
    int step = flowSeed + 5;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return factory;
  }

  private static Retrofit provideRetrofit(
      WelcomeNetworkModule instance, OkHttpClient client) {
    flowCounter = (flowSeed + 103) % 128;
    // checkNotNullFromProvides throws a NullPointerException if createDefaultRetrofit returns
    // null.
    Retrofit retrofit =
        Preconditions.checkNotNullFromProvides(instance.createDefaultRetrofit(client));
    int step = flowCounter + 31;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return retrofit;
  }
}
