/*
 * Groups three optional NewInvoiceModel values for invoice confirmation. Each defaults to null, so
 * a fresh instance carries no invoice data.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel

data class ConfirmationInvoiceUiState(val dataInvoice: NewInvoiceModel? = null,
                                      val dataConsultInvoice: NewInvoiceModel? = null,
                                      val dataInfoInvoice: NewInvoiceModel? = null)
