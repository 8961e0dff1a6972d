/*
 * Supplies the text for a button's Row-scoped content slot: the localized back label in the
 * primary color at medium weight.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.core.designSystems.themes.Colors

import mx.com.zaltavan.shoppingapp.R

// Cached composable lambda for the back button's content, keyed for its composition group.
object `ComposableSingletons$TermsAndButtonsSectionKt` {

    /**
     * It reads nothing from its RowScope receiver and captures no state, so a single instance
     * serves every use.
     */
    internal val lambda_1 = composableLambdaInstance(
        key = -2034744516,
        tracked = false,
        block = @Composable fun RowScope.() {
            // No font size is given, so the size comes from the surrounding text style.
            Text(
                text = stringResource(id = R.string.back_label),
                color = Colors.primary500,
                fontWeight = FontWeight.Medium
            )
        }
    ) as @Composable RowScope.() -> Unit
}
