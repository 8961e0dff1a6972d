package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceTab

/**
 * ConsultInvoiceEvent: Agrupa todas las acciones que puede iniciar el usuario
 * (o eventos internos) para consultar facturas desde diferentes pestañas.
 */

sealed class ConsultInvoiceEvent {

    /**
     * Carries the chosen month's key together with its description.
     */
    data class OnMonthChanged(val clave: String, val description: String) : ConsultInvoiceEvent()

    /**
     * Same shape as OnMonthChanged: key plus description for the chosen year.
     */
    data class OnYearChanged(val clave: String, val description: String) : ConsultInvoiceEvent()

    data class OnOpenBottomSheet(val content: BottomSheetContent) : ConsultInvoiceEvent()

    /**
     * Events with no payload are singleton objects, so every emission is the same instance.
     */
    object OnCloseBottomSheet : ConsultInvoiceEvent()

    object LoadMonthUse : ConsultInvoiceEvent()

    object LoadYearUse : ConsultInvoiceEvent()

    /**
     * Indica que el usuario ha cambiado de pestaña en la interfaz.
     */
    data class TabChanged(val tab: InvoiceTab) : ConsultInvoiceEvent()

    /**
     * Requests a check of the invoice data identified by this folio.
     */
    data class CheckDataInvoice(val folio: String) : ConsultInvoiceEvent()

    /**
     * Kept separate from OnEmailSendChanged, so the two email values are handled independently.
     */
    data class OnEmailChanged(val email:String):ConsultInvoiceEvent()

    data class OnEmailSendChanged(val email: String):ConsultInvoiceEvent()

    /**
     * Evento para abrir un link.
     */
    data class OpenLink(val url: String) : ConsultInvoiceEvent()

    /**
     * Carries the RFC text as newly entered.
     */
    data class OnRfcChanged(val newRfc: String): ConsultInvoiceEvent()

    object SendInvoicesSelected:ConsultInvoiceEvent()

    object OnSendDataConsult:ConsultInvoiceEvent()
}
