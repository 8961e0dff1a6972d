/*
 * Wraps a client list, which stays null unless one is passed.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model

data class DataInvoice(
    val clients: List<ClientDataInvoice>? = null
)
