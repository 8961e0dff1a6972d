/*
 * Supplies a ResponseBodyInterceptor built by WelcomeNetworkModule.createProgressInterceptor from
 * a PublishSubject of RemoteEvent. get calls provide, which takes the subject from subjectProvider
 * at call time and passes it with the module to provideInterceptor. In that method Dagger's null
 * check rejects a null interceptor. The static counters are shared by every instance, and each
 * assignment keeps them in 0..127.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.commons.httpinterceptors.ResponseBodyInterceptor;
import com.telrofen.welcome_sdk.data.remote.RemoteEvent;

import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class EventInterceptorFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowCounter;

  private static int flowSeed = 1;

  private final WelcomeNetworkModule component;

  /**
   * Source of the subject the interceptor is built around; it is read on each provide call, not
   * stored in this factory.
   */
  private final Provider<PublishSubject<RemoteEvent>> subjectProvider;

  @Override
  public final Object get() {
    int step = flowCounter + 65;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      provide();
      throw null;
    }
    ResponseBodyInterceptor interceptor = provide();
    int nextStep = flowCounter + 121;
    flowSeed = nextStep % 128;
    if (nextStep % 2 == 0) {
      throw null;
    }
    return interceptor;
  }

  private EventInterceptorFactory(
      WelcomeNetworkModule component, Provider<PublishSubject<RemoteEvent>> subjectProvider) {
    this.component = component;
    this.subjectProvider = subjectProvider;
  }

  /**
   * Fetches the subject first and then builds the interceptor, so if subjectProvider throws, the
   * module is never called.
   */
  private ResponseBodyInterceptor provide() {
    flowSeed = (flowCounter + 91) % 128;
    ResponseBodyInterceptor interceptor = provideInterceptor(component, subjectProvider.get());
    flowCounter = (flowSeed + 39) % 128;
    return interceptor;
  }

  /**
   * Only records its arguments; the private constructor makes this the one way to get an instance.
   */
  public static EventInterceptorFactory create(
      WelcomeNetworkModule component, Provider<PublishSubject<RemoteEvent>> subjectProvider) {
    EventInterceptorFactory factory = new EventInterceptorFactory(component, subjectProvider);
    int step = flowCounter + 89;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      int fault = 88 / 0;
    }
    return factory;
  }

  private static ResponseBodyInterceptor provideInterceptor(
      WelcomeNetworkModule instance, PublishSubject<RemoteEvent> subject) {
    int step = flowSeed + 31;
    flowCounter = step % 128;
    int parity = step % 2;
    ResponseBodyInterceptor interceptor =
        Preconditions.checkNotNullFromProvides(instance.createProgressInterceptor(subject));
    if (parity != 0) {
      throw null;
    }
    flowSeed = (flowCounter + 37) % 128;
    return interceptor;
  }
}
