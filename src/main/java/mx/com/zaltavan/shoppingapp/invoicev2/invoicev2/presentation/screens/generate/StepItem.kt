/*
 * Pairs a drawable icon and a label with a StepsGenerateInvoice value; step is private, so only
 * this class can read it.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.generate

import androidx.annotation.DrawableRes
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.StepsGenerateInvoice

data class StepItem(
    @param:DrawableRes val iconRes: Int,
    val label: String,
    private val step: StepsGenerateInvoice
)
