/*
 * Pairs a catalog code with its description; both default to empty strings.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

data class CatalogOption(val code: String = "", val description: String = "")
