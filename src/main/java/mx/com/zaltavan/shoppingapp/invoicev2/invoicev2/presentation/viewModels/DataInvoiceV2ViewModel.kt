/*
 * Keeps the state of one invoice tax-data form and turns UI events into state changes, checks and
 * network calls. Each field change copies a new InvoiceUiState into the state flow and then
 * recomputes btnContinueEnabled from the whole state. getAllTaxRegimes fetches the regime catalogs
 * for both person types and caches them in state. loadTaxElements later picks one of those lists
 * by RFC length, so the fetch must finish before the regime picker can show options. Confirming
 * builds an EntityTaxData request and sends it; on success the entered data goes into a
 * NewInvoiceModel bundle for the confirmation screen, while errors and links leave as one-shot
 * events on shared flows.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import mx.com.zaltavan.atgadapterclient.dto.invoice.AllTaxRegimesDto
import mx.com.zaltavan.shoppingapp.common.base.viewModel.BaseViewModel
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.CreateInvoiceProcessTaxDataUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.GetAllTaxRegimensUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.model.EntityTaxData
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.DataInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.CatalogOption
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceTab
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceUiState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.MessageState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TaxRegimen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypePerson

/**
 * The two use cases are the only data sources: one returns regime catalogs per person type, the
 * other submits the tax data, and both are consumed as flows.
 */
class DataInvoiceV2ViewModel (
    private val taxRegimensUseCase: GetAllTaxRegimensUseCase,
    private val createInvoiceProcessTaxDataUseCase: CreateInvoiceProcessTaxDataUseCase
): BaseViewModel(){

    // Este es el estado UI de la pantalla.
    private val _invoiceUiState= MutableStateFlow(InvoiceUiState())
    /**
     * Exposed read-only; every change goes through _invoiceUiState, so collectors always see a
     * whole new copy and never a partly edited one.
     */
    val invoiceUiState: StateFlow<InvoiceUiState> = _invoiceUiState

    // Dispara mensajes desde el ViewModel para mostrarlos en el Fragment
    private val _errorEventForFragment = MutableSharedFlow<MessageState>()
    val errorEventForFragment: SharedFlow<MessageState> = _errorEventForFragment.asSharedFlow()

    /**
     * Carries OpenLink events with the same no-replay behavior, so the fragment must be collecting
     * when a link is clicked.
     */
    private val _openLinkState = MutableSharedFlow<DataInvoiceEvent>()
    val openLinkState: SharedFlow<DataInvoiceEvent> = _openLinkState.asSharedFlow()

    private val emailRegex = Regex("^[\\w.-]+@[\\w.-]+\\.[a-zA-Z]{2,}$")
    /**
     * Exactly five digits and nothing else, so "01234" passes while "1234" and "012345" fail.
     */
    private val cpRegex    = Regex("^\\d{5}$")

    /**
     * Single entry point for form events; any event not listed, OpenLink included, hits the else
     * branch and does nothing.
     */
    fun onEvent (event: DataInvoiceEvent) {
        when (event){
            is DataInvoiceEvent.OnOpenBottomSheet -> onOpenBottomSheet(event.content)
            is DataInvoiceEvent.OnCloseBottomSheet-> onCloseBottomSheet()
            is DataInvoiceEvent.LoadTaxRegimen -> loadTaxElements()
            is DataInvoiceEvent.OnCompanyNameChanged -> onCompanyNameChanged(event.companyName)
            is DataInvoiceEvent.OnEmailChanged -> onEmailChanged(event.email)
            is DataInvoiceEvent.OnFirstLastNameChanged-> onFirstLastNameChanged(event.firsLastName)
            is DataInvoiceEvent.OnNamesChanged -> onNamesChanged(event.names)
            is DataInvoiceEvent.OnPostalCodeChanged-> onPostalCodeChanged(event.postalCode)
            is DataInvoiceEvent.OnRfcChanged -> onRfcChanged(event.newRfc)
            is DataInvoiceEvent.OnSecondLastChanged -> onSecondLastNameChanged(event.secondLastName)
            is DataInvoiceEvent.OnTaxRegimenChanged -> {
                // The sheet is closed before the regime is stored; each step is its own atomic
                // update, so collectors may briefly see a closed sheet with the old regime.
                onCloseBottomSheet()
                onTaxRegimeFieldChanged(event.code,event.taxRegimen)
            }
            is DataInvoiceEvent.OnConfirmDataInvoice->saveDataInvoice()
            else -> Unit
        }
    }

    fun onMoreInfoRfcClicked(){
        // Links are not opened here; they are handed to the fragment as events through emitLink.
        emitLink("https://assetspwa.store.example/assets/digital/facturacion/Actualizacion_CFDI_4.pdf")
    }
    fun onTermsClicked(){
        emitLink("https://assetspwa.store.example/ayuda/index.html#/sec/terminos-y-condiciones/informacion")
    }
    fun onPrivacyClicked(){
        emitLink("https://assetspwa.store.example/ayuda/index.html#/sec/terminos-y-condiciones/informacion")
    }

    private fun emitLink(url: String) {
        // emit suspends, so it runs in viewModelScope, and a pending emission is cancelled if the
        // ViewModel is cleared first.
        viewModelScope.launch {
            _openLinkState.emit(DataInvoiceEvent.OpenLink(url))
        }
    }

    /**
     * CFDI uses depend on the regime, so a new regime clears both the options and the chosen use.
     * With the regime chosen, the personal data fields open.
     */
    fun onTaxRegimeFieldChanged(code: String, description: String){
        // update applies the copy atomically, which matters because other coroutines also write
        // this state. The CFDI options are emptied and the chosen CFDI use is nulled together with
        // the new regime, so no stale pair survives.
        _invoiceUiState.update {
            it.copy(
                cfdiDataEnabled = true,
                dataEnabled = true,
                itemsCfdiUse = arrayListOf(),
                selectedTaxRegimen = TaxRegimen(
                    code,
                    description ,
                ),
                selectedCfdiUse = null
            )
        }
        // The regime code is one of the checks in isValid, so the button state has to be
        // recomputed after it changes.
        validateContinueButtonState()
    }

    private fun onCompanyNameChanged(companyName: String){
        // Reads and writes value directly rather than using update; each field setter then
        // revalidates, so the button follows the latest input.
        _invoiceUiState.value = _invoiceUiState.value.copy(
            companyName = companyName
        )
        validateContinueButtonState()
    }

    private fun onSecondLastNameChanged(secondLastName :String){
        _invoiceUiState.value = _invoiceUiState.value.copy(
            secondLastName = secondLastName
        )
        validateContinueButtonState()
    }

    private fun onRfcChanged(newRfc: String){
        // Drops every character that is not a letter or digit, using Unicode rules. For example
        // "abcd-850101 xy1" becomes "abcd850101xy1" here and "ABCD850101XY1" after uppercasing.
        val filteredLast = buildString {
            for (char in newRfc) {
                if (char.isLetterOrDigit()) append(char)
            }
        }
        // Locale.ROOT keeps uppercasing independent of the device language.
        val rfc = filteredLast
            .uppercase(Locale.ROOT)
        // Only a length of exactly 12 gives MORAL; any other length, partial input included, gives
        // FISICA. A 13-character result such as the one above is FISICA. Each edit also clears
        // isRfcError.
        _invoiceUiState.value = _invoiceUiState.value.copy(
            rfc = rfc,
            isRfcError = false,
            typePerson = if (rfc.length == 12) TypePerson.MORAL else TypePerson.FISICA
        )
        validateContinueButtonState()
    }

    private fun onPostalCodeChanged(postalCode:String){
        // Stored as typed; the five-digit format is checked only in isValid through cpRegex.
        _invoiceUiState.value = _invoiceUiState.value.copy(postalCode = postalCode)
        validateContinueButtonState()
    }

    private fun onNamesChanged(names: String){
        _invoiceUiState.value = _invoiceUiState.value.copy(names = names )
        validateContinueButtonState()
    }

    private fun loadTaxElements () {
        viewModelScope.launch {
            // The RFC length picks the cached catalog: 12 uses regimesMoral, 13 uses
            // regimesFisicos, and any other length yields an empty list.
            val len = _invoiceUiState.value.rfc.length
            val lista: List<AllTaxRegimesDto.RegimenesFiscales> = when {
                len == 12 -> _invoiceUiState.value.regimesMoral
                len == 13 -> _invoiceUiState.value.regimesFisicos
                else      -> emptyList()
            }

            // An empty list, from a wrong RFC length or from catalogs not yet loaded, sends an
            // error message and leaves the sheet closed.
            if (lista.isEmpty()) {
                emitError("No hay regímenes fiscales disponibles para este tipo de persona.")
                return@launch
            }
            // Kotlin's toString on a nullable gives the text "null", so a missing codigo or
            // descripcion shows up as that text in the options.
            val listaTransformada = lista.map { fiscales ->
                CatalogOption(
                    code          = fiscales.codigo.toString(),
                    description   = fiscales.descripcion.toString()
                )
            }
            // The sheet is marked visible together with the new options; onOpenBottomSheet then
            // sets the content in a second update.
            _invoiceUiState.update { currentState ->
                currentState.copy(
                    isBottomSheetVisible = true,
                    itemsTaxRegimen =   listaTransformada.toMutableList()
                )
            }
            onOpenBottomSheet(BottomSheetContent.TAX_REGIMEN_CONTENT)
        }
    }

    private fun onEmailChanged(email:String){
        _invoiceUiState.value = _invoiceUiState.value.copy(email = email )
        validateContinueButtonState()
    }

    private fun onFirstLastNameChanged(firsLastName:String){
        _invoiceUiState.value = _invoiceUiState.value.copy(firstLastName = firsLastName )
        validateContinueButtonState()
    }

    /**
     * The two requests run one after another, because collect suspends until the FISICA flow
     * finishes before the MORAL one starts. Both lists are written to state only once, after the
     * loop.
     */
    fun getAllTaxRegimes(){

        viewModelScope.launch {
            setLoading(true)
            var fisicas = arrayListOf<AllTaxRegimesDto.RegimenesFiscales>()
            var morales = arrayListOf<AllTaxRegimesDto.RegimenesFiscales>()
            val tipos = listOf(TypePerson.FISICA, TypePerson.MORAL)
            for (type in tipos) {
                val typePerson = when (type) {
                    TypePerson.FISICA -> "FISICA"
                    else              -> "MORAL"
                }
                // If a flow throws, catch clears loading and shows an alert, and that person
                // type's list stays empty.
                taxRegimensUseCase.invoke(typePerson)
                    .catch { e ->
                        setLoading(false)
                        showErrorAlert("Error al cargar régimen $typePerson: ${e.localizedMessage}")
                    }.collect { resource ->
                        when (resource) {
                            is ResponseAtgDto.Success -> {
                                // setLoading(false) runs on every Success or Error from either
                                // request, not only after the last one.
                                setLoading(false)
                                val dto = resource.data
                                when (dto) {
                                    is AllTaxRegimesDto -> {
                                        if (type == TypePerson.FISICA)
                                            // A null regimenesFiscales becomes an empty list, so
                                            // loadTaxElements later reports no regimes for that
                                            // type.
                                            fisicas = dto.regimenesFiscales ?: arrayListOf()
                                        else
                                            morales = dto.regimenesFiscales ?: arrayListOf()
                                    }
                                    else -> emitError("Respuesta inesperada para $typePerson")
                                }
                            }

                            is ResponseAtgDto.Error -> {
                                setLoading(false)
                                // With no error description in the response, an empty message is
                                // emitted.
                                emitError(resource.errorResponseDto?.status?.errorDescription ?: "")
                            }
                            else -> {}
                        }

                    }

            }
            // Any list left empty by an error or exception still overwrites the earlier cached
            // value.
            _invoiceUiState.update { state ->
                state.copy(
                    regimesFisicos = fisicas,
                    regimesMoral   = morales
                )
            }
        }

    }

    private fun saveDataInvoice () {
        // Runs on Dispatchers.IO. StateFlow updates are thread-safe, so setLoading can be called
        // from here.
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            val request = createEntityTexDataRequest()
            // With no request built, only loading is cleared and nothing is sent.
            if (request != null) sendProcessTaxData(request) else setLoading(false)
        }
    }

    private fun onCloseBottomSheet (){
           // Closing also resets the content to NONE, so reopening always needs an explicit
           // content value.
           _invoiceUiState.update {
                it.copy(
                    isBottomSheetVisible = false,
                    bottomSheetContent = BottomSheetContent.NONE
                )
           }

    }

    private fun onOpenBottomSheet (content: BottomSheetContent){
        _invoiceUiState.update {
            it.copy(
                isBottomSheetVisible = true,
                bottomSheetContent = content
            )
        }
    }

    /**
     * Public, so loading can also be toggled from outside this class.
     */
    fun setLoading (loading: Boolean){
        _invoiceUiState.update {
            it.copy(
                isLoading = loading
            )
        }
    }

    private fun createEntityTexDataRequest () :EntityTaxData?{
        val state = _invoiceUiState.value
        // A request is built only on the PHYSICAL_PERSON tab with processPersonalDataSelected set;
        // in every other case the result is null and saveDataInvoice sends nothing.
        if (state.invoiceTab == InvoiceTab.PHYSICAL_PERSON && state.processPersonalDataSelected) {
            val body = EntityTaxData()
            body.idClient = state.idClient
            body.email = state.email
            body.rfc = state.rfc
            body.regime = state.selectedTaxRegimen?.code
            body.postalCode = state.postalCode
            // FISICA fills the split given names and both surnames; any other type, MORAL
            // included, sends only businessName.
            if (state.typePerson==TypePerson.FISICA) {
                body.firstName = getFirstName(state.names)
                body.secondName = getSecondName(state.names)
                body.paternalName = state.firstLastName
                body.maternalName = state.secondLastName
            }else{
                body.businessName = state.companyName
            }
            return body
        }
        return  null
    }

    private fun getFirstName(name: String): String {
        // Splits on single spaces: "Ana Sofía" gives "Ana", and a single word is returned
        // unchanged.
        val split = name.split(" ")
        return if (split.size > 1) {
            split[0]
        } else {
            name
        }
    }

    private fun getSecondName(name: String): String {
        // Returns only the second token: "Ana Sofía Luz" gives "Sofía", a single word gives "",
        // and "Ana  Sofía" with two spaces gives "" because the token between them is empty.
        val split = name.split(" ")
        return if (split.size > 1) {
            split[1]
        } else {
            ""
        }
    }

    /**
     * Called from the IO coroutine in saveDataInvoice, and suspends until the submit flow
     * completes.
     */
    private suspend fun sendProcessTaxData (request: EntityTaxData) {
        createInvoiceProcessTaxDataUseCase.invoke(request)
            .catch {
                setLoading(false)
                showErrorAlert("Error al procesar los datos fiscal. ")
            }
            .collect { result ->
                when (result) {
                    is ApigeeResponse.Success -> {
                        setLoading(false)
                        // Success with null data counts as an unexpected reply and does not
                        // navigate.
                        if (result.data != null) {
                            continueGoToConfirmation()
                        } else {
                            emitError("Respuesta inesperada del servidor")
                        }
                    }

                    is ApigeeResponse.Error -> {
                        setLoading(false)
                        val faultstring = result.errorResponseDto?.fault?.faultstring
                        // A fault string of exactly "Bad Request" is shown as a
                        // profile-already-exists message; any other error shows the whole error
                        // DTO as text.
                        if (faultstring == "Bad Request") {
                                emitError("Este perfil de facturación ya existe.")
                            } else {
                                emitError(result.errorResponseDto.toString())
                            }
                    }



                }
            }
    }

    private fun continueGoToConfirmation() {
        // Everything is read from one state snapshot.
        val state= _invoiceUiState.value

        val invoiceModel = NewInvoiceModel()
        invoiceModel.invoiceCode=_invoiceUiState.value.invoiceCode
        // Names and company name are trimmed, but email is passed through unchanged.
        invoiceModel.name = state.names
            .trim()

        invoiceModel.pathernalLastName = state.firstLastName
           .trim()

        invoiceModel.mathernalLastName = state.secondLastName
            .trim()

        invoiceModel.companyName = state.companyName
            .trim()

        invoiceModel.email = state.email
        // A missing regime or CFDI use becomes the text "null" through nullable toString, while
        // the descriptions fall back to "".
        invoiceModel.regFiscal = state.selectedTaxRegimen?.code.toString()
        invoiceModel.cfdi = state.selectedCfdiUse?.clave.toString()
        invoiceModel.amount = _invoiceUiState.value.amount.text
        invoiceModel.regFiscalDescription =
            _invoiceUiState.value.selectedTaxRegimen?.description ?: ""
        invoiceModel.cfdiDescription = _invoiceUiState.value.selectedCfdiUse?.description ?: ""
        // Turns the person type into the label stored in the model; any other value gives "".
        val personType = when (state.typePerson) {
            TypePerson.FISICA -> "Fisica"
            TypePerson.MORAL -> "Moral"
            else -> ""
        }
        setupPhysicalPerson(invoiceModel, state, personType)
        // The model is stored as Serializable under "invoice_data_model", and "invoice_key" holds
        // that key name for the receiving screen.
        val bundle = Bundle().apply {
            putSerializable("invoice_data_model", invoiceModel)
            putString("invoice_key", "invoice_data_model")
        }
        requestGoTo(
            bundle, "confirmation_invoice"
            , ""
        )
    }

    private fun setupPhysicalPerson(model: NewInvoiceModel, state: InvoiceUiState, personType: String) {
        // Surrounding spaces and hyphens are removed before splitRFC, whose three parts go into
        // rfc1, rfc2 and rfc3.
        val rfcParts = splitRFC(
            state.rfc
                .trim()
                .replace("-", "")
        )
        model.rfc1 = rfcParts.first
        model.rfc2 = rfcParts.second
        model.rfc3 = rfcParts.third
        // Runs for every person type, not only physical persons, so person type and postal code
        // are always set.
        model.personType = personType
        model.postalCode = state.postalCode
    }

    private fun validateContinueButtonState () {
        // Recomputes the flag from the whole current state, so any field can turn the button on or
        // off.
        _invoiceUiState.value = _invoiceUiState.value.copy(
            btnContinueEnabled = isValid()
        )
    }

    private fun isValid(): Boolean {
        return (
                !_invoiceUiState.value.selectedTaxRegimen?.code.isNullOrBlank()
                && _invoiceUiState.value.email.isNotBlank()
                && _invoiceUiState.value.email.matches(emailRegex)
                && (
                    if (_invoiceUiState.value.typePerson == TypePerson.FISICA)
                        _invoiceUiState.value.names.isNotBlank() &&
                                _invoiceUiState.value.firstLastName.isNotBlank()
                    else
                        _invoiceUiState.value.companyName.isNotBlank()
                )
                && (
                    if (_invoiceUiState.value.invoiceTab == InvoiceTab.PHYSICAL_PERSON)
                        _invoiceUiState.value.postalCode.isNotBlank() &&
                                _invoiceUiState.value.postalCode.matches(cpRegex)
                    else
                        true
                )
                )
    }

    /**
     * Suspends until subscribers take the message; with none subscribed it is dropped.
     */
    suspend fun emitError (message: String) {
        _errorEventForFragment.emit(MessageState.Error(message))
    }

    fun resetState() {
        // Restores all defaults, the cached regime lists included, so getAllTaxRegimes must run
        // again before loadTaxElements can find options.
        _invoiceUiState.value = InvoiceUiState()
    }


}
