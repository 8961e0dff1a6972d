/*
 * Turns a Retrofit into API interfaces with Retrofit.create. There are two methods for each
 * interface, one pair for OmniApi and one for ConferenceQueueApi, and the methods in a pair differ
 * only in name and in which static counter they update. The endpoint and converters of each
 * returned service come from the Retrofit passed in.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.commons.annotations.ProvidedScope;
import com.telrofen.welcome_sdk.data.remote.api.ConferenceQueueApi;
import com.telrofen.welcome_sdk.data.remote.api.OmniApi;

import retrofit2.Retrofit;

public class ServiceModule {
  // Branch counters driving the flow checks below.
  private static int flowSeed = 1;

  private static int flowCounter;

  @ProvidedScope
  public OmniApi provideWelcomeService(Retrofit retrofit) {
    flowSeed = (flowCounter + 87) % 128;
    // Retrofit.create checks that OmniApi is an interface and returns a proxy for it; a null
    // retrofit throws a NullPointerException here.
    OmniApi api = retrofit.create(OmniApi.class);
    int step = flowSeed + 113;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      int fault = 64 / 0;
    }
    return api;
  }

  @ProvidedScope
  public ConferenceQueueApi provideDocumentService(Retrofit retrofit) {
    flowCounter = (flowSeed + 113) % 128;
    // Same construction as provideDocumentApi; each call makes its own Retrofit.create call.
    ConferenceQueueApi api = retrofit.create(ConferenceQueueApi.class);
    flowCounter = (flowSeed + 39) % 128;
    return api;
  }

  @ProvidedScope
  public OmniApi provideWelcomeApi(Retrofit retrofit) {
    flowCounter = (flowSeed + 63) % 128;
    OmniApi api = retrofit.create(OmniApi.class);
    flowCounter = (flowSeed + 63) % 128;
    return api;
  }

  @ProvidedScope
  public ConferenceQueueApi provideDocumentApi(Retrofit retrofit) {
    flowSeed = (flowCounter + 15) % 128;
    ConferenceQueueApi api = retrofit.create(ConferenceQueueApi.class);
    flowSeed = (flowCounter + 59) % 128;
    return api;
  }
}
