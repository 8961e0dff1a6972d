/*
 * Holds one shared composable that draws the RFC field's placeholder label: the localized text and
 * then a red asterisk, in a row, which marks the field as required.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.dataInvoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.themes.Colors

import mx.com.zaltavan.shoppingapp.R

// Cached composable lambdas of the screen, each keyed for its composition group.
object `ComposableSingletons$DataInvoiceV2ScreenKt` {

    /**
     * The body captures no state, so this one instance is built once and reused by every
     * composition. The cast exposes it as a plain no-argument composable that can be passed to a
     * slot.
     */
    internal val lambda_1 = composableLambdaInstance(
        key = -1728092513,
        tracked = false,
    ) @Composable {
        // These arguments match Row's defaults, so the children sit left to right and are aligned
        // to the top.
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.rfc_invoice_placeholder),
                color = Colors.carbon500,
                fontSize = 14.sp
            )
            Text(
                text = "*",
                modifier = Modifier.padding(start = 2.dp),
                color = Color.Red,
                fontSize = 14.sp
            )
        }
    } as @Composable () -> Unit
}
