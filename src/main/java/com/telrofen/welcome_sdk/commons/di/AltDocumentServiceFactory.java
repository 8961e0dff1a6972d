/*
 * Supplies a ConferenceQueueApi for injection. create stores a ServiceModule and a Retrofit
 * provider without calling either. Each get runs provide, which pulls one Retrofit and passes it
 * with the module to provideService, and that method asks the module's provideDocumentService for
 * the service. The two static counters are shared by every instance and rewritten on each call,
 * and the modulo keeps them in 0..127.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.remote.api.ConferenceQueueApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AltDocumentServiceFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowSeed = 1;

  private static int flowCounter;

  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Implements the raw Provider, so the declared result is Object and callers must cast it to
   * ConferenceQueueApi.
   */
  @Override
  public final Object get() {
    flowCounter = (flowSeed + 99) % 128;
    ConferenceQueueApi api = provide();
    int step = flowCounter + 95;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return api;
  }

  private AltDocumentServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  private ConferenceQueueApi provide() {
    flowSeed = (flowCounter + 51) % 128;
    // retrofitProvider.get() runs on every call, not at construction, so a new Retrofit may be
    // fetched each time if that provider does not cache.
    ConferenceQueueApi api = provideService(module, retrofitProvider.get());
    flowCounter = (flowSeed + 31) % 128;
    return api;
  }

  public static AltDocumentServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    AltDocumentServiceFactory factory = new AltDocumentServiceFactory(module, retrofitProvider);
    flowSeed = (flowCounter + 17) % 128;
    return factory;
  }

  private static ConferenceQueueApi provideService(
      ServiceModule instance, Retrofit retrofit) {
    flowCounter = (flowSeed + 89) % 128;
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // service never reaches the caller.
    ConferenceQueueApi api =
        Preconditions.checkNotNullFromProvides(instance.provideDocumentService(retrofit));
    int step = flowSeed + 17;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      int fault = 71 / 0;
    }
    return api;
  }
}
