/*
 * Supplies an OmniApi through ServiceModule.provideWelcomeApi. get calls provide, which reads one
 * Retrofit from retrofitProvider and hands it with the module to provideService, where Dagger's
 * null check rejects a null service. The static counters are shared by every instance and reduced
 * modulo 128.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.remote.api.OmniApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WelcomeServiceFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowCounter;

  private static int flowSeed = 1;

  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  @Override
  public final Object get() {
    int step = flowSeed + 9;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      provide();
      throw null;
    }
    return provide();
  }

  private WelcomeServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  private OmniApi provide() {
    flowSeed = (flowCounter + 23) % 128;
    OmniApi api = provideService(module, retrofitProvider.get());
    flowCounter = (flowSeed + 3) % 128;
    return api;
  }

  /**
   * Stores the module and Retrofit provider without using them; the private constructor makes this
   * the entry point.
   */
  public static WelcomeServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    WelcomeServiceFactory factory = new WelcomeServiceFactory(module, retrofitProvider);
    flowCounter = (flowSeed + 89) % 128;
    return factory;
  }

  private static OmniApi provideService(ServiceModule instance, Retrofit retrofit) {
    flowSeed = (flowCounter + 17) % 128;
    // Throws a NullPointerException if provideWelcomeApi returns null, so get never hands out a
    // null service.
    OmniApi api = Preconditions.checkNotNullFromProvides(instance.provideWelcomeApi(retrofit));
    int step = flowCounter + 63;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return api;
  }
}
