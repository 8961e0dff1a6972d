package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model

/**
 * Same id and name shape as InvoiceMonths, with non-null defaults.
 */
data class InvoicePaymentType(val id: Int = 0, val name: String = "")
