/*
 * Supplies the okhttp3 HttpLoggingInterceptor made by
 * WelcomeNetworkModule.createLoggingInterceptor. The factory needs only the module, because that
 * method takes no inputs. get calls provide, provide calls the static provideInterceptor, and that
 * method wraps the module call in Dagger's null check. The two static counters are shared by all
 * instances and kept below 128 by the modulo.
 */
package com.telrofen.welcome_sdk.commons.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowSeed = 1;

  private static int flowCounter;

  private final WelcomeNetworkModule component;

  /**
   * Typed Object because the raw Provider is implemented; callers get an HttpLoggingInterceptor
   * and must cast it.
   */
  @Override
  public final Object get() {
    flowSeed = (flowCounter + 9) % 128;
    HttpLoggingInterceptor interceptor = provide();
    int step = flowCounter + 105;
    flowSeed = step % 128;
    if (step % 2 == 0) {
      int fault = 97 / 0;
    }
    return interceptor;
  }

  private LoggingInterceptorFactory(WelcomeNetworkModule component) {
    this.component = component;
  }

  private HttpLoggingInterceptor provide() {
    flowSeed = (flowCounter + 23) % 128;
    HttpLoggingInterceptor interceptor = provideInterceptor(component);
    flowSeed = (flowCounter + 35) % 128;
    return interceptor;
  }

  public static LoggingInterceptorFactory create(WelcomeNetworkModule component) {
    LoggingInterceptorFactory factory = new LoggingInterceptorFactory(component);
    flowCounter = (flowSeed + 97) % 128;
    return factory;
  }

  private static HttpLoggingInterceptor provideInterceptor(WelcomeNetworkModule instance) {
    int step = flowSeed + 99;
    flowCounter = step % 128;
    int parity = step % 2;
    HttpLoggingInterceptor interceptor =
        Preconditions.checkNotNullFromProvides(instance.createLoggingInterceptor());
    if (parity != 0) {
      throw null;
    }
    int nextStep = flowSeed + 27;
    flowCounter = nextStep % 128;
    if (nextStep % 2 != 0) {
      throw null;
    }
    return interceptor;
  }
}
