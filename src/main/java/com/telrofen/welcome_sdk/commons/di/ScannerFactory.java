/*
 * Creates a new ScannerKit on each get() by asking RecogCaptureModule.createScanner to wrap the
 * RecogManager its provider currently returns.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.markers.detection.ScannerKit;

import javax.inject.Provider;

public final class ScannerFactory implements Provider {
   private Provider<RecogManager> recogManagerProvider;
   private RecogCaptureModule recogModule;

   private ScannerFactory(RecogCaptureModule module, Provider<RecogManager> recogManagerProvider) {
      this.recogModule = module;
      this.recogManagerProvider = recogManagerProvider;
   }

   private ScannerKit createScanner() {
      // The module is called directly, without a non-null check. createScanner always returns a
      // new ScannerKit, so get() never yields null.
      return this.recogModule.createScanner(this.recogManagerProvider.get());
   }

   public static ScannerFactory create(RecogCaptureModule module, Provider<RecogManager> recogManagerProvider) {
      return new ScannerFactory(module, recogManagerProvider);
   }

   @Override
   public final Object get() {
      return this.createScanner();
   }
}
