/*
 * Holds two shared composables that draw required-field placeholder labels, one for the amount and
 * one for the RFC. Each lays out the localized text and a red asterisk in a row. The two differ
 * only in their string resource and key, so any style change has to be made in both.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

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
object `ComposableSingletons$NaturalPersonScreenKt` {

    /**
     * The body captures no state, so one instance is reused across compositions. The cast lets it
     * be passed as a no-argument composable slot.
     */
    internal val lambda_1 = composableLambdaInstance(
        key = -1577375345,
        tracked = false,
    ) @Composable {
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The string is resolved with stringResource during composition, so the label follows
            // the language of the current configuration.
            Text(
                text = stringResource(R.string.amount_invoice_placeholder),
                color = Colors.carbon500,
                fontSize = 14.sp
            )
            // Using the same 14 sp size as the label keeps the asterisk level with it, and the 2
            // dp start padding sets the two apart.
            Text(
                text = "*",
                modifier = Modifier.padding(start = 2.dp),
                color = Color.Red,
                fontSize = 14.sp
            )
        }
    } as @Composable () -> Unit

    internal val lambda_2 = composableLambdaInstance(
        key = 1355012524,
        tracked = false,
    ) @Composable {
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
