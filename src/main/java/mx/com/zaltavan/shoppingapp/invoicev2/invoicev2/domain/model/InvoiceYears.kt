package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model

/**
 * Holds an id with a name; neither field can be null.
 */
data class InvoiceYears(val id: Int = 0, val name: String = "")
