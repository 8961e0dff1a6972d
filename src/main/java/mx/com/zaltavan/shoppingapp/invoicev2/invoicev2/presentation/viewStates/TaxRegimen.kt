/*
 * Pairs a tax regime code with its description, both defaulting to blank.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

data class TaxRegimen(val code: String = "", val description: String = "")
