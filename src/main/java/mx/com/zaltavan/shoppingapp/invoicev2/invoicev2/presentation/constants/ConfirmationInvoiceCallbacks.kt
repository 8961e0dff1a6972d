/*
 * Four data-free callback identifiers for the invoice confirmation flow.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.constants

enum class ConfirmationInvoiceCallbacks {
  NEW_INVOICE, NEW_CONSULT, FINISHED_DATA, GO_TO_LIVERPOOL
}
