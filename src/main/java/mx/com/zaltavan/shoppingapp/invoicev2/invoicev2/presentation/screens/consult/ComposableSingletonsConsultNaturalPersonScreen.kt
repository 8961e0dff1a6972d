/*
 * Keeps one label lambda in an object so every caller reuses the same instance; the Row places its
 * two texts side by side in order.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.consult

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.core.designSystems.themes.Colors

import mx.com.zaltavan.shoppingapp.R

/**
 * The lambda takes no receiver, which fits slots such as a text field label.
 */
object ComposableSingletonsConsultNaturalPersonScreen {
    // Label of the RFC field, followed by a red asterisk marking it as required
    internal val lambda_1: @Composable () -> Unit = {
        Row {
            // Both texts use 14sp, so the marker matches the label's size.
            Text(
                text = stringResource(R.string.rfc_invoice_placeholder),
                color = Colors.carbon500,
                fontSize = 14.sp
            )
            // The marker is a literal rather than a resource, and its 2dp start padding separates
            // it from the label.
            Text(
                text = "*",
                modifier = Modifier.padding(start = 2.dp),
                color = Color.Red,
                fontSize = 14.sp
            )
        }
    }
}
