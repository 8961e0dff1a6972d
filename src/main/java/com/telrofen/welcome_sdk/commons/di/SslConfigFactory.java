/*
 * Supplies the IncodeWelcome.SSLConfig held by WelcomeNetworkModule, read through getSslConfig on
 * each get. Unlike the other factories here it applies no Dagger null check, so a null config is
 * returned as is, as the @Nullable markers declare. The static counters are shared by every
 * instance and kept below 128.
 */
package com.telrofen.welcome_sdk.commons.di;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.IncodeWelcome;

import javax.inject.Provider;

public final class SslConfigFactory implements Provider {
  // Branch counters driving the flow checks below.
  private static int flowCounter;

  private static int flowSeed = 1;

  private final WelcomeNetworkModule component;

  @Override
  @Nullable
  public final Object get() {
    flowCounter = (flowSeed + 57) % 128;
    IncodeWelcome.SSLConfig config = provide();
    flowSeed = (flowCounter + 67) % 128;
    return config;
  }

  private SslConfigFactory(WelcomeNetworkModule component) {
    this.component = component;
  }

  @Nullable
  private IncodeWelcome.SSLConfig provide() {
    int step = flowSeed + 105;
    flowCounter = step % 128;
    if (step % 2 != 0) {
      provideConfig(component);
      throw null;
    }
    return provideConfig(component);
  }

  public static SslConfigFactory create(WelcomeNetworkModule component) {
    SslConfigFactory factory = new SslConfigFactory(component);
    flowCounter = (flowSeed + 121) % 128;
    return factory;
  }

  @Nullable
  private static IncodeWelcome.SSLConfig provideConfig(WelcomeNetworkModule instance) {
    flowCounter = (flowSeed + 33) % 128;
    // No null check here, unlike the methods that wrap checkNotNullFromProvides; a missing config
    // reaches consumers such as the client factories' sslConfig argument as null.
    IncodeWelcome.SSLConfig config = instance.getSslConfig();
    flowCounter = (flowSeed + 75) % 128;
    return config;
  }
}
