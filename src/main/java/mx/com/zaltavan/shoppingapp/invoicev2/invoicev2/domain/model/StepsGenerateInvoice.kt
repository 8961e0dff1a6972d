/*
 * Defines three fixed constants for the steps of generating an invoice.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model

enum class StepsGenerateInvoice {
    NATURAL_PERSON, FOREIGN_PERSON, PROVE_OWNERSHIP
}
