package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents

import androidx.compose.ui.text.input.TextFieldValue
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.ClientDataInvoice
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceTab
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypePerson

/**
 * Actions of the generate-invoice screens, handled by GenerateInvoiceV2ViewModel.onEvent.
 */
sealed class GenerateInvoiceEvent {

    data class TabChanged(val tab: InvoiceTab) : GenerateInvoiceEvent()

    data class OnCodeChanged(val newCode: String) : GenerateInvoiceEvent()

    data class OnPriceChanged(val newPrice: TextFieldValue) : GenerateInvoiceEvent()

    data class PreloadInvoiceData(val invoiceCode: String, val amount: String) : GenerateInvoiceEvent()

    data class SearchTicketInvoice(val invoiceCode: String, val amount: String) : GenerateInvoiceEvent()

    data class OnOpenBottomSheet(val content: BottomSheetContent) : GenerateInvoiceEvent()

    object OnOpenBottomSheetConfirm : GenerateInvoiceEvent()

    object OnCloseBottomSheet : GenerateInvoiceEvent()

    data class OnRfcChanged(val newRfc: String) : GenerateInvoiceEvent()

    data class SearchRfcInvoice(val rfc: String) : GenerateInvoiceEvent()

    data class SetDataRfcInvoice(val data: ClientDataInvoice?) : GenerateInvoiceEvent()

    data class OnTypePersonChanged(val typePerson: TypePerson?) : GenerateInvoiceEvent()

    object LoadTaxRegimen : GenerateInvoiceEvent()

    data class OnTaxRegimenChanged(val code: String, val taxRegimen: String) : GenerateInvoiceEvent()

    object LoadCfdiUse : GenerateInvoiceEvent()

    data class OnCfdiUseChanged(val clave: String, val description: String) : GenerateInvoiceEvent()

    data class OnTaxIdChanged(val registry: String) : GenerateInvoiceEvent()

    data class OnNamesChanged(val names: String) : GenerateInvoiceEvent()

    data class OnFirstLastNameChanged(val firsLastName: String) : GenerateInvoiceEvent()

    data class OnSecondLastChanged(val secondLastName: String) : GenerateInvoiceEvent()

    data class OnCompanyNameChanged(val companyName: String) : GenerateInvoiceEvent()

    data class OnPostalCodeChanged(val postalCode: String) : GenerateInvoiceEvent()

    data class OnCountryChanged(val countryCode: String, val country: String) : GenerateInvoiceEvent()

    data class OnEmailChanged(val email: String) : GenerateInvoiceEvent()

    object OnConfirmDataInvoice : GenerateInvoiceEvent()

    object LoadPaymentType : GenerateInvoiceEvent()

    data class OnPaymentTypeChanged(val paymentTypeCode: String, val paymentType: String) : GenerateInvoiceEvent()

    data class OnTypeProcessDataInfo(val processDataEnabled: Boolean) : GenerateInvoiceEvent()

    data class OpenLink(val url: String) : GenerateInvoiceEvent()
}
