package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model

/**
 * Pairs an integer id with a name; defaults allow building it without arguments.
 */
data class InvoiceMonths(val id: Int = 0, val name: String = "")
