/*
 * Runs an invoice-request form. Every field and flag of the form lives in one InvoiceUiState flow,
 * UI events become changes to that state, and remote use cases are called for ticket checks, RFC
 * lookup, tax-regime and CFDI-use catalogs, and invoice creation. A normal run goes like this:
 * searchTicket validates the ticket code and amount, and on success the results sheet opens and
 * both regime catalogs load. An RFC search then fills in client data, and picking a regime and a
 * CFDI use lets isValid enable the continue button. On confirmation, createInvoice builds a
 * NewInvoiceModel shaped by the active tab and posts it. One-shot messages and links leave through
 * two SharedFlows and navigation goes through requestGoTo; several handlers read state that the
 * call just before them wrote, so call order inside onEvent matters.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mitedor.apigeeshoppings.dto.getInvoice.GetInvoicesDTO
import com.zaltavan.core.remoteconfig.domain.RemoteConfigRepository
import java.math.BigDecimal
import java.math.RoundingMode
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
import mx.com.zaltavan.atgadapterclient.dto.invoice.InvoiceResponseDto
import mx.com.zaltavan.atgadapterclient.dto.invoice.SearchTicketInvoiceDto
import mx.com.zaltavan.atgadapterclient.dto.invoice.ValidUsoCfdiDto
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchTicketParams
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.viewModel.BaseViewModel
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.common.firebase.CountriesCatalogElement
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.mapper.toDomain
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.ClientDataInvoice
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.InvoicePaymentType
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.CreateInvoiceMkpUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.CreateInvoiceProcessTaxDataUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.CreateInvoiceUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.GetAllTaxRegimensUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.GetValidUsoCfdiUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.SearchRfcUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases.SearchTicketUseCase
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.model.EntityTaxData
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.BottomSheetContent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.CatalogOption
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.CfdiUse
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.CountryModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceTab
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceUiState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.MessageState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.PaymentTypeSelected
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TaxRegimen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypePerson
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeProcess
import timber.log.Timber

/**
 * Screen ViewModel built on BaseViewModel. Remote config supplies the country and payment-type
 * catalogs as JSON strings. Each use case returns a Flow that is collected inside viewModelScope,
 * or on the IO dispatcher when an invoice is created.
 */
@StabilityInferred(parameters = 0)
class GenerateInvoiceV2ViewModel(

    private val remoteConfig: RemoteConfigRepository,
    internal val searchRfcUseCase: SearchRfcUseCase,
    private val taxRegimensUseCase: GetAllTaxRegimensUseCase,
    private val validUsoCfdiUseCase: GetValidUsoCfdiUseCase,
    private val searchTicketUseCase: SearchTicketUseCase,
    private val createInvoiceUseCase: CreateInvoiceUseCase,
    private val createInvoiceMkpUseCase: CreateInvoiceMkpUseCase,
    private val createInvoiceProcessTaxDataUseCase: CreateInvoiceProcessTaxDataUseCase,


    ) : BaseViewModel() {

    /**
     * A postal code must be exactly five digits, so "01234" passes while "1234" and "012345" fail;
     * isValid checks it only on the physical-person and property-ownership tabs.
     */
    private val cpRegex = "^\\d{5}\$".toRegex()
    private val emailRegex = "^[\\w.-]+@[\\w.-]+\\.[a-zA-Z]{2,}\$".toRegex()
    /**
     * Matches three or four characters from A–Z, Ñ or &, then six digits, then an optional block
     * of three uppercase letters or digits. The RFC checks inside this class go through
     * validateRfc, which tests only length.
     */
    val regexRfc = "^[A-ZÑ&]{3,4}\\d{6}(?:[A-Z\\d]{3})?\$".toRegex()

    /**
     * Holds the whole form. Some writers use update{}, which retries a compare-and-set. Many
     * others assign value = value.copy(...), a plain read-then-write, so all writers depend on
     * running one after another.
     */
    internal val _invoiceUiState = MutableStateFlow(InvoiceUiState())
    val invoiceUiState: StateFlow<InvoiceUiState> = _invoiceUiState

    /**
     * Has no replay or buffer: emit suspends until every current collector has taken the event,
     * and an event emitted while nobody collects is dropped.
     */
    private val _openLinkState = MutableSharedFlow<GenerateInvoiceEvent>()
    val openLinkState = _openLinkState.asSharedFlow()


    /**
     * Carries MessageState.Error, Warning and Success from the emit helpers below, under the same
     * no-replay delivery rule as the link flow.
     */
    private val _errorEventForFragment = MutableSharedFlow<MessageState>()
    val errorEventForFragment: SharedFlow<MessageState> = _errorEventForFragment.asSharedFlow()

    /**
     * Single entry point for UI events. Each branch mutates state and, where buttons depend on the
     * change, recomputes them right after. Event types with no branch fall into the empty else and
     * do nothing.
     */
    fun onEvent(event: GenerateInvoiceEvent) {
        when (event) {
            is GenerateInvoiceEvent.TabChanged -> onTabChanged(event.tab)
            is GenerateInvoiceEvent.OnCodeChanged -> {
                // After a code or typed-amount change, validateInputs recomputes the ticket-search
                // button from the values just written, so it must run second.
                onCodeChanged(event.newCode)
                validateInputs()
            }

            is GenerateInvoiceEvent.OnPriceChanged -> {
                onPriceChanged(event.newPrice)
                validateInputs()
            }

            is GenerateInvoiceEvent.PreloadInvoiceData -> {
                // A preload goes through onAmountChanged and not onPriceChanged because
                // onAmountChanged honors a decimal point. For "150.5" it stores "$150.50", while
                // onPriceChanged would treat every digit as cents and give "$15.05".
                onCodeChanged(event.invoiceCode)
                onAmountChanged(event.amount)
                validateInputs()
            }

            is GenerateInvoiceEvent.SearchTicketInvoice -> {
                searchTicket(event.invoiceCode, event.amount)
            }

            is GenerateInvoiceEvent.OnOpenBottomSheet -> {
                onOpenBottomSheet(event.content)
            }

            is GenerateInvoiceEvent.OnOpenBottomSheetConfirm -> {
                // Only the physical-person tab compares the entered data with the RFC-lookup
                // record first. validateDataInvoice stores processPersonalData and then runs this
                // lambda, so the confirm sheet opens with that flag already set.
                if (_invoiceUiState.value.invoiceTab == InvoiceTab.PHYSICAL_PERSON) {
                    validateDataInvoice {
                        onOpenBottomSheet(BottomSheetContent.CONFIRM_CONTENT)
                    }
                } else {
                    onOpenBottomSheet(BottomSheetContent.CONFIRM_CONTENT)
                }
            }

            is GenerateInvoiceEvent.OnCloseBottomSheet -> {
                onCloseBottomSheet()
            }

            is GenerateInvoiceEvent.OnRfcChanged -> {
                onRfcChanged(event.newRfc)

            }

            is GenerateInvoiceEvent.SearchRfcInvoice -> {
                onSearchRfcClicked(event.rfc)
            }

            is GenerateInvoiceEvent.SetDataRfcInvoice -> {
                // findRegimen must run before the next two calls because it may switch typePerson
                // to match the catalog that holds the regime. getValidUseCfdi and
                // setDataRfcInvoice both read typePerson afterwards. With a null regime, nothing
                // is found and an empty regime code is sent.
                onCloseBottomSheet()
                findRegimen(event.data?.regime)
                getValidUseCfdi(_invoiceUiState.value.typePerson, event.data?.regime.orEmpty())
                setDataRfcInvoice(event.data)

            }

            is GenerateInvoiceEvent.OnTypePersonChanged -> {
                // The elvis return leaves onEvent entirely when no person type is supplied, so
                // state is untouched.
                onTypePersonChanged(event.typePerson ?: return)
            }

            is GenerateInvoiceEvent.LoadTaxRegimen -> {
                // Lists the regimes cached by getAllTaxRegimes and makes no network call.
                loadTaxElements(invoiceUiState.value.typePerson)
            }

            is GenerateInvoiceEvent.OnTaxRegimenChanged -> {
                // onTaxRegimeFieldChanged writes selectedTaxRegimen before getValidUseCfdi reads
                // its code, so swapping these two lines would query CFDI uses for the previous
                // regime.
                onCloseBottomSheet()
                onTaxRegimeFieldChanged(event.code, event.taxRegimen)
                getValidUseCfdi(
                    _invoiceUiState.value.typePerson,
                    _invoiceUiState.value.selectedTaxRegimen?.code.orEmpty()
                )
            }

            is GenerateInvoiceEvent.LoadCfdiUse -> {
                // Builds the sheet from validUsoCfdi, which is filled only after getValidUseCfdi
                // has succeeded for the current regime.
                loadCfdiElements()
            }

            is GenerateInvoiceEvent.OnCfdiUseChanged -> {
                // Every selection event closes the open sheet before storing the choice.
                onCloseBottomSheet()
                onCfdiUseFieldChanged(event.clave, event.description)
            }

            is GenerateInvoiceEvent.OnTaxIdChanged -> {
                onTaxIdChanged(event.registry)
            }

            is GenerateInvoiceEvent.OnNamesChanged -> onNamesChanged(
                event.names
            )

            is GenerateInvoiceEvent.OnFirstLastNameChanged -> onFirstLastNameChanged(
                event.firsLastName
            )

            is GenerateInvoiceEvent.OnSecondLastChanged -> onSecondLastNameChanged(
                event.secondLastName
            )

            is GenerateInvoiceEvent.OnCompanyNameChanged -> onCompanyNameChanged(
                event.companyName
            )

            is GenerateInvoiceEvent.OnPostalCodeChanged -> onPostalCodeChanged(
                event.postalCode
            )

            is GenerateInvoiceEvent.OnCountryChanged -> {
                // Closes the country sheet and stores the picked country, which revalidates the
                // continue button.
                onCloseBottomSheet()
                onCountryChanged(event.countryCode, event.country)
            }

            is GenerateInvoiceEvent.OnEmailChanged -> onEmailChanged(
                event.email
            )

            is GenerateInvoiceEvent.OnConfirmDataInvoice -> {
                // The confirm sheet closes first; generateInvoice then reads the state as it is at
                // that moment.
                onCloseBottomSheet()
                generateInvoice()
            }

            is GenerateInvoiceEvent.LoadPaymentType -> loadPaymentMethods()
            is GenerateInvoiceEvent.OnPaymentTypeChanged -> {
                // Closes the payment sheet and stores the choice. isValid requires a payment type
                // for marketplace invoices on the foreign and property-ownership tabs.
                onCloseBottomSheet()
                onPaymentTypeChanged(event.paymentTypeCode, event.paymentType)
            }

            is GenerateInvoiceEvent.OnTypeProcessDataInfo -> {
                // Forwards the personal-data-processing checkbox to state.
                onTypeProcessPersonalData(event.processDataEnabled)
            }

            else -> {}
        }
    }

    /**
     * Stores the checkbox value only. The continue button is not recomputed here because isValid
     * does not read this flag.
     */
    private fun onTypeProcessPersonalData(processDataEnabled: Boolean) {
        _invoiceUiState.update {
            it.copy(
                processPersonalDataSelected = processDataEnabled
            )
        }
    }

    /**
     * Strips thousands commas and dollar signs from the amount before sending, so "$1,234.50" goes
     * out as "1234.50". Loading is switched on first and switched off on a thrown failure or on
     * each emitted response.
     */
    private fun searchTicket(codeTicket: String, amountTicket: String) {
        viewModelScope.launch {
            setLoading(true)
            val searchParams = SearchTicketParams().apply {
                billingCode = codeTicket
                amount = amountTicket.replace(",", "").replace("$", "")
            }
            // A success is passed to handleSearchTicketSuccess. An error response surfaces its
            // status description, or an empty message when that description is absent.
            searchTicketUseCase.invoke(searchParams)
                .catch {
                    setLoading(false)
                    emitError(it.message.orEmpty())
                }
                .collect { response ->
                    setLoading(false)
                    when (response) {
                        is ResponseAtgDto.Success -> handleSearchTicketSuccess(response.data)
                        is ResponseAtgDto.Error -> emitError(
                            response.errorResponseDto?.status?.errorDescription ?: ""
                        )
                    }
                }
        }
    }

    /**
     * Hiding the sheet also resets its content to NONE, so a later open always sets fresh content.
     */
    private fun onCloseBottomSheet() {
        _invoiceUiState.update {
            it.copy(
                isBottomSheetVisible = false, bottomSheetContent = BottomSheetContent.NONE
            )
        }
    }

    /**
     * Shows the sheet with the given content. It is internal so other parts of the module can open
     * sheets directly.
     */
    internal fun onOpenBottomSheet(content: BottomSheetContent) {
        _invoiceUiState.update {
            it.copy(
                isBottomSheetVisible = true, bottomSheetContent = content
            )
        }
    }

    /**
     * The code string is parsed to Int for PaymentTypeSelected. Its id and name are later joined
     * as "id-name" for marketplace invoices.
     */
    private fun onPaymentTypeChanged(code: String, type: String) {
        _invoiceUiState.update {
            it.copy(
                selectedPaymentType = PaymentTypeSelected(code.toInt(), type)
            )
        }
        validateContinueButtonState()
    }

    /**
     * Changing the person type wipes the regime, the CFDI use and every name, postal-code and
     * email field, because isValid checks names for FISICA and companyName otherwise. It also
     * enables the tax-data section.
     */
    private fun onTypePersonChanged(person: TypePerson) {
        _invoiceUiState.update {
            it.copy(
                taxDataEnabled = true,
                typePerson = person,
                selectedTaxRegimen = null,
                selectedCfdiUse = null,
                names = "",
                firstLastName = "",
                secondLastName = "",
                companyName = "",
                postalCode = "",
                email = ""
            )
        }
        // If either catalog is still empty, both are fetched again by getAllTaxRegimes.
        if (_invoiceUiState.value.regimesFisicos.isEmpty() || _invoiceUiState.value.regimesMoral.isEmpty()) {
            getAllTaxRegimes()
        }
        validateContinueButtonState()
    }

    /**
     * Copies the RFC-lookup record into the form, branching on the typePerson already set by
     * findRegimen or onSearchRfcClicked. With a null record, every text field becomes empty.
     */
    private fun setDataRfcInvoice(invoice: ClientDataInvoice?) {
        when (_invoiceUiState.value.typePerson) {
            TypePerson.FISICA -> {
                val id = invoice?.idClient

                val firstName = invoice?.firstName.orEmpty()
                val secondName = invoice?.secondName.orEmpty()
                // With firstName "A" and a null secondName this yields "A " with a trailing space.
                // validateConfirmData trims both sides, so the untouched value still counts as
                // matching.
                val names = "$firstName $secondName"

                val paternalName = invoice?.paternalName.orEmpty()
                val maternaName = invoice?.maternalName.orEmpty()

                val postalCode = invoice?.postalCode

                val email = invoice?.email.orEmpty()

                // Only the FISICA branch clears selectedCfdiUse; the MORAL branch leaves any
                // chosen CFDI use in place.
                _invoiceUiState.update {
                    it.copy(
                        selectedCfdiUse = null,
                        idClient = id,
                        names = names,
                        firstLastName = paternalName,
                        secondLastName = maternaName,
                        email = email,
                        postalCode = postalCode.orEmpty(),
                        clientDataInvoiceSelected = invoice
                    )
                }
            }

            TypePerson.MORAL -> {
                val companyName = invoice?.businessName.orEmpty()
                val postalCode = invoice?.postalCode
                val email = invoice?.email.orEmpty()

                _invoiceUiState.update {
                    it.copy(
                        companyName = companyName,
                        postalCode = postalCode.orEmpty(),
                        email = email,
                        clientDataInvoiceSelected = invoice
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Sets the isLoading flag through an atomic update. The network helpers call it around each
     * request.
     */
    internal fun setLoading(loading: Boolean) {
        _invoiceUiState.update { it.copy(isLoading = loading) }
    }

    /**
     * Compares the current form with the RFC-lookup record and stores INFO when they match or
     * WARNING when any field differs. next runs exactly once in every path, after the flag is
     * written. Without a lookup record the result is INFO.
     */
    private fun validateConfirmData(invoice: ClientDataInvoice?, next: () -> Unit) {
        val currentState = _invoiceUiState.value

        if (invoice == null) {
            _invoiceUiState.update {
                it.copy(
                    processPersonalData = TypeProcess.INFO
                )
            }
            next()
            return
        }
        // Matching is done on the enum name, so a null typePerson reaches the else branch and
        // yields INFO.
        val invalidDataMessage: TypeProcess = when (currentState.typePerson?.name) {
            TypePerson.FISICA.name -> {
                val fullNameValid =
                    "${invoice.firstName.orEmpty()} ${invoice.secondName.orEmpty()}".trim() == currentState.names.trim()
                val paternalValid =
                    invoice.paternalName.orEmpty().trim() == currentState.firstLastName.trim()
                val maternalValid =
                    invoice.maternalName.orEmpty().trim() == currentState.secondLastName.trim()
                val postalValid =
                    invoice.postalCode.orEmpty().trim() == currentState.postalCode.trim()
                val emailValid = invoice.email.orEmpty().trim() == currentState.email.trim()
                // The regime codes are compared untrimmed. When the record has no regime and none
                // is selected, both sides are empty and they match.
                val reghomoValid = invoice.regime.orEmpty() == currentState.selectedTaxRegimen?.code.orEmpty()

                when {
                    fullNameValid && paternalValid && maternalValid && postalValid && emailValid &&
                            reghomoValid -> TypeProcess.INFO

                    else -> TypeProcess.WARNING
                }
            }

            TypePerson.MORAL.name -> {
                val businessValid = invoice.businessName.orEmpty().trim() == currentState.companyName.trim()
                val postalValid = invoice.postalCode.orEmpty().trim() == currentState.postalCode.trim()
                val emailValid = invoice.email.orEmpty().trim() == currentState.email.trim()
                val reghomoValid = invoice.regime.orEmpty() == currentState.selectedTaxRegimen?.code.orEmpty()

                when {
                    businessValid && postalValid && emailValid &&
                            reghomoValid -> TypeProcess.INFO

                    else -> TypeProcess.WARNING
                }
            }

            else -> TypeProcess.INFO
        }
        _invoiceUiState.update {
            it.copy(
                processPersonalData = invalidDataMessage
            )
        }
        next()
    }

    /**
     * Reads a JSON array from the "invoiceCountries" remote-config key and maps it to catalog
     * options. Any parse exception is logged, and itemsCountry then keeps its previous value.
     */
    fun loadInvoiceCountries() {
        val countriesList = remoteConfig.getString("invoiceCountries")
        val gson = Gson()

        try {
            val founderListType = object : TypeToken<ArrayList<CountriesCatalogElement?>>() {}.type
            val countries =
                gson.fromJson<ArrayList<CountriesCatalogElement?>>(
                    countriesList, founderListType
                )
            // The error is emitted in its own coroutine, but execution continues and an empty list
            // is still stored.
            if (countries.isEmpty()) {
                viewModelScope.launch {
                    emitError("No hay paises disponibles para este tipo de persona")
                }
            }
            // A null element or field becomes the text "null" through Kotlin's toString on a
            // nullable value.
            val newList = countries.map { CatalogOption(it?.id.toString(), it?.name.toString()) }

            _invoiceUiState.update {
                it.copy(
                    itemsCountry = newList.toMutableList()
                )
            }

        } catch (e: Exception) {
            Timber.e(e, "invoiceCountries")
        }
    }

    /**
     * Stores the picked CFDI use and recomputes the continue button, because isValid requires a
     * non-blank clave.
     */
    fun onCfdiUseFieldChanged(clave: String, description: String) {
        _invoiceUiState.update {
            it.copy(
                selectedCfdiUse = CfdiUse(clave, description)
            )
        }
        validateContinueButtonState()
    }

    /**
     * Stores the picked country. setupForeignPerson later sends its countryId.
     */
    fun onCountryChanged(countryCode: String, country: String) {
        _invoiceUiState.update { it.copy(selectedCountry = CountryModel(countryCode, country)) }
        validateContinueButtonState()
    }

    /**
     * Switching tabs loads countries for the foreign tab. For the physical tab it seeds selections
     * with empty codes; the reset below then nulls the CFDI use, but the empty-coded regime stays,
     * and isValid treats that regime as missing.
     */
    fun onTabChanged(tab: InvoiceTab) {
        if (tab == InvoiceTab.FOREIGN_PERSON) {
            loadInvoiceCountries()
        }
        if (tab == InvoiceTab.PHYSICAL_PERSON) {
            _invoiceUiState.value = _invoiceUiState.value.copy(
                selectedTaxRegimen = TaxRegimen("", ""),
                selectedCfdiUse = CfdiUse("", "")
            )

        }

        // Clears every ticket, RFC and tax-data field tied to the previous tab, so a new tab
        // starts from an unvalidated ticket and disabled sections.
        _invoiceUiState.update {
            it.copy(
                invoiceCodeFormat = false,
                invoiceCode = "",
                amount = TextFieldValue(""),
                isInvoiceCodeError = false,
                isAmountError = false,
                isTicketValid = false,
                rfc = "",
                validRfc = false,
                btnSearchRfcEnabled = false,
                isRfcError = false,
                taxDataEnabled = false,
                cfdiDataEnabled = false,
                selectedCfdiUse = null,
                names = "",
                firstLastName = "",
                secondLastName = "",
                companyName = "",
                postalCode = "",
                email = "",
            )
        }

        // The tab is written after the reset, and both buttons are then recomputed against the new
        // tab's rules.
        _invoiceUiState.value = _invoiceUiState.value.copy(invoiceTab = tab)
        validateInputs()
        validateContinueButtonState()
    }

    /**
     * A new regime enables the CFDI section and drops the CFDI item list and selection, because
     * valid uses are fetched per regime. onEvent calls getValidUseCfdi right after this.
     */
    fun onTaxRegimeFieldChanged(code: String, description: String) {
        _invoiceUiState.update {
            it.copy(
                cfdiDataEnabled = true,
                itemsCfdiUse = arrayListOf(),
                selectedTaxRegimen = TaxRegimen(code, description),
                selectedCfdiUse = null
            )
        }
        validateContinueButtonState()
    }

    /**
     * Accepts the untyped payload only if it is a SearchTicketInvoiceDto whose billing code and
     * amount are both valid. The foreign and property-ownership tabs are flagged as international.
     */
    internal fun handleSearchTicketSuccess(data: Any?) {
        val response = data as? SearchTicketInvoiceDto
        if (response != null && response.validBillingCode && response.validAmount) {
            val currentState = _invoiceUiState.value
            val isInternationalTab =
                currentState.invoiceTab == InvoiceTab.FOREIGN_PERSON || currentState.invoiceTab == InvoiceTab.PROPERTY_OWNERSHIP
            // Opens the results sheet, marks the ticket valid, clears earlier regime, CFDI and
            // client selections, empties badRequest, and then refreshes both regime catalogs.
            viewModelScope.launch {
                onOpenBottomSheet(BottomSheetContent.RESULTS_DATA_CONTENT)

                _invoiceUiState.update {
                    it.copy(
                        isLoading = false,
                        isInternationalTab = isInternationalTab,
                        isTicketValid = true, validBillingCode = true, validAmount = true, dataEnabled = true,
                        selectedTaxRegimen = null,
                        selectedCfdiUse = null,
                        clientDataInvoiceSelected = null,

                        )
                }
                _invoiceUiState.value = _invoiceUiState.value.copy(badRequest = "")
                getAllTaxRegimes()
            }
        } else {
            // Reached for a null payload, a payload of another type, or either validity flag being
            // false. The ticket is marked invalid and a fixed message is emitted.
            viewModelScope.launch {
                _invoiceUiState.update { it.copy(isTicketValid = false) }
                emitError("Ticket o monto inválido")
            }
        }
    }

    /**
     * The emit helpers suspend, so callers outside a coroutine wrap them in viewModelScope.launch.
     */
    internal suspend fun emitError(message: String) {
        _errorEventForFragment.emit(MessageState.Error(message))
    }

    internal suspend fun emitWarning(message: String) {
        _errorEventForFragment.emit(MessageState.Warning(message))
    }

    internal suspend fun emitSuccessAlert(message: String) {
        _errorEventForFragment.emit(MessageState.Success(message))
    }

    /**
     * Clears any previous lookup response, keeps only letters and digits, and uppercases.
     * "abc-123456-xyz" becomes "ABC123456XYZ", 12 characters, so it is treated as MORAL and
     * searched as "ABC-123456-XYZ".
     */
    private fun onSearchRfcClicked(rfc: String) {
        _invoiceUiState.value = _invoiceUiState.value.copy(
            searchRfcResponse = null
        )
        val rfClean = rfc.filter { it.isLetterOrDigit() }.uppercase()

        // Any length other than 12 or 13 ends here with no message, after only searchRfcResponse
        // has been cleared.
        if (rfClean.length == 12 || rfClean.length == 13) {
            val formatted = formatRfc(rfClean)

            // validRfc comes from the formatted text, and validateRfc strips the hyphens again, so
            // inside this branch it is true. Thirteen characters select FISICA.
            _invoiceUiState.value = _invoiceUiState.value.copy(
                rfc = formatted,
                validRfc = validateRfc(formatted),
                typePerson = if (rfClean.length == 12) TypePerson.MORAL else TypePerson.FISICA,
                clientDataInvoiceSelected = null
            )

            if (rfClean.length == 12) {
                handleMoralPersonRfc()
                searchRfc(formatted)
            } else {
                searchRfc(formatted)
            }
        }
    }

    /**
     * Before searching a 12-character RFC, enables the tax-data section and drops any earlier
     * regime and CFDI choice.
     */
    private fun handleMoralPersonRfc() {
        _invoiceUiState.value = _invoiceUiState.value.copy(
            taxDataEnabled = true,
            selectedTaxRegimen = null,
            selectedCfdiUse = null
        )
    }

    /**
     * Queries the RFC with an empty second argument and turns loading off on failure or on each
     * response. A success stores the raw payload, plus a domain model when the payload is a
     * GetInvoicesDTO, otherwise null.
     */
    private fun searchRfc(rfc: String) {
        viewModelScope.launch {
            searchRfcUseCase
                .invoke(rfc, "")
                .catch {
                    setLoading(false)
                    emitError(it.message.orEmpty())
                }
                .collect { response ->
                    setLoading(false)
                    when (response) {
                        is ApigeeResponse.Success -> _invoiceUiState.update {
                            it.copy(searchRfcResponse = response.data, dataInvoice = (response.data as? GetInvoicesDTO)?.toDomain())
                        }

                        is ApigeeResponse.Error -> emitError(
                            response.errorResponseDto?.fault?.faultstring ?: ""
                        )
                    }
                }
        }
    }

    /**
     * Public wrapper that checks the current form against the stored lookup record before running
     * onComplete.
     */
    fun validateDataInvoice(onComplete: () -> Unit) {
        val result = _invoiceUiState.value
        validateConfirmData(result.clientDataInvoiceSelected, onComplete)
    }


    /**
     * Fetches FISICA and then MORAL regimes in one coroutine. Each collect suspends until its flow
     * completes, so the requests run one after the other. A thrown failure is only logged and an
     * error response is emitted; either way, that type's list stays empty.
     */
    fun getAllTaxRegimes() {
        viewModelScope.launch {
            setLoading(true)

            var regimenesFiscalesFisicos: List<AllTaxRegimesDto.RegimenesFiscales> = arrayListOf()
            var regimenesFiscalesMorales: List<AllTaxRegimesDto.RegimenesFiscales> = arrayListOf()

            for (tipoPersona in listOf(TypePerson.FISICA, TypePerson.MORAL)) {
                // Maps the enum to the literal parameter the regime use case receives.
                val personaParam = if (tipoPersona == TypePerson.FISICA) "FISICA" else "MORAL"

                taxRegimensUseCase.invoke(personaParam)
                    .catch {
                        setLoading(false)
                        Timber.e(it, personaParam)
                    }
                    .collect { response ->
                        setLoading(false)
                        when (response) {
                            is ResponseAtgDto.Success -> {
                                val regimenes =
                                    (response.data as? AllTaxRegimesDto)?.regimenesFiscales.orEmpty()
                                if (tipoPersona == TypePerson.FISICA) {
                                    regimenesFiscalesFisicos = regimenes
                                } else {
                                    regimenesFiscalesMorales = regimenes
                                }
                            }

                            is ResponseAtgDto.Error -> emitError(
                                response.errorResponseDto?.status?.errorDescription ?: ""
                            )
                        }
                    }
            }

            // Both lists are written in one update, so loadTaxElements, findRegimen and getRegimen
            // never see one refreshed list next to a stale one.
            _invoiceUiState.update {
                it.copy(
                    regimesFisicos = regimenesFiscalesFisicos,
                    regimesMoral = regimenesFiscalesMorales
                )
            }
        }
    }


    // Formats a 12 (moral) or 13 (fisica) character RFC as XXX-000000-XXX
    private fun formatRfc(rfc: String): String {
        // Cleans again so that already-hyphenated input is safe. "ABCD010203XY1" has 13 characters
        // and becomes "ABCD-010203-XY1"; other lengths come back cleaned but without hyphens.
        val clean = rfc.filter { it.isLetterOrDigit() }.uppercase()
        return when (clean.length) {
            12 -> {
                val part1 = clean.take(3)
                val part2 = clean.substring(3, 9)
                val part3 = clean.takeLast(3)
                "$part1-$part2-$part3"
            }

            13 -> {
                val part1 = clean.take(4)
                val part2 = clean.substring(4, 10)
                val part3 = clean.takeLast(3)
                "$part1-$part2-$part3"
            }

            else -> clean
        }

    }

    /**
     * Used for preloaded amounts. Input with a dot is rounded half-up to cents, so "$1,234.5"
     * becomes "$1,234.50". Input without a dot is read as cents, so "12345" becomes "$123.45".
     * Unparseable input leaves the amount unchanged.
     */
    private fun onAmountChanged(raw: String) {
        val normalized = raw.replace("$", "").replace(",", "").trim()
        val result = when {
            normalized.contains('.') -> {
                normalized.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)
            }
            else -> {
                val digitsOnly = normalized.filter { it.isDigit() }
                digitsOnly.toBigDecimalOrNull()
                    ?.movePointLeft(2)
                    ?.setScale(2, RoundingMode.HALF_UP)
            }
        }
        result?.let {
            // Fixes two decimals before formatAsCurrency adds thousands separators. The caret is
            // then placed at the end of the new text.
            val formatted = String.format("%.2f", it)
            val formattedWithCommas = formatAsCurrency(formatted)
            val amountWithCurrency = "$$formattedWithCommas"
            _invoiceUiState.value =
                _invoiceUiState.value.copy(
                    amount = TextFieldValue(
                        text = amountWithCurrency, selection = TextRange(amountWithCurrency.length)
                    )
                )
        }
    }

    /**
     * The MKP prefix is detected on letters and digits only and sets invoiceCodeFormat, which
     * raises the cap from 20 to 25. The stored code is the raw input cut to that cap and
     * uppercased.
     */
    private fun onCodeChanged(code: String) {
        val cleaned = code.filter { it.isLetterOrDigit() }
        val hasMkpPrefix = cleaned.startsWith("MKP", ignoreCase = true)
        val sanitized = hasMkpPrefix
        val maxLength = if (sanitized) 25 else 20
        val filteredInvoiceCode = code.take(maxLength).uppercase()
        _invoiceUiState.value = _invoiceUiState.value.copy(
            invoiceCodeFormat = hasMkpPrefix, invoiceCode = filteredInvoiceCode,
        )
    }

    /**
     * Re-reads every keystroke as cents. With "$12.34" on screen, typing 5 gives digits "12345"
     * and so "$123.45". When no digits remain, the conversion is null and the previous amount is
     * kept.
     */
    private fun onPriceChanged(value: TextFieldValue) {
        val digitsOnly = value.text.filter { it.isDigit() }
        // For "1234": setScale(2) gives 1234.00, and movePointLeft(2) gives 12.3400, which
        // formatAsCurrency prints as "12.34".
        val decimal = digitsOnly.toBigDecimalOrNull()?.setScale(2)?.movePointLeft(2)
        decimal?.let {
            val plainText = it.toPlainString()
            val formattedWithCommas = formatAsCurrency(plainText)
            val amountWithCurrency = "$$formattedWithCommas"
            _invoiceUiState.value = _invoiceUiState.value.copy(
                amount = TextFieldValue(
                    text = amountWithCurrency, selection = TextRange(amountWithCurrency.length)
                )
            )
        }
    }

    /**
     * Keeps at most 13 uppercase letters or digits. Editing resets validRfc until the next search,
     * and the search button turns on at 12 or 13 characters.
     */
    private fun onRfcChanged(rfc: String) {
        val sanitized = rfc.filter { it.isLetterOrDigit() }.uppercase().take(13)
        _invoiceUiState.value = _invoiceUiState.value.copy(
            rfc = sanitized,
            validRfc = false,
            btnSearchRfcEnabled = validateRfc(sanitized)
        )
    }

    /**
     * Strips everything but letters and digits from the foreign tax ID and revalidates, because
     * the foreign tab requires a non-blank taxId.
     */
    private fun onTaxIdChanged(registry: String) {
        val sanitized = registry.filter { it.isLetterOrDigit() }
        _invoiceUiState.value = _invoiceUiState.value.copy(
            taxId = sanitized
        )
        validateContinueButtonState()
    }

    /**
     * Checks only the count of letters and digits, so hyphenated input counts the same as plain
     * input.
     */
    private fun validateRfc(rfc: String): Boolean {
        val sanitized = rfc.filter { it.isLetterOrDigit() }
        return sanitized.length == 12 || sanitized.length == 13
    }

    /**
     * A null person type is sent as "MORAL" along with FISICA's alternative. On success,
     * validUsoCfdi is replaced with the returned list, or an empty list when the payload is of
     * another type.
     */
    fun getValidUseCfdi(person: TypePerson?, taxRegime: String) {
        val type = when (person) {
            TypePerson.FISICA -> "FISICA"
            else -> "MORAL"
        }
        viewModelScope.launch {
            setLoading(true)

            validUsoCfdiUseCase.invoke(type, taxRegime)
                .catch {
                    setLoading(false)
                    emitError(it.message.orEmpty())
                }
                .collect { response ->
                    setLoading(false)
                    when (response) {
                        is ResponseAtgDto.Success -> {
                            val usosCfdi = (response.data as? ValidUsoCfdiDto)?.usosCFDI.orEmpty()
                            _invoiceUiState.update { it.copy(validUsoCfdi = usosCfdi) }
                        }

                        is ResponseAtgDto.Error -> emitError(
                            response.errorResponseDto?.status?.errorDescription ?: ""
                        )
                    }
                }
        }
    }

    /**
     * Creation runs on the IO dispatcher with loading on. Every later state change in this chain
     * happens from that coroutine.
     */
    private fun generateInvoice() {
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            createInvoice()
        }
    }

    /**
     * Takes one snapshot of the form, fills the fields shared by all tabs, adds the tab-specific
     * ones, and posts through the marketplace or the regular use case. Both calls pass null tax
     * data, so a success goes straight to confirmation.
     */
    private suspend fun createInvoice() {
        val invoiceData = _invoiceUiState.value
        val invoiceModel = NewInvoiceModel().apply {
            invoiceCode = _invoiceUiState.value.invoiceCode
            name = invoiceData.names.trim()
            pathernalLastName = invoiceData.firstLastName.trim()
            mathernalLastName = invoiceData.secondLastName.trim()
            companyName = invoiceData.companyName.trim()
            email = invoiceData.email
            // Kotlin's toString on a missing selection yields the text "null". isValid requires
            // non-blank codes before the continue button is enabled.
            regFiscal = invoiceData.selectedTaxRegimen?.code.toString()
            cfdi = invoiceData.selectedCfdiUse?.clave.toString()
            amount = _invoiceUiState.value.amount.text.toString()
            regFiscalDescription = _invoiceUiState.value.selectedTaxRegimen?.description.orEmpty()
            cfdiDescription = _invoiceUiState.value.selectedCfdiUse?.description.orEmpty()
        }

        // The person type is sent as the label "Fisica" or "Moral", or as an empty string when
        // none is set.
        val typePerson = when (invoiceData.typePerson) {
            TypePerson.FISICA -> "Fisica"
            TypePerson.MORAL -> "Moral"
            null -> ""
        }

        when (invoiceData.invoiceTab) {
            InvoiceTab.PHYSICAL_PERSON -> setupPhysicalPerson(
                invoiceModel, invoiceData, typePerson

            )

            InvoiceTab.FOREIGN_PERSON -> setupForeignPerson(
                invoiceModel, invoiceData, typePerson
            )

            InvoiceTab.PROPERTY_OWNERSHIP -> setupPropertyOwnership(
                invoiceModel, invoiceData, typePerson
            )
        }
        if (_invoiceUiState.value.isMarketplace) {
            submitUserInvoice(invoiceModel, null)
        } else {
            sendInvoice(invoiceModel, null)
        }
    }

    /**
     * Removes the hyphens from the RFC and destructures splitRFC's result into three parts.
     * Marketplace invoices also get the payment type as "id-name" (id 3 with name "X" gives
     * "3-X"), a page label and a payment-method string resource.
     */
    private fun setupPhysicalPerson(
        invoiceModel: NewInvoiceModel,
        invoiceData: InvoiceUiState,
        typePerson: String
    ) {
        val (rfcPart1, rfcPart2, rfcPart3) = splitRFC(invoiceData.rfc.toString().trim().replace("-", ""))
        invoiceModel.apply {
            rfc1 = rfcPart1
            rfc2 = rfcPart2
            rfc3 = rfcPart3
            personType = typePerson
            if (invoiceData.isMarketplace) {
                medPaymentType = "${invoiceData.selectedPaymentType?.id}-${invoiceData.selectedPaymentType?.name}"
                page = FISICA_MORAL
                paymentMethod = Utilities.getString(R.string.payment_method_invoice)
            }
        }

        // The physical-person tab sends the postal code checked by isValid.
        invoiceModel.postalCode = invoiceData.postalCode
    }

    /**
     * The foreign tab sends the fixed RFC constants instead of a typed RFC, plus the tax register
     * and the selected country id. No postal code is set.
     */
    private fun setupForeignPerson(
        invoiceModel: NewInvoiceModel,
        invoiceData: InvoiceUiState,
        typePerson: String
    ) {
        invoiceModel.apply {
            rfc1 = VALUE_EXTRANJERO_RFC_1
            rfc2 = VALUE_EXTRANJERO_RFC_2
            rfc3 = VALUE_EXTRANJERO_RFC_3

            personType = typePerson
            taxRegister = invoiceData.taxId.orEmpty()
            country = invoiceData.selectedCountry?.countryId.orEmpty()
            if (invoiceData.isMarketplace) {
                medPaymentType = "${invoiceData.selectedPaymentType?.id}-${invoiceData.selectedPaymentType?.name}"
                page = FOREIGN
                paymentMethod = Utilities.getString(R.string.payment_method_invoice)
            }
        }
    }

    /**
     * Property ownership also uses the fixed RFC constants, but it sends the postal code and, for
     * marketplace invoices, the CREDIT page label.
     */
    private fun setupPropertyOwnership(
        invoiceModel: NewInvoiceModel,
        invoiceData: InvoiceUiState,
        typePerson: String
    ) {
        invoiceModel.apply {
            rfc1 = VALUE_EXTRANJERO_RFC_1
            rfc2 = VALUE_EXTRANJERO_RFC_2
            rfc3 = VALUE_EXTRANJERO_RFC_3

            this.personType = typePerson
            this.postalCode = invoiceData.postalCode
            if (invoiceData.isMarketplace) {
                medPaymentType = "${invoiceData.selectedPaymentType?.id}-${invoiceData.selectedPaymentType?.name}"
                page = CREDIT
                paymentMethod = Utilities.getString(R.string.payment_method_invoice)
            }
        }
    }

    /**
     * Posts a regular invoice. A thrown failure shows the generic error alert. A success must
     * carry an InvoiceResponseDto to continue; any other payload or an error response emits a
     * message.
     */
    private suspend fun sendInvoice(
        invoiceModel: NewInvoiceModel, entityTaxData: EntityTaxData?
    ) {
        createInvoiceUseCase.invoke(invoiceModel).catch {
            setLoading(false)
            showErrorAlert(ERROR_INVOICE)
        }.collect { response ->
            when (response) {
                is ResponseAtgDto.Success -> {
                    setLoading(false)
                    val data = response.data
                    if (data is InvoiceResponseDto) {
                        data.message
                        validateEntityTaxData(
                            entityTaxData, invoiceModel
                        )
                    } else {
                        emitError("Respuesta inesperada del servidor")
                    }
                }
                is ResponseAtgDto.Error -> {
                    setLoading(false)
                    emitError(response.errorResponseDto?.status?.errorDescription ?: "")
                }
            }
        }
    }

    /**
     * Same contract as sendInvoice but through the marketplace use case. It also logs the returned
     * message before continuing.
     */
    private suspend fun submitUserInvoice(
        invoiceModel: NewInvoiceModel, entityTaxData: EntityTaxData?
    ) {
        createInvoiceMkpUseCase.invoke(invoiceModel).catch {
            setLoading(false)
            showErrorAlert(ERROR_INVOICE)
        }.collect { response ->
            when (response) {
                is ResponseAtgDto.Success -> {
                    setLoading(false)
                    val data = response.data
                    if (data is InvoiceResponseDto) {
                        Timber.d(this::class.java.simpleName, "Factura generada: ${data.message}")
                        validateEntityTaxData(
                            entityTaxData, invoiceModel
                        )
                    } else {
                        emitError("Respuesta inesperada del servidor")
                    }
                }
                is ResponseAtgDto.Error -> {
                    setLoading(false)
                    emitError(response.errorResponseDto?.status?.errorDescription ?: "")

                }
            }
        }
    }

    /**
     * Without tax data the flow navigates to confirmation; with tax data it submits that data
     * instead and does not navigate.
     */
    private suspend fun validateEntityTaxData(data: EntityTaxData?, invoiceModel: NewInvoiceModel) {
        if (data == null) {
            continueGoToConfirmation(invoiceModel)
            return
        }
        sendProcessTaxData(data)
    }

    /**
     * Navigates with the model serialized under "invoice_model", and also stores that key's name
     * under "invoice_key". putSerializable requires NewInvoiceModel to be Serializable.
     */
    private fun continueGoToConfirmation(invoiceModel: NewInvoiceModel) {
        requestGoTo(bundle = Bundle().apply {
            putSerializable("invoice_model", invoiceModel)
            putString("invoice_key", "invoice_model")
        }, to = "confirmation_invoice", from = "")
    }

    /**
     * On success it only logs a non-null payload and emits an error when the payload is null.
     * Failures surface either as an alert or as the error DTO's text.
     */
    private suspend fun sendProcessTaxData(data: EntityTaxData) {
        createInvoiceProcessTaxDataUseCase.invoke(data).catch {
            setLoading(false)
            showErrorAlert("Error al procesar los datos fiscal. ")
        }.collect { response ->
            when (response) {
                is ApigeeResponse.Success -> {
                    setLoading(false)
                    response.data?.let { data ->
                        Timber.d(
                            this::class.java.simpleName, "Procesamiento de Datos fiscales: $data"
                        )
                    } ?: run {
                        emitError("Respuesta inesperada del servidor")
                    }
                }

                is ApigeeResponse.Error -> {
                    setLoading(false)
                    emitError(response.errorResponseDto.toString())
                }
            }
        }
    }

    /**
     * Enables ticket search only when the code length is exactly 25 with isMarketplace set, or
     * exactly 20 otherwise, and the amount text is not blank. A 19-character code therefore
     * disables the button, and each call clears both error flags.
     */
    private fun validateInputs() {
        val code = invoiceUiState.value.invoiceCode
        val maxLength = if (invoiceUiState.value.isMarketplace) 25 else 20
        val isCodeValid = code.length == maxLength && code.isNotBlank()
        val isAmountValid = !invoiceUiState.value.amount.text.isBlank()

        _invoiceUiState.value = invoiceUiState.value.copy(
            btnSearchTicketEnabled = isCodeValid && isAmountValid,
            isInvoiceCodeError = false,
            isAmountError = false
        )
    }

    /**
     * Terms and privacy both emit the same help link.
     */
    fun onTermsClicked() {
        emitLink("https://help-assets.example/ayuda/index.html#/sec/terminos-y-condiciones/informacion")

    }

    fun onPrivacyClicked() {
        emitLink("https://help-assets.example/ayuda/index.html#/sec/terminos-y-condiciones/informacion")

    }

    fun onMoreInfoRfcClicked() {
        emitLink("https://help-assets.example/assets/digital/facturacion/Actualizacion_CFDI_4.pdf")

    }

    /**
     * Emits in a new coroutine so non-suspend click handlers can call it; under the no-replay
     * rule, the link is lost if nothing is collecting.
     */
    private fun emitLink(url: String) {
        viewModelScope.launch {
            _openLinkState.emit(GenerateInvoiceEvent.OpenLink(url))
        }
    }

    /**
     * Adds grouping with two decimals, so "1234.5" becomes "1,234.50". When parsing fails, the
     * input comes back as it was.
     */
    private fun formatAsCurrency(value: String): String {
        return try {
            val number = BigDecimal(value)
            String.format("%,.2f", number)
        } catch (e: Exception) {
            value
        }
    }

    /**
     * Each text setter stores raw input without trimming and revalidates; trimming happens only in
     * createInvoice and validateConfirmData.
     */
    private fun onNamesChanged(names: String) {
        _invoiceUiState.value =
            _invoiceUiState.value.copy(
                names = names
            )
        validateContinueButtonState()
    }

    private fun onFirstLastNameChanged(firstLastName: String) {
        _invoiceUiState.value =
            _invoiceUiState.value.copy(
                firstLastName = firstLastName
            )
        validateContinueButtonState()
    }


    private fun onSecondLastNameChanged(secondLastName: String) {
        _invoiceUiState.value =
            _invoiceUiState.value.copy(
                secondLastName = secondLastName
            )
        validateContinueButtonState()
    }

    private fun onCompanyNameChanged(companyName: String) {
        _invoiceUiState.value =
            _invoiceUiState.value.copy(
                companyName = companyName
            )
        validateContinueButtonState()
    }

    private fun onPostalCodeChanged(postalCode: String) {
        _invoiceUiState.value =
            _invoiceUiState.value.copy(
                postalCode = postalCode
            )
        validateContinueButtonState()
    }

    private fun onEmailChanged(email: String) {
        _invoiceUiState.value =
            _invoiceUiState.value.copy(
                email = email
            )
        validateContinueButtonState()
    }

    /**
     * Parses the "invoicePaymentType" remote-config JSON into payment types. A non-empty list
     * becomes options and opens the payment sheet; an empty list emits an error and nothing opens.
     */
    fun loadPaymentMethods() {
        viewModelScope.launch {
            val paymentTypeList = remoteConfig.getString("invoicePaymentType")
            val paymentType = object : TypeToken<List<InvoicePaymentType>>() {}.type
            val countries: List<InvoicePaymentType> = Gson()
                .fromJson(paymentTypeList, paymentType)
            if (countries.isNotEmpty()) {
                val options = countries.map { CatalogOption(it.id.toString(), it.name) }
                _invoiceUiState.update {
                    it.copy(itemsPaymentType = options.toMutableList())
                }
                onOpenBottomSheet(BottomSheetContent.PAYMENT_TYPE_CONTENT)
            } else {
                emitError("No hay formas de pago disponibles para este tipo de persona.")
            }
        }
    }

    /**
     * Every field setter ends here, so btnContinueEnabled always mirrors isValid for the latest
     * state.
     */
    private fun validateContinueButtonState() {
        val isValid = isValid()
        _invoiceUiState.value = _invoiceUiState.value.copy(
            btnContinueEnabled = isValid
        )
    }

    /**
     * Rules, checked in order, with the first failure returning false: a regime code and a CFDI
     * clave are required, and the email must match emailRegex. FISICA needs names and a first last
     * name, while any other type, null included, needs a company name.
     */
    private fun isValid(): Boolean {
        if (_invoiceUiState.value.selectedTaxRegimen?.code.isNullOrBlank()) return false
        if (_invoiceUiState.value.selectedCfdiUse?.clave.isNullOrBlank()) return false
        if (_invoiceUiState.value.email.isBlank() || !emailRegex.matches(_invoiceUiState.value.email)) return false
        if (_invoiceUiState.value.typePerson == TypePerson.FISICA) {
            if (_invoiceUiState.value.names.isBlank()) return false
            if (_invoiceUiState.value.firstLastName.isBlank()) return false
        } else {
            if (_invoiceUiState.value.companyName.isBlank()) return false
        }

        // Only the physical-person and property-ownership tabs require a five-digit postal code.
        if (_invoiceUiState.value.invoiceTab == InvoiceTab.PHYSICAL_PERSON || _invoiceUiState.value.invoiceTab == InvoiceTab.PROPERTY_OWNERSHIP) {
            if (_invoiceUiState.value.postalCode.isBlank() || !cpRegex.matches(_invoiceUiState.value.postalCode)) return false
        }

        // The foreign tab needs a tax ID instead.
        if (_invoiceUiState.value.invoiceTab == InvoiceTab.FOREIGN_PERSON && _invoiceUiState.value.taxId.isBlank()) return false

        // Marketplace invoices on the foreign or property-ownership tabs also need a chosen
        // payment type.
        if (_invoiceUiState.value.isMarketplace && listOf(
                InvoiceTab.FOREIGN_PERSON, InvoiceTab.PROPERTY_OWNERSHIP
            ).contains(_invoiceUiState.value.invoiceTab) && _invoiceUiState.value.selectedPaymentType == null
        ) return false

        return true
    }


    /**
     * Picks the FISICA list for FISICA and the moral list for anything else, null included. It
     * opens the sheet when that list has entries and otherwise emits an error.
     */
    private fun loadTaxElements(typePerson: TypePerson?) {
        viewModelScope.launch {
            val regimensRespond = if (typePerson == TypePerson.FISICA) {
                _invoiceUiState.value.regimesFisicos
            } else {
                _invoiceUiState.value.regimesMoral
            }
            if (regimensRespond.isNotEmpty()) {
                val mappedList = regimensRespond.map {
                    CatalogOption(it.codigo.toString(), it.descripcion.toString())
                }

                _invoiceUiState.update {
                    it.copy(
                        itemsTaxRegimen = mappedList.toMutableList(),
                    )
                }
                onOpenBottomSheet(BottomSheetContent.TAX_REGIMEN_CONTENT)
            } else {
                emitError("No hay regímenes fiscales disponibles para este tipo de persona.")
            }
        }
    }

    /**
     * Shows the CFDI uses fetched for the current regime. An empty list, for example before any
     * regime is chosen, emits an error instead.
     */
    private fun loadCfdiElements() {
        viewModelScope.launch {
            val cfdiRespond = _invoiceUiState.value.validUsoCfdi
            if (cfdiRespond.isNotEmpty()) {
                val mappedList = cfdiRespond.map {
                    CatalogOption(it.clave.toString(), it.descripcion.toString())
                }

                _invoiceUiState.update {
                    it.copy(
                        itemsCfdiUse = mappedList.toMutableList(),
                    )
                }
                onOpenBottomSheet(BottomSheetContent.USE_CFDI_CONTENT)
            } else {
                emitError("No hay usos de cfdi disponibles para este tipo de persona.")
            }
        }
    }

    /**
     * Looks for the code in the FISICA list first, then the moral list, so a code present in both
     * resolves to FISICA. A hit sets typePerson, stores the regime and enables both sections; a
     * null code matches only entries whose codigo is null.
     */
    fun findRegimen(code: String?): TaxRegimen? {
        _invoiceUiState.value.regimesFisicos.firstOrNull { it.codigo == code }?.let { it ->
            _invoiceUiState.value = _invoiceUiState.value.copy(
                typePerson = TypePerson.FISICA,
                selectedTaxRegimen = TaxRegimen(it.codigo.orEmpty(), it.descripcion.orEmpty()),
                taxDataEnabled = true,
                cfdiDataEnabled = true

            )
            return TaxRegimen(it.codigo.orEmpty(), it.descripcion.orEmpty())
        }
        _invoiceUiState.value.regimesMoral.firstOrNull { it.codigo == code }?.let { it ->
            _invoiceUiState.value = _invoiceUiState.value.copy(
                typePerson = TypePerson.MORAL,
                selectedTaxRegimen = TaxRegimen(it.codigo.orEmpty(), it.descripcion.orEmpty()),
                taxDataEnabled = true,
                cfdiDataEnabled = true
            )
            return TaxRegimen(it.codigo.orEmpty(), it.descripcion.orEmpty())
        }
        return null
    }

    /**
     * Same lookup order as findRegimen, but it only returns the regime and leaves state untouched.
     */
    fun getRegimen(code: String?): TaxRegimen? {
        _invoiceUiState.value.regimesFisicos.firstOrNull { it.codigo == code }?.let { it ->
            return TaxRegimen(it.codigo.orEmpty(), it.descripcion.orEmpty())
        }
        _invoiceUiState.value.regimesMoral.firstOrNull { it.codigo == code }?.let { it ->
            return TaxRegimen(it.codigo.orEmpty(), it.descripcion.orEmpty())
        }
        return null
    }

    /**
     * Replaces the whole form with defaults. The event flows are separate, so they are not
     * affected.
     */
    fun resetState() {
        _invoiceUiState.value = InvoiceUiState()
    }

    /**
     * Fixed values sent with foreign and property-ownership invoices, the page labels for
     * marketplace invoices, and the generic creation error message.
     */
    companion object {
        private const val VALUE_EXTRANJERO_RFC_1 = "XEXX"
        private const val VALUE_EXTRANJERO_RFC_2 = "010101"
        private const val VALUE_EXTRANJERO_RFC_3 = "000"
        private const val FISICA_MORAL = "Fisica/Moral"
        private const val FOREIGN = "Extranjero"
        private const val CREDIT = "Acreditar"
        private const val ERROR_INVOICE = "Error al generar la factura"

    }
}
