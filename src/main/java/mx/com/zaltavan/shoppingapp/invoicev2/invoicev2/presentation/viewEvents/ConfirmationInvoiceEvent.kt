/*
 * Three event types each carry an optional NewInvoiceModel, so handlers branch on the event class
 * but must still check the model for null.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel

sealed class ConfirmationInvoiceEvent {

    data class DataConfirmationInvoice(val newInvoiceModel:NewInvoiceModel?):ConfirmationInvoiceEvent()
    data class DataConfirmationConsultInvoice(val newInvoiceModel:NewInvoiceModel?):ConfirmationInvoiceEvent()
    data class DataConfirmationInfoInvoice(val newInvoiceModel:NewInvoiceModel?):ConfirmationInvoiceEvent()
}
