/*
 * Three data-free callback identifiers for invoice check, generation and data steps.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.constants

enum class InvoiceV2Callbacks {
  CHECK_INVOICE, GENERATE_INVOICE, DATA_INVOICE
}
