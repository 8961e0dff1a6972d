/*
 * Holds the Application given to the constructor and hands it back through the package-private
 * getApplication; the field is set only in the constructor, so a null argument comes back as null.
 */
package com.telrofen.welcome_sdk.commons.di;

import android.app.Application;

public class AppModule {
  // Branch counters driving the flow check below.
  private static int flowSeed = 1;

  private static int flowCounter;

  private Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  Application getApplication() {
    int step = flowCounter = (flowSeed + 25) % 128;
    Application app = application;
    int nextStep = step + 85;
    flowSeed = nextStep % 128;
    if (nextStep % 2 == 0) {
      throw null;
    }
    return app;
  }
}
