/*
 * Bundles a drawable icon, a label and a private step value; the step still counts in equality.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.consult

import androidx.annotation.DrawableRes

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.StepsGenerateInvoice

data class StepItem(
  @DrawableRes
  val iconRes: Int,
  val label: String,
  private val step: StepsGenerateInvoice
)
