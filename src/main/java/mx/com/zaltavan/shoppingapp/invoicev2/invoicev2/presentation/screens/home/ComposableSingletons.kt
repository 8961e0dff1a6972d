/*
 * Keeps one composable lambda that draws the close drawable as an Icon, stored as a val inside
 * nested objects so callers share that single instance.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import mx.com.zaltavan.shoppingapp.R

object ComposableSingletons {

    object InvoiceBottomSheetScreenKt {

        // Close icon shown in the invoice bottom sheet
        internal val lambda1: @Composable () -> Unit = {
            Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = "contentDescription")
        }
    }
}
