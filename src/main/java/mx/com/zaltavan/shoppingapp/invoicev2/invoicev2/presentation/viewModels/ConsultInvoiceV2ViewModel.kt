/*
 * Drives an invoice lookup-and-send screen: UI events enter through onEvent and are routed to
 * private handlers that replace the single InvoiceUiState held in a MutableStateFlow, which the
 * screen observes. Year and month come from catalogs built by loadYears and loadMonths and shown
 * in a bottom sheet, and the continue button is enabled once year, month, RFC and both emails are
 * filled. consultInvoice turns the selection into a date range for the search use case and stores
 * the result. The user toggles folios, and sendInvoicesSelected issues one email request per
 * checked folio; countSendService tracks how many are still pending and triggers confirmation
 * navigation when a success brings it to zero. Errors and links leave through SharedFlows with no
 * replay, so only collectors active at emission time receive them.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.mitedor.apigeeshoppings.dto.getInvoice.InfoSearchInvoiceDto
import com.mitedor.apigeeshoppings.dto.getInvoice.SendInvoiceDTO

import java.time.Month
import java.time.Year
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import mx.com.zaltavan.shoppingapp.common.base.viewModel.BaseViewModel
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SearchInvoice
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SendEmailInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.InvoiceMonths
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.InvoiceYears
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.ConsultInvoiceUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.SendEmailInvoiceUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConsultInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.CatalogOption
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceTab
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceUiState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.MessageState

class ConsultInvoiceV2ViewModel(
    private val consultInvoiceUseCase: ConsultInvoiceUseCase,
    private val sendEmailInvoiceUseCase: SendEmailInvoiceUseCase,
) : BaseViewModel() {
    /**
     * Holds the whole screen state; every handler writes a new copy rather than mutating fields,
     * so collectors see each change as a new value.
     */
    private val _invoiceUiState = MutableStateFlow(
        InvoiceUiState()
    )
    /**
     * Exposed with the read-only StateFlow type, so only this class can write the state.
     */
    val invoiceUiState: StateFlow<InvoiceUiState> = _invoiceUiState

    /**
     * Created without replay or buffer, so emit suspends until current collectors take the
     * message, and a message emitted while nothing collects is lost.
     */
    private val _errorEventForFragment = MutableSharedFlow<MessageState>()
    val errorEventForFragment: SharedFlow<MessageState> = _errorEventForFragment.asSharedFlow()

    /**
     * Carries OpenLink events with the same no-replay behaviour as the error flow.
     */
    private val _openLinkState = MutableSharedFlow<ConsultInvoiceEvent>()
    val openLinkState: SharedFlow<ConsultInvoiceEvent> =
        _openLinkState.asSharedFlow()

    /**
     * Number of email requests still awaiting an outcome. sendInvoicesSelected increments it once
     * per request, and each success, error or exception in sendEmailInvoice decrements it.
     */
    var countSendService = 0

    /**
     * Single entry point for screen events. Year and month selections close the sheet before
     * applying the choice, and event types not listed here are ignored.
     */
    fun onEvent(event: ConsultInvoiceEvent) {
        when (event) {
            is ConsultInvoiceEvent.TabChanged -> onTabChanged(event.tab)
            is ConsultInvoiceEvent.OnCloseBottomSheet -> onCloseBottomSheet()
            is ConsultInvoiceEvent.OnOpenBottomSheet -> onOpenBottomSheet(event.content)

            is ConsultInvoiceEvent.LoadYearUse -> loadYears()
            is ConsultInvoiceEvent.OnYearChanged -> { onCloseBottomSheet(); onYearChanged(event.clave,event.description) }

            is ConsultInvoiceEvent.LoadMonthUse -> loadMonths()
            is ConsultInvoiceEvent.OnMonthChanged -> { onCloseBottomSheet(); onMonthChanged(event.clave,event.description) }

            is ConsultInvoiceEvent.OnRfcChanged -> onRfcChanged(event.newRfc)
            is ConsultInvoiceEvent.OnEmailChanged -> onEmailChanged(event.email)
            is ConsultInvoiceEvent.OnEmailSendChanged -> onEmailSendChanged(event.email)

            is ConsultInvoiceEvent.OnSendDataConsult -> consultInvoice()
            is ConsultInvoiceEvent.CheckDataInvoice -> loadCheckInvoice(event.folio)
            is ConsultInvoiceEvent.SendInvoicesSelected -> sendInvoicesSelected()
            else -> {}
        }
    }

    /**
     * Reads the last search result through with, so this refers to the nullable infoSearchInvoice.
     * Nothing is sent when no folio is checked.
     */
    private fun sendInvoicesSelected() {
        with(_invoiceUiState.value.infoSearchInvoice) {
            val year = _invoiceUiState.value.selectedYear?.name
            val month = getMonth()
            val email = _invoiceUiState.value.emailSend
            val listInvoiceChecked = _invoiceUiState.value.infoInvoicesList
            if(listInvoiceChecked.isNotEmpty()){
                if(countSendService>0){
                    // Starts a new batch from zero, so the zero check in sendEmailInvoice counts
                    // only this batch's requests.
                    countSendService = 0
                }
                // Walks the full result list and not the checked list, so every request carries
                // the row's own serie and its rfcR rather than the RFC typed in the form.
                val listFolios = this?.content?.data
                listFolios?.forEach {

                    val key = ""

                    // Only rows whose folio the user toggled into infoInvoicesList are sent. A
                    // result row with a null folio is skipped.
                    if(it.folio?.let { folio -> folio in listInvoiceChecked } == true){
                        // Year, padded month and the emailSend address are the same for every
                        // request in the batch; only rfc, serie and folio vary per row.
                        val currentModelInvoice = SendEmailInvoiceModel()
                        currentModelInvoice.rfc = it.rfcR
                        currentModelInvoice.llave = key
                        currentModelInvoice.year = year
                        currentModelInvoice.mes = month
                        currentModelInvoice.correo = email
                        currentModelInvoice.serie = it.serie
                        currentModelInvoice.folio = it.folio
                        currentModelInvoice.razonSocial = ""
                        currentModelInvoice.origen = "2"

                        // Incremented before the request is launched, so the pending count already
                        // includes this request when its reply is handled.
                        countSendService++
                        sendEmailInvoice(currentModelInvoice)
                    }
                }
            }

        }
    }

    /**
     * Toggles one folio in the checked list. For example, ["A"] becomes ["A","B"] after toggling
     * "B", and then ["B"] after toggling "A".
     */
    private fun loadCheckInvoice(folio: String) {
        // Works on a copy so the list inside the current state is not modified in place before the
        // new state is published.
        val currentListInvoice = ArrayList(_invoiceUiState.value.infoInvoicesList)
        if(folio in currentListInvoice) {
            currentListInvoice.remove(folio)
        } else {
            currentListInvoice.add(folio)
        }
        _invoiceUiState.value = _invoiceUiState.value.copy(infoInvoicesList = currentListInvoice)
    }

    fun onTermsClicked() {
        emitLink("https://assetspwa.tienda.example/ayuda/index.html#/sec/terminos-y-condiciones/informacion")
    }
    fun onPrivacyClicked() {
        emitLink("https://assetspwa.tienda.example/ayuda/index.html#/sec/terminos-y-condiciones/informacion")
    }
    fun onMoreInfoRfcClicked() {
        emitLink("https://assetspwa.tienda.example/assets/digital/facturacion/Actualizacion_CFDI_4.pdf")
    }
    /**
     * Launched in viewModelScope because emit suspends until the link event is delivered.
     */
    private fun emitLink(url: String) {
        viewModelScope.launch {
            _openLinkState.emit(ConsultInvoiceEvent.OpenLink(url))
        }
    }

    private fun onEmailChanged(email: String) {
        _invoiceUiState.value = _invoiceUiState.value.copy(email = email)
        validateContinueButtonState()
    }
    private fun onEmailSendChanged(email: String) {
        _invoiceUiState.value = _invoiceUiState.value.copy(emailSend = email)
        validateContinueButtonState()
    }

    /**
     * Keeps only letters and digits, uppercases them and caps the result at 13 characters, so
     * "ab-c 12" becomes "ABC12". Any previous RFC error flag is cleared on each edit.
     */
    private fun onRfcChanged(rfc: String) {
        val cleaned = rfc.filter { it.isLetterOrDigit() }
            .uppercase()
            .take(13)
        _invoiceUiState.value = _invoiceUiState.value.copy(rfc = cleaned, isRfcError = false)
        validateContinueButtonState()
    }

    /**
     * Precondition: a month must be selected, because getMonth dereferences it with !!.
     */
    fun consultInvoice() {
        val selectedState = _invoiceUiState.value
        // Builds a year-month prefix. With selectedYear.name "2024" and month id 2, the range
        // becomes "2024-02-01" to "2024-02-29".
        val atributtes = selectedState.selectedYear?.name + "-" + getMonth() + "-"
        val searchInvoice = SearchInvoice()

        searchInvoice.email = selectedState.email
        searchInvoice.rfc = selectedState.rfc
        searchInvoice.fechaInicial =  atributtes + "01"
        searchInvoice.fechaFinal =  atributtes + getLastDay()
        searchInvoice.origen = "2"

        viewModelScope.launch {
            setLoading(true)
            consultInvoiceUseCase(searchInvoice)
                .catch {
                    setLoading(false)
                    emitError("Error al cachar el servidor")
                }.collect { result ->
                    when (result) {
                        is ApigeeResponse.Success -> {
                            setLoading(false)
                            when (val data = result.data) {
                                is InfoSearchInvoiceDto -> {
                                    // An empty or missing data list counts as not found, and the
                                    // previous search result is left in place.
                                    if (data.content?.data.isNullOrEmpty()) {
                                        emitError("La factura no fue encontrada. Verifica los datos ingresados y vuelve a intentarlo.")
                                        return@collect
                                    }
                                    _invoiceUiState.value =
                                        _invoiceUiState.value.copy(infoSearchInvoice = data)
                                }
                                else -> emitError("Respuesta inesperada del servidor")
                            }

                        }

                        is ApigeeResponse.Error -> {
                            setLoading(false)
                            emitError(result.errorResponseDto.toString())
                        }
                    }
                }
        }
    }

    /**
     * Resets the sheet content to NONE as well as hiding it, so the next open always sets the
     * content explicitly.
     */
    private fun onCloseBottomSheet() {
        _invoiceUiState.update {
            it.copy(
                bottomSheetContent = BottomSheetContent.NONE,
                isBottomSheetVisible = false
            )
        }
    }

    /**
     * The key is parsed with toInt, so it must be numeric, as the month catalog codes are. The RFC
     * field and the continue button are then re-evaluated.
     */
    private fun onMonthChanged(clave: String, description: String) {
        _invoiceUiState.update {
            it.copy(
                selectedMonth = InvoiceMonths(clave.toInt(),description) ,
            )
        }
        validateEnableRFC()
        validateContinueButtonState()
    }

    private fun onOpenBottomSheet(content: BottomSheetContent) {
        _invoiceUiState.update {
            it.copy(
                bottomSheetContent = content,
                isBottomSheetVisible = true
            )
        }
    }

    /**
     * Same flow as onMonthChanged. The year catalog codes "1" and "2" parse as numbers.
     */
    private fun onYearChanged(clave: String, description: String) {
        _invoiceUiState.update {
            it.copy(
                selectedYear =  InvoiceYears(clave.toInt(),description)
            )
        }
        validateEnableRFC()
        validateContinueButtonState()
    }

    private fun setLoading(isLoading: Boolean) {
        _invoiceUiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * The RFC field is enabled only while both a month and a year are selected.
     */
    private fun validateEnableRFC(){
        val infoState = _invoiceUiState.value
        var enableCRF = false

        if(infoState.selectedMonth != null && infoState.selectedYear != null){
            enableCRF = true
        } else {
            enableCRF = false
        }

        _invoiceUiState.update {
            it.copy(
                rfcEnabled =  enableCRF
            )
        }
    }

    /**
     * Zero-pads the month id to two digits, so 3 gives "03" and 11 stays "11". Callers must have a
     * month selected, or the !! throws.
     */
    private fun getMonth(): String {
        val getInfoInvoice = _invoiceUiState.value
        val response: String

        if(getInfoInvoice.selectedMonth?.id!! <= 9){
            response ="0" + getInfoInvoice.selectedMonth!!.id
        } else {
            response = getInfoInvoice.selectedMonth!!.id.toString()
        }

        return response
    }

    /**
     * Months 1, 3, 5, 7, 8, 10 and 12 give "31", and months 4, 6, 9 and 11 give "30". Every other
     * value, which for this catalog means February, falls to the leap-year check.
     */
    private fun getLastDay():String{
        val getInfoInvoice = _invoiceUiState.value.selectedMonth?.id
        val response: String

        if(getInfoInvoice == 1 || getInfoInvoice == 3 || getInfoInvoice == 5 || getInfoInvoice == 7 || getInfoInvoice == 8 || getInfoInvoice == 10 || getInfoInvoice == 12 ){
            response = "31"
        } else  if(getInfoInvoice == 4 || getInfoInvoice == 6 || getInfoInvoice == 9 || getInfoInvoice == 11){
            response ="30"
        } else {
            // February has 29 days in leap years
            val selectedYear = _invoiceUiState.value.selectedYear?.name?.toIntOrNull()
            // Uses the year name parsed as a number: "2024" gives "29", "2023" gives "28", and a
            // year name that cannot be parsed gives "28".
            response = if (selectedYear != null && Year.isLeap(selectedYear.toLong())) "29" else "28"
        }

        return response
    }

    /**
     * Each call collects its own use case flow. Every outcome decrements the pending counter, but
     * only a SendInvoiceDTO success that reaches zero navigates. For example, with three sends the
     * first two successes leave 2 and then 1, and the third success navigates.
     */
    fun sendEmailInvoice(sendEmailInvoiceModel: SendEmailInvoiceModel) {
        viewModelScope.launch {
            setLoading(true)
            sendEmailInvoiceUseCase(sendEmailInvoiceModel)
                .catch {
                    countSendService--
                    setLoading(false)
                    emitError("Error al cachar el servidor")
                }.collect { result ->
                    when (result) {
                        is ApigeeResponse.Success -> {
                            setLoading(false)
                            when (result.data) {
                                is SendInvoiceDTO -> {
                                    countSendService--
                                    if (countSendService == 0)
                                        continueGoToConfirmation()
                                }
                                else -> {
                                    countSendService--
                                    emitError("Respuesta inesperada del servidor")
                                }
                            }
                        }

                        is ApigeeResponse.Error -> {
                            countSendService--
                            setLoading(false)
                            emitError(result.errorResponseDto.toString())
                        }
                    }
                }
        }
    }

    /**
     * Switching tabs clears the form inputs and selections and disables the continue button.
     */
    private fun onTabChanged(tab: InvoiceTab) {
        _invoiceUiState.value = _invoiceUiState.value.copy(
            invoiceTab = tab,
            rfc = "",
            btnContinueEnabled = false,
            email = "",
            emailSend = "",
            selectedYear = null,
            selectedMonth = null,
        )
    }

    /**
     * Enables continue only when year name, month name, email, emailSend and rfc are all
     * non-empty; orEmpty makes a missing selection count as empty.
     */
    fun validateContinueButtonState() {
        val current = invoiceUiState.value
        val isEverythingFilled = current.selectedYear?.name.orEmpty().isNotEmpty() &&
                current.selectedMonth?.name.orEmpty().isNotEmpty() &&
                current.email.isNotEmpty() &&
                current.emailSend.isNotEmpty() &&
                current.rfc.isNotEmpty()
        _invoiceUiState.value = _invoiceUiState.value.copy(
            btnContinueEnabled = isEverythingFilled
        )
    }

    /**
     * Offers the previous and current calendar years with codes "1" and "2"; in 2025 the options
     * are "2024" and "2025".
     */
    fun loadYears() {
        viewModelScope.launch {
            val currentYear = Year.now().value
            val yearsList = listOf(
                CatalogOption("1", (currentYear - 1).toString()),
                CatalogOption("2", currentYear.toString())
            )
            _invoiceUiState.update {
                it.copy(itemsYears = yearsList.toMutableList()  )
            }
            _invoiceUiState.update {
                it.copy(itemsYears = yearsList.toMutableList()  )
            }
            onOpenBottomSheet(BottomSheetContent.YEARS)
        }
    }

    fun loadMonths() {
        val currentState = invoiceUiState.value
        // Calendar.MONTH is zero-based, which is why the filter below adds one.
        val startYear = Calendar.getInstance()
        val year = startYear.get(Calendar.YEAR)
        viewModelScope.launch {
            val monthList: MutableList<CatalogOption>
            // Precondition: a year must be selected before months are loaded, or the !! throws.
            // For the current year, only months up to the present one are offered.
            if(year == currentState.selectedYear?.name?.toInt()!!){
                // Sets the year to the value it already has, so the month read next is still the
                // current month.
                startYear.set(Calendar.YEAR,  currentState.selectedYear?.name!!.toInt())

                val maxMonths =  startYear.get(Calendar.MONTH)
                val months = Month.entries

                // In April maxMonths is 3, so months 1 to 4 pass. Names use Spanish full month
                // names with the first letter uppercased, for example "Abril".
                monthList = months
                    .filter { it.value <= maxMonths + 1 }
                    .map { month ->
                        CatalogOption(
                            code = month.value.toString(),
                            description = month.getDisplayName(TextStyle.FULL, Locale("es", "ES"))
                                .replaceFirstChar { it.uppercase() }
                        )
                    }.toMutableList()
            } else {
                // For a past year, all twelve months are offered.
                val months = Month.entries
                monthList = months
                    .map { month ->
                        CatalogOption(
                            code = month.value.toString(),
                            description = month.getDisplayName(TextStyle.FULL, Locale("es", "ES"))
                                .replaceFirstChar { it.uppercase() }
                        )
                    }.toMutableList()
            }

            _invoiceUiState.update {
                it.copy(itemsMonths = monthList)
            }

            onOpenBottomSheet(BottomSheetContent.MONTHS)
        }
    }

    /**
     * Replaces the state with a fresh default instance, which drops selections, results and
     * checked folios.
     */
    fun resetState(){
        _invoiceUiState.value = InvoiceUiState()
    }

    /**
     * Suspends like the link emitter, so it is only called from coroutines.
     */
    private suspend fun emitError(message: String) {
        _errorEventForFragment.emit(MessageState.Error(message))
    }

    /**
     * Derives the person type from the tab. On PHYSICAL_PERSON, a 13-character RFC gives "Persona
     * Fisica" and any other length gives "Persona Moral". PROPERTY_OWNERSHIP gives "Acreditar
     * propiedad", and any other tab leaves it empty.
     */
    private fun continueGoToConfirmation() {
        var personType = ""
        val current = _invoiceUiState.value

        if(current.invoiceTab == InvoiceTab.PHYSICAL_PERSON){
            personType = if(current.rfc.length == 13){
                "Persona Fisica"
            } else {
                "Persona Moral"
            }
        }
        if(current.invoiceTab == InvoiceTab.PROPERTY_OWNERSHIP)
            personType = "Acreditar propiedad"

        val newInvoiceModel = NewInvoiceModel()
        newInvoiceModel.sendEmail = current.emailSend
        newInvoiceModel.email = current.email
        // Year and month must still be selected when the last reply arrives, otherwise the !!
        // throws.
        newInvoiceModel.year = current.selectedYear?.name!!
        newInvoiceModel.month = current.selectedMonth?.name!!
        newInvoiceModel.rfc = current.rfc
        newInvoiceModel.personType = personType

        // Stores the model under "invoice_consult_model" and also stores that key name under
        // "invoice_key", so the receiver can look up which entry holds the model.
        val bundle = Bundle().apply {
            (putSerializable(
                "invoice_consult_model",
                newInvoiceModel
            ))

            putString("invoice_key", "invoice_consult_model")
        }
        // Hands the bundle to the BaseViewModel navigation helper with the "confirmation_invoice"
        // destination.
        requestGoTo(bundle, "confirmation_invoice", "")
    }
}
