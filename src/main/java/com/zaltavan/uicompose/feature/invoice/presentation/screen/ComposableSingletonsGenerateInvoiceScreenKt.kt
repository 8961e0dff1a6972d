/*
 * Holds two reusable composable lambdas, each built once as an object property and cast to a plain
 * function taking a Composer and an Int after its own argument. One draws the help vector icon;
 * the other shows the generate-invoice title string in white, medium body style at weight 400.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.Image
import androidx.compose.ui.text.font.FontWeight

import com.zaltavan.uicompose.R

object `ComposableSingletons$GenerateInvoiceScreenKt` {
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: Function3<String, Composer, Int, Unit> =
      composableLambdaInstance(-1344944125, false,
    @Composable {
      // The String parameter is never read, so the same help image renders whatever text is
      // passed.
      _: String ->
      Image(ImageVector.vectorResource(R.drawable.ic_help), contentDescription = "Help icon")
    }) as Function3<String, Composer, Int, Unit>
  @Suppress("UNCHECKED_CAST")
  internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-881093016, false,
    @Composable {
      // The RowScope receiver is unused, so the text takes no weight or alignment from the row.
      _: RowScope ->
      Text(stringResource(R.string.generate_invoice_title),
          color = colorResource(R.color.white),
          style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.W400))
    }) as Function3<RowScope, Composer, Int, Unit>
}
