/*
 * Builds, once when the class loads, a table from each SlidePagerAdapter.ResultTab ordinal to a
 * case number from 1 to 4. Each entry is set in its own try block, so a constant missing at
 * runtime raises a NoSuchFieldError that is ignored, and its slot stays 0.
 */
package com.telrofen.welcome_sdk.ui.results.common;

class SlidePagerAdapter$2 {
   /**
    * Sized by values().length, so every ordinal has a slot; ordinals not listed keep the default
    * 0.
    */
   static final int[] $SwitchMap$com$incode$welcome_sdk$ui$results$common$SlidePagerAdapter$ResultTab = new int[SlidePagerAdapter.ResultTab.values().length];

   static {
      try {
         $SwitchMap$com$incode$welcome_sdk$ui$results$common$SlidePagerAdapter$ResultTab[SlidePagerAdapter.ResultTab.ID_VALIDATION.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$incode$welcome_sdk$ui$results$common$SlidePagerAdapter$ResultTab[SlidePagerAdapter.ResultTab.FACE_RECOGNITION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$incode$welcome_sdk$ui$results$common$SlidePagerAdapter$ResultTab[SlidePagerAdapter.ResultTab.LIVENESS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$incode$welcome_sdk$ui$results$common$SlidePagerAdapter$ResultTab[SlidePagerAdapter.ResultTab.SUMMARY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
