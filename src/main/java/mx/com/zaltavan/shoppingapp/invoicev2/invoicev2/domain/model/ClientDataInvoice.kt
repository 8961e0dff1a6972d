/*
 * Holds one client's invoicing details; every field is nullable and defaults to null, so a partly
 * filled record can be built.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model

/**
 * The private idBillingData, date and isChecked still count in the generated equals, hashCode and
 * copy.
 */
data class ClientDataInvoice(
    val idClient: String? = null,
    val firstName: String? = null,
    val secondName: String? = null,
    val paternalName: String? = null,
    val maternalName: String? = null,
    val businessName: String? = null,
    val postalCode: String? = null,
    val email: String? = null,
    val rfc: String? = null,
    private val idBillingData: String? = null,
    val regime: String? = null,
    private val date: String? = null,
    private val isChecked: Boolean? = false
)
