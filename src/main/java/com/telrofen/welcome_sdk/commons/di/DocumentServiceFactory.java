/*
 * Supplies a ConferenceQueueApi through ServiceModule.provideDocumentApi, while
 * AltDocumentServiceFactory goes through provideDocumentService; both module methods build the
 * same interface from the given Retrofit. get delegates to provide, which fetches one Retrofit
 * from the stored provider and hands it with the module to provideService. The static counters are
 * shared by all instances and recomputed modulo 128 at each step.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.data.remote.api.ConferenceQueueApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DocumentServiceFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowCounter;

  private static int flowSeed = 1;

  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Raw Provider override: the result is typed Object, and each call runs the whole chain again,
   * because this class keeps no earlier service.
   */
  @Override
  public final Object get() {
    int step = flowCounter + 31;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      ConferenceQueueApi api = provide();
      int fault = 40 / 0;
      return api;
    }
    return provide();
  }

  private DocumentServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  private ConferenceQueueApi provide() {
    flowSeed = (flowCounter + 63) % 128;
    ConferenceQueueApi api = provideService(module, retrofitProvider.get());
    int step = flowSeed + 119;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return api;
  }

  /**
   * create only builds the instance; neither the module nor the Retrofit provider is touched until
   * get is called.
   */
  public static DocumentServiceFactory create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    DocumentServiceFactory factory = new DocumentServiceFactory(module, retrofitProvider);
    int step = flowSeed + 11;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return factory;
  }

  private static ConferenceQueueApi provideService(
      ServiceModule instance, Retrofit retrofit) {
    int step = flowSeed + 57;
    flowCounter = step % 128;
    int parity = step % 2;
    ConferenceQueueApi api =
        Preconditions.checkNotNullFromProvides(instance.provideDocumentApi(retrofit));
    if (parity != 0) {
      throw null;
    }
    flowSeed = (flowCounter + 75) % 128;
    return api;
  }
}
