/*
 * Draws the localized invalid-phone-format message, padded and tinted with a theme-resolved color,
 * inside an AnimatedVisibility scope. PhoneFormatError wraps PhoneFormatErrorText, and both update
 * the shared stateIndexC and stateIndexD counters around the call. Each throws
 * NullPointerException when a derived step has the parity its check rejects.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.WelcomeTheme

internal object PhoneFormatErrorLambda {
  private var stateIndexC = 0
  private var stateIndexD = 1

  init {
    // With stateIndexD at 1, step is 40: even, so the throw is skipped and stateIndexC starts at
    // 40.
    val step = stateIndexD + 39
    stateIndexC = step % 128
    if (step % 2 != 0) {
      throw NullPointerException()
    }
  }

  // Entry point of the lambda; advances the state counters around the content.
  @Composable
  internal fun AnimatedVisibilityScope.PhoneFormatError() {
    // PhoneFormatErrorText overwrites this before it is read. On a first call without tracing,
    // stateIndexD 1 gives step 10 there, so stateIndexC is 10. Back here, step is 71 (odd, no
    // throw) and stateIndexD becomes 71.
    stateIndexC = (stateIndexD + 71) % 128
    PhoneFormatErrorText()
    val step = stateIndexC + 61
    stateIndexD = step % 128
    if (step % 2 == 0) {
      throw NullPointerException()
    }
  }

  @Composable
  private fun AnimatedVisibilityScope.PhoneFormatErrorText() {
    val step = stateIndexD + 9
    stateIndexC = step % 128
    if (step % 2 != 0) {
      throw NullPointerException()
    }
    // Horizontal padding comes first, then top padding, which gives 6dp on the left, right and top
    // and none below.
    val modifier = Modifier.padding(horizontal = 6.dp).padding(top = 6.dp)
    Text(
      text = stringResource(id = R.string.onboard_sdk_dynamic_forms_phone_format_not_valid_message),
      modifier = modifier,
      // The theme hands back the packed color value, not an ARGB int.
      style = WelcomeTheme.typography.messageStyle().copy(
        color = Color(
          (WelcomeTheme.ThemeColors.resolveColor(
            arrayOf<Any>(),
            241515552,
            -241515552,
            System.currentTimeMillis().toInt()
          ) as Long).toULong()
        )
      )
    )
    // Only while a composition trace runs does stateIndexC change once more, which shifts the step
    // that PhoneFormatError derives afterwards.
    if (isTraceInProgress()) {
      stateIndexC = (stateIndexD + 117) % 128
    }
  }
}
