/*
 * Pairs a payment type id with its name; both have defaults.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

data class PaymentTypeSelected(val id: Int = 0, val name: String = "")
