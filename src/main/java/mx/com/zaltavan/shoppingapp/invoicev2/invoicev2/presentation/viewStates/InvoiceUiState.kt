/*
 * Holds every value the invoice screens render as a single immutable state: loading and tab flags,
 * tax regime and CFDI catalogs, the ticket search inputs with their validity and error flags, the
 * RFC search, bottom sheet visibility and content, the client's personal and tax fields, year and
 * month pickers, and search results. Each property has a default, so calling the constructor with
 * no arguments gives a complete starting state. Readers get new states rather than changing this
 * one.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

import androidx.compose.ui.text.input.TextFieldValue

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.getInvoice.InfoSearchInvoiceDto

import java.util.ArrayList

import mx.com.zaltavan.atgadapterclient.dto.invoice.AllTaxRegimesDto
import mx.com.zaltavan.atgadapterclient.dto.invoice.ValidUsoCfdiDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.ClientDataInvoice
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.DataInvoice
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.InvoiceMonths
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.InvoiceYears

/**
 * Because this is a data class, copy(...) builds the next state with only the named fields
 * changed, and equals compares every property, so any new field takes part in both. Catalog and
 * selection lists default to empty lists, never null, while picked values such as
 * selectedTaxRegimen, selectedCountry or selectedYear default to null until set. amount is a
 * Compose TextFieldValue, so it carries the cursor and selection along with the text, whereas
 * invoiceCode and rfc keep only a String. infoInvoicesList is typed as ArrayList rather than List,
 * so holders of a state can change its contents in place without going through copy.
 */
data class InvoiceUiState(
    val isLoading: Boolean = false,
    val invoiceTab: InvoiceTab = InvoiceTab.PHYSICAL_PERSON,
    val regimesFisicos: List<AllTaxRegimesDto.RegimenesFiscales> = ArrayList(),
    val regimesMoral: List<AllTaxRegimesDto.RegimenesFiscales> = ArrayList(),
    val isMarketplace: Boolean = false,
    //searchInvoice phisical Person
    val invoiceCode: String = "",
    val amount: TextFieldValue = TextFieldValue(""),
    val btnSearchTicketEnabled: Boolean = false,
    private val personalDataEnabled: Boolean = false,
    val validBillingCode: Boolean = false,
    val validAmount: Boolean = false,


    //bottom Sheets
    val isBottomSheetVisible: Boolean = false,
    val bottomSheetContent: BottomSheetContent = BottomSheetContent.NONE,

    //searchRfc moral Person
    val rfcEnabled: Boolean = false,
    val rfc: String = "",
    val validRfc: Boolean = false,
    val btnSearchRfcEnabled: Boolean = false,


    val dataEnabled: Boolean = false,
    val taxDataEnabled: Boolean = false,
    val cfdiDataEnabled: Boolean = false,
    val dataInvoice: DataInvoice? = null,

    //warning
    val typePerson: TypePerson? = null,
    val processPersonalData: TypeProcess = TypeProcess.WARNING,
    val processPersonalDataSelected: Boolean = true,

    val itemsTaxRegimen: List<CatalogOption> = ArrayList(),
    val itemsCfdiUse: List<CatalogOption> = ArrayList(),
    val itemsCountry: List<CatalogOption> = ArrayList(),
    val itemsPaymentType: List<CatalogOption> = ArrayList(),

    val selectedTaxRegimen: TaxRegimen? = null,
    val validUsoCfdi: List<ValidUsoCfdiDto.UsosCfdi> = ArrayList(),
    val selectedCfdiUse: CfdiUse? = null,

    //ClientData
    val idClient: String? = null,
    val taxId: String = "",
    val names: String = "",
    val firstLastName: String = "",
    val secondLastName: String = "",
    val companyName: String = "",
    val postalCode: String = "",
    val country: String = "",
    private val countryCode: String = "",
    val email: String = "",
    val selectedCountry: CountryModel? = null,
    val btnContinueEnabled: Boolean = false,
    val selectedPaymentType: PaymentTypeSelected? = null,
    val emailSend: String = "",

    val itemsYears: List<CatalogOption> = ArrayList(),
    val itemsMonths: List<CatalogOption> = ArrayList(),
    val selectedYear: InvoiceYears? = null,
    val selectedMonth: InvoiceMonths? = null,

    val infoSearchInvoice: InfoSearchInvoiceDto? = null,

    val infoInvoicesList : ArrayList<String> = arrayListOf(),

    val clientDataInvoiceSelected : ClientDataInvoice? = null,

    // Flags the generate view model keeps for the ticket, the RFC search and the data sheet.
    val invoiceCodeFormat: Boolean = false,
    val isInvoiceCodeError: Boolean = false,
    val isAmountError: Boolean = false,
    val isTicketValid: Boolean = false,
    val isRfcError: Boolean = false,
    val badRequest: String = "",
    val searchRfcResponse: ApigeeAdapterDto? = null,
    val isInternationalTab: Boolean = false
)
