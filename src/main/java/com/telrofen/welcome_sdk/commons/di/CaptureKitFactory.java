/*
 * Produces a new SelfieFaceDetector on each get() by fetching a RecogManager from its provider and
 * passing it to RecogCaptureModule.createCaptureKit.
 */
package com.telrofen.welcome_sdk.commons.di;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.markers.detection.SelfieFaceDetector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaptureKitFactory implements Provider {
   private Provider<RecogManager> recogManagerProvider;
   private RecogCaptureModule recogModule;

   private SelfieFaceDetector createCaptureKit() {
      return provideCaptureKit(this.recogModule, this.recogManagerProvider.get());
   }

   /**
    * Public and static, so a detector can be built straight from a module and a manager without a
    * factory instance; a null from the module raises NullPointerException.
    */
   public static SelfieFaceDetector provideCaptureKit(RecogCaptureModule instance, RecogManager recogManager) {
      return Preconditions.checkNotNullFromProvides(instance.createCaptureKit(recogManager));
   }

   @Override
   public final Object get() {
      return this.createCaptureKit();
   }
}
