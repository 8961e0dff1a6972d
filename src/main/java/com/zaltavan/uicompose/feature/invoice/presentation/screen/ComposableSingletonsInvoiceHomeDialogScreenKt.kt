/*
 * Holds a single composable lambda with no argument of its own, built once as an object property,
 * that shows the close icon.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource

import com.zaltavan.uicompose.R

object `ComposableSingletons$InvoiceHomeDialogScreenKt` {
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1029713434, false,
    @Composable {
      // The content description is a fixed literal, so accessibility services read that text
      // rather than a localized string.
      Icon(painterResource(R.drawable.ic_close), contentDescription = "contentDescription")
    }) as Function2<Composer, Int, Unit>
}
