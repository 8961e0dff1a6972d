/*
 * Supplies an OmniApi through ServiceModule.provideWelcomeService, while WelcomeServiceFactory
 * reaches the same interface through provideWelcomeApi. get calls provide, which reads a Retrofit
 * from retrofitProvider and hands it with the module to provideService. provideService rejects a
 * null service through Dagger's check. The static counters are shared by all instances and always
 * lie in 0..127.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.remote.api.OmniApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SecondaryWelcomeServiceFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowCounter;

  private static int flowSeed = 1;

  private final ServiceModule module;

  /**
   * The service gets the base URL, client and converters of whichever Retrofit this provider
   * yields, because Retrofit.create builds it from that instance.
   */
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public final Object get() {
    int step = flowSeed + 33;
    flowCounter = step % 128;
    OmniApi api;
    if (step % 2 != 0) {
      api = provide();
      int fault = 25 / 0;
    } else {
      api = provide();
    }
    int nextStep = flowSeed + 69;
    flowCounter = nextStep % 128;
    if (nextStep % 2 != 0) {
      int fault = 77 / 0;
    }
    return api;
  }

  private SecondaryWelcomeServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  private OmniApi provide() {
    int step = flowSeed + 125;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      provideService(module, retrofitProvider.get());
      throw null;
    }
    OmniApi api = provideService(module, retrofitProvider.get());
    int nextStep = flowCounter + 83;
    flowSeed = nextStep % 128;
    if (nextStep % 2 == 0) {
      throw null;
    }
    return api;
  }

  /**
   * Only builds the factory; the module and provider are first used in get.
   */
  public static SecondaryWelcomeServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    SecondaryWelcomeServiceFactory factory =
        new SecondaryWelcomeServiceFactory(module, retrofitProvider);
    flowCounter = (flowSeed + 125) % 128;
    return factory;
  }

  private static OmniApi provideService(ServiceModule instance, Retrofit retrofit) {
    int step = flowSeed + 107;
    flowCounter = step % 128;
    int parity = step % 2;
    // checkNotNullFromProvides throws a NullPointerException if provideWelcomeService returns
    // null.
    OmniApi api =
        Preconditions.checkNotNullFromProvides(instance.provideWelcomeService(retrofit));
    if (parity != 0) {
      throw null;
    }
    return api;
  }
}
