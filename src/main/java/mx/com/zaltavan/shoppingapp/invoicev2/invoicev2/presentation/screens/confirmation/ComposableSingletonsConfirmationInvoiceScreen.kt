/*
 * Stores one button-content lambda in an object so every caller shares that instance instead of
 * allocating a new one.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.confirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.core.designSystems.themes.Colors

import mx.com.zaltavan.shoppingapp.R

/**
 * The RowScope receiver matches the content slot of Material3 buttons, so the lambda plugs in
 * directly.
 */
object ComposableSingletonsConfirmationInvoiceScreen {
    // Content of the outlined button that leads back to the store
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.go_to_zaltavan),
            color = Colors.primary500,
            fontWeight = FontWeight.Medium
        )
    }
}
