package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object FormsPhoneInputScreenLambdas {
  private var stateIndexC = 0
  private var stateIndexD = 1

  private val phoneFormatErrorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    with(PhoneFormatErrorLambda) { PhoneFormatError() }
  }

  init {
    stateIndexD = (stateIndexC + 45) % 128
  }

  val lambda1: @Composable AnimatedVisibilityScope.() -> Unit
    get() {
      val step = stateIndexD + 61
      stateIndexC = step % 128
      if (step % 2 != 0) {
        throw NullPointerException()
      }
      return phoneFormatErrorLambda
    }
}
