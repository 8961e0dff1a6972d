/*
 * Supplies a Retrofit built by WelcomeNetworkModule.createRetrofit from an OkHttpClient. get calls
 * provide, which asks clientProvider for a client and passes it with the module to the static
 * provideRetrofit. There, Dagger's null check rejects a null result. Both static counters are
 * shared by every instance and reduced modulo 128 on each assignment.
 */
package com.telrofen.welcome_sdk.commons.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowCounter;

  private static int flowSeed = 1;

  private final WelcomeNetworkModule component;

  /**
   * The OkHttpClient source; which client it yields decides the HTTP stack of the Retrofit built
   * here.
   */
  private final Provider<OkHttpClient> clientProvider;

  @Override
  public final Object get() {
    flowCounter = (flowSeed + 39) % 128;
    Retrofit retrofit = provide();
    flowSeed = (flowCounter + 21) % 128;
    return retrofit;
  }

  private RetrofitFactory(
      WelcomeNetworkModule component, Provider<OkHttpClient> clientProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
  }

  /**
   * clientProvider is queried inside this method, once per returned Retrofit, not when the factory
   * is created.
   */
  private Retrofit provide() {
    int step = flowSeed + 17;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      provideRetrofit(component, clientProvider.get());
      throw null;
    }
    Retrofit retrofit = provideRetrofit(component, clientProvider.get());
    int nextStep = flowSeed + 13;
    flowCounter = nextStep % 128;
    if (nextStep % 2 != 0) {
      int fault = 74 / 0;
    }
    return retrofit;
  }

  /**
   * Stores the module and provider only; the constructor is private, so this is how callers get an
   * instance.
   */
  public static RetrofitFactory create(
      WelcomeNetworkModule component, Provider<OkHttpClient> clientProvider) {
    RetrofitFactory factory = new RetrofitFactory(component, clientProvider);
    int step = flowCounter + 81;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return factory;
  }

  private static Retrofit provideRetrofit(WelcomeNetworkModule instance, OkHttpClient client) {
    int step = flowSeed + 41;
    flowCounter = step % 128;
    int parity = step % 2;
    // A null from createRetrofit is turned into a NullPointerException by the Dagger check.
    Retrofit retrofit = Preconditions.checkNotNullFromProvides(instance.createRetrofit(client));
    if (parity != 0) {
      throw null;
    }
    return retrofit;
  }
}
