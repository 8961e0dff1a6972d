/*
 * Defines the closed set of actions the invoice data screen can emit: field edits carry the new
 * String, and parameterless actions are singleton objects.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent

/**
 * Being sealed, a when over these events can be exhaustive with no else branch, so adding a
 * subtype flags every such when.
 */
sealed class DataInvoiceEvent {

    data class OpenLink (val url: String) : DataInvoiceEvent()

    data class OnNamesChanged(val names: String) : DataInvoiceEvent()

    data class OnFirstLastNameChanged(val firsLastName: String) : DataInvoiceEvent()

    data class OnSecondLastChanged(val secondLastName: String) : DataInvoiceEvent()

    data class OnRfcChanged(val newRfc: String): DataInvoiceEvent()

    object LoadTaxRegimen : DataInvoiceEvent()

    /**
     * Holds the regimen code and its text as two separate values.
     */
    data class OnTaxRegimenChanged(val code: String, val taxRegimen: String) : DataInvoiceEvent()

    data class OnPostalCodeChanged(val postalCode: String) : DataInvoiceEvent()

    data class OnEmailChanged(val email: String) : DataInvoiceEvent()

    /**
     * The BottomSheetContent value selects what the sheet shows.
     */
    data class OnOpenBottomSheet (val content: BottomSheetContent) : DataInvoiceEvent()

    data class OnCompanyNameChanged (val companyName: String): DataInvoiceEvent()

    object OnCloseBottomSheet : DataInvoiceEvent()

    object OnConfirmDataInvoice : DataInvoiceEvent()
}
