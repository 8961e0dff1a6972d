/*
 * Runs the cash-advance request screen: it shows the user's registered SPEI CLABE accounts or a
 * field to type a new one, checks the CLABE's bank, takes an amount within limits and posts a
 * calculation before routing to confirmation. Work is requested from an activity-scoped view model
 * through executeAction, and every result comes back as a state on one LiveData handled in
 * loadObservers, which updates the views and stores data on the view model for later screens. The
 * accept button is toggled by two paths: onValidateFields (bank check, guidelines checkbox, amount
 * auto-validation) and validateForm (CLABE digits, amount range, checkbox). initView attaches the
 * observer before it issues the first labels or SPEI-list action.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.text.HtmlCompat
import com.lanvotro.instrument.LanvoTro
import com.zaltavan.credit.landing.utils.visible
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceCalculateBody
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto
import mx.com.zaltavan.data.credit.cashAdvance.SourceDataCashAdvanceModel
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemDTO
import mx.com.zaltavan.data.credit.cashAdvance.ValidateCashAdvanceModel
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.personaldataloans.LoansConsultBankDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.analytics.publishAnalyticsEvent
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCashAdvanceBinding
import mx.com.zaltavan.uicomponents.ValidationEditText
import mx.com.zaltavan.uicomponents.utils.CashUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Locale

/**
 * Acts as the click listener for the info icon, accept button and later button, and dispatches on
 * view id in onClick.
 */
class CashAdvanceFragment() : CoreBaseFragment<FragmentCashAdvanceBinding>(), View.OnClickListener
{

    // True after the saved-CLABE radio is tapped or a bank lookup returns statusCode 0; false
    // after the new-CLABE radio is tapped or a lookup fails. It is one of the three flags
    // onValidateFields combines.
    private var speiValidate = false
    // The next three values are parsed in loadCashAdvance from the dispose data with spaces
    // removed, and fall back to 0.0 when the field is null.
    private var minAmount: Double = 0.0
    private var maxAmount: Double = 0.0
    // The available balance. validateForm checks the amount against minAmount..limitAmount, while
    // the amount field's own maximum is the smaller of limitAmount and maxAmount.
    private var limitAmount: Double = 0.0
    // Set only by the amount field's auto-validate callbacks registered in loadCashAdvance.
    private var validText = false
    // Scoped to the host activity, so fields such as cardDetails, cardConsulta and the selected
    // SPEI are shared across that activity's fragments and outlive this fragment's view.
    val cashAdvanceViewModel: CashAdvanceViewModel by activityViewModel()

    override fun initBinding(): FragmentCashAdvanceBinding {
        return FragmentCashAdvanceBinding.inflate(layoutInflater)
    }

    // Observers come first so results of the actions below are handled; listeners are wired before
    // any SPEI data can trigger radioButton.performClick.
    override fun initView(view: View, savedInstanceState: Bundle?) {
        loadObservers()
        clabeSpeiInit()
        onCheckBox()
        onBackPressed()
        loadListeners()
        // switchesOn returns true for a missing key, so labels are requested here only when the
        // switch exists and is disabled; otherwise they are requested from the OnGetListSpei
        // branch after the list arrives.
        if(!switchesOn("FUNCTIONALITY_SPEI_CASH_ADVANCE")){
            cashAdvanceViewModel.executeAction(CashAdvanceContract.CashAdvanceActions.GetLabels)
        }


        // The SPEI list is only requested when the card has an id; with no id and the switch on,
        // neither action is sent from here.
        if (cashAdvanceViewModel.cardDetails.id != null) {
            val id = cashAdvanceViewModel.cardDetails.id
            cashAdvanceViewModel.executeAction(CashAdvanceContract.CashAdvanceActions.GetListSpei(cardID = id!!))

        }
    }

    private fun setupActionBar(title: String) {
        (activity as CashAdvanceActivity).setToolbarTitle(title)
    }

    // Empty until labelsSuccess runs, so getLabelValueByKey returns "" and every label falls back
    // to its string resource.
    private var localLabelsList: List<LabelCredit2DTO> = mutableListOf()
    private val router: CashAdvanceContract.CashAdvanceRouter by inject()
    private val cacheManager:CreditCacheManager by inject()
    // Read from the cache once, on the first switchesOn call; a null data object yields an empty
    // list, making every switch count as on.
    private val switchesList:List<SwitchCredit2DTO> by lazy {
        cacheManager.getSwitchesFunctionalities().data?.switches ?: mutableListOf()
    }
    
    private fun loadListeners() {
        this.binding.imagenInfo.setOnClickListener(this)
        this.binding.btnAcceptCashAdvance.setOnClickListener(this)
        this.binding.btnLaterPersonalLoans.setOnClickListener(this)
        // Expands or collapses the terms text and swaps the arrow icon to match its new
        // visibility.
        this.binding.flexiBtnMore.setOnClickListener{
            if (this.binding.txtPersonalLoansDescriptionTermsConditions. visible) {
                this.binding.txtPersonalLoansDescriptionTermsConditions. visible = false
                this.binding.flexiBtnMore.setImageResource(R.drawable.ic_arrow_open)
            } else {
                this.binding.txtPersonalLoansDescriptionTermsConditions. visible = true
                this.binding.flexiBtnMore.setImageResource(R.drawable.ic_arrow_close)
            }
        }

        // Selecting the saved CLABE hides the manual field and marks it valid. It copies the
        // displayed number without spaces into speiCashAdvance, whose TextWatcher regroups it and,
        // at 18 digits, sends its own bank lookup. It also sends a lookup with the first three
        // characters of the displayed text.
        binding.radioButton.setOnClickListener {
            binding.inputClabeSpei.visibility = View.GONE
            speiValidate = true
            binding.radioButton1.isChecked = false
            var speiClabel = binding.tvClabeName.text.toString().replace(" ", "")

            binding.speiCashAdvance.setText(speiClabel)
            cashAdvanceViewModel.executeAction(
                CashAdvanceContract.CashAdvanceActions.GetValidateSpeiBank(
                    binding.tvClabeName.text.toString()
                        .take(3) ))
            validateForm()
        }
        // Selecting a new CLABE clears the field and speiValidate, so the button stays off until
        // the typed CLABE passes a bank lookup again.
        binding.radioButton1.setOnClickListener {
            binding.inputClabeSpei.visibility = View.VISIBLE
            speiValidate = false
            binding.radioButton.isChecked = false
            binding.speiCashAdvance.setText("")
            validateForm()
        }

        this.binding.btnChangeSpei.setOnClickListener {
            navToSelectSpei()
        }

    }


    // Filled by showTermsConditions for the four known product types and left "" for any other;
    // loadCashAdvance inserts the rate into it.
    private var labelTermCond = ""
    private var descriptionDeleteAlert = ""


    // One observer handles every state. Loading only shows the progress bar; the other branches
    // hide it when their result arrives.
    private fun loadObservers() {
        cashAdvanceViewModel.cashAdvance.observe(viewLifecycleOwner) { states ->
            when (states) {
                is CashAdvanceContract.CashAdvanceStates.Loading -> showLoading(true)
                is CashAdvanceContract.CashAdvanceStates.OnGetCashDispose -> {
                    when (val result = states.result) {
                        is Result.Error -> {
                            // A failed dispose lookup shows the error and closes the activity,
                            // since the screen has no limits to work with.
                            showErrorAlert((result.httpError?.status?.errorDescription).toString())
                            activity?.finish()
                            showLoading(false)
                        }
                        is Result.Success -> {
                            showLoading(false)
                            // Stored as cardConsulta so calculateCashAdvance and
                            // setValidateCashAdvanceDataModel can read the rate, term and limits
                            // from it later.
                            val productType = result.data.data
                            if (productType != null) {
                                cashAdvanceViewModel.cardConsulta = productType
                            }
                            loadCashAdvance(result.data)
                        }
                    }
                }
                is CashAdvanceContract.CashAdvanceStates.OnPostCalculateCashAdvance -> {
                    when (val result = states.result) {
                        is Result.Error -> {
                            showLoading(false)
                            showErrorAlert((result.httpError?.status?.errorDescription).toString())
                        }
                        is Result.Success -> {
                            showLoading(false)
                            val productType = result.data.data
                            if (productType != null) {
                                // The calculation is stored on the view model before routing, so
                                // the confirm screen can read it.
                                cashAdvanceViewModel.setcardCalculate(productType)
                            }
                            navToCashAdvanceConfirm()
                        }
                    }
                }
                is CashAdvanceContract.CashAdvanceStates.OnGetValidateSpeiBank -> {
                    showLoading(false)
                    when (val result = states.result) {
                        is Result.Success -> {

                            // Only statusCode 0 accepts the bank and saves its name. Any other
                            // code clears speiValidate, shows the service message and logs an
                            // error-alert analytics event.
                            when (result.data.status.statusCode) {
                                0 -> {
                                    speiValidate = true
                                    getDataSpeiBank(result.data)
                                }
                                else -> {
                                    speiValidate = false
                                    val errorMessage =
                                        result.data.status?.errorDescription.toString()
                                    showErrorAlert(result.data.status?.errorDescription.toString())

                                    publishAnalyticsEvent(
                                        color = resources.getColor(R.color.red).toString(),
                                        tipo = "notificacion",
                                        mensaje = errorMessage,
                                        state = "error",
                                        event = R.string.event_alert
                                    )
                                }
                            }
                        }
                        is Result.Error -> {
                            showErrorAlert((result.httpError?.status?.errorDescription).toString())
                        }
                    }
                }
                is CashAdvanceContract.CashAdvanceStates.OnGetLabels -> {
                    if (states.result is Result.Success){
                        // Labels are kept on the view model as well as in this fragment, so they
                        // survive after this view is gone.
                        cashAdvanceViewModel.localLabelsList = ((states.result as Result.Success<*>).data as CreditLabels).labels?.data?.labels?:mutableListOf()
                        labelsSuccess(((states.result as Result.Success<*>).data as CreditLabels).labels?.data?.labels?:mutableListOf())
                    }

                }
                is CashAdvanceContract.CashAdvanceStates.OnGetListSpei -> {
                    // A null list skips this block but still requests labels. An empty list only
                    // switches to manual entry. Otherwise a SPEI already selected on the view
                    // model wins over the first item, and the list is saved only when none was
                    // selected.
                    states.result?.let { speisList ->
                        setSpeiInputs(speisList.size)
                        if (speisList.isEmpty()) return@let
                        cashAdvanceViewModel.getSpei()?.let {
                            setDataSpei(
                                item = it
                            )
                        } ?: run {
                            setDataSpei(speisList.first())
                            cashAdvanceViewModel.speiList = speisList
                        }
                    }
                    // Requested after every list result, which leads to loadLabels and then
                    // loadCashAdvance with the cached dispose data.
                    cashAdvanceViewModel.executeAction(CashAdvanceContract.CashAdvanceActions.GetLabels)
                }
                else -> {}
            }
        }
    }

    // Example: 0 shows only the manual field with error display on; 1 shows the saved CLABE
    // without the change button; 2 or more also shows the change button. The manual field is
    // hidden first so the 1 and many cases leave it hidden.
    private fun setSpeiInputs(listSize: Int) {
        binding.inputClabeSpei.visibility = View.GONE
        binding.inputClabeSpei.isErrorEnabled = false
        when (listSize) {
            0 -> {
                binding.lyContentSpeiList.visibility = View.GONE
                binding.inputClabeSpei.visibility = View.VISIBLE
                binding.inputClabeSpei.isErrorEnabled = true
            }
            1 -> {
                binding.lyContentSpeiList.visibility = View.VISIBLE
                binding.btnChangeSpei.visibility = View.GONE
            }
            else -> {
                binding.btnChangeSpei.visibility = View.VISIBLE
                binding.lyContentSpeiList.visibility = View.VISIBLE
            }
        }
    }

    // Used when the dispose response carries one of the blocking codes checked in loadCashAdvance.
    private fun disableScreenInputs() {
        binding.amountSelectCashAdvance.isEnabled = false
        binding.speiCashAdvance.isEnabled = false
        binding.inputAmountCashAdvance.isEnabled = false
        binding.btnAcceptCashAdvance.isEnabled = false
    }


    fun navToSelectSpei() {
        router.navToSelectSpei()
    }


    // The stored clabe is decrypted, with "" when null, and then formatted for display.
    // performClick then runs the saved-CLABE listener as if the user had tapped it: the manual
    // field is hidden, a bank lookup is sent and the form is checked.
    fun setDataSpei(item: SpeiItemDTO) {
        val clabeSpeiNumber =
            CreditUtilities.getDencryptedSpei(item.clabe ?: "")
        binding.tvClabeName.text =
            CreditUtilities.formatCardNumber(clabeSpeiNumber)
        binding.tvClabeSubTitlte.text =
            item.name
        binding.radioButton1.text =
            "Registrar otra CLABE SPEI"
        binding.radioButton.text =
            "Usar mi CLABE SPEI"

        binding.radioButton1.isChecked = false
        binding.radioButton.performClick()
    }


    fun navToCashAdvanceConfirm() {
        router.navToCashAdvanceConfirm()
    }


    private fun showLoading(show: Boolean) {
        (activity as CashAdvanceActivity).showProgressBar(show)
    }

    // Stores the labels and redraws every labelled view.
    private fun labelsSuccess(labelList: List<LabelCredit2DTO>) {
        localLabelsList = labelList
        loadLabels()
    }


    // Returns "" when the key is missing or its value is null, which lets callers use ifEmpty to
    // pick a fallback resource.
    private fun getLabelValueByKey(keyName: String) = localLabelsList.find { it.key == keyName }?.value?:""

    // The button starts disabled and is re-evaluated by validateForm at the end of
    // loadCashAdvance.
    private fun loadLabels() {
        binding.btnAcceptCashAdvance.isEnabled = false
        binding.lyAmountRequestCash.visibility = View.VISIBLE
        binding.lyAmountSelectCashAdvance.visibility = View.VISIBLE
        binding.tvTitleCashAdvance.text =
            getLabelValueByKey("CASH_ADVANCE_TITLE").ifEmpty { getString(R.string.text_cash_advance_tittle)  }

        // Descripcion de la card
        binding.tvDescriptionCashAdvance.text =
            HtmlCompat.fromHtml(
                getLabelValueByKey("CASH_ADVANCE_SUBTITLE").ifEmpty { getString(R.string.hint_description_cash_advance)  },
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        binding.tvDescriptionCashAdvance.visibility = View.VISIBLE

        // monto maximo
        binding.tvCashAdvanceMaximumAmount.text =
            getLabelValueByKey("CASH_ADVANCE_MAX_AMOUNT").ifEmpty { getString(R.string.cash_advance_max_amount)  }

        // texto descripcion del input
        binding.txtDescAmountCashAdvance.text =
            HtmlCompat.fromHtml(
                getLabelValueByKey("CASH_ADVANCE_PREFERENCE_TITLE").replace("*", "<font color=\'#ff0000\'>*</font>").ifEmpty { getString(R.string.text_desc_amount_cash_advance) },
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        // terminos y condiciones
        binding.accpetNoticePrivacy.text =
            HtmlCompat.fromHtml(
                getLabelValueByKey("CASH_ADVANCE_TERMS_AND_CONDITIONS_TITLE").ifEmpty {  getString(R.string.cash_advance_terms_conditions) },
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        // mas informacion
        binding.moreInfoCashAdvance.text =
            HtmlCompat.fromHtml(
                getLabelValueByKey("CASH_ADVANCE_FAQ").ifEmpty {  getString(R.string.cash_advance_more_info) },
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        // Must run before loadCashAdvance, which places labelTermCond into the terms view.
        showTermsConditions()
        setupActionBar(getLabelValueByKey("CASH_ADVANCE_MODAL_TITLE").ifEmpty { getString(R.string.credit_card_info_label_cash_advance)  })

        // Re-applies the cached dispose data so texts that depend on both labels and amounts are
        // rebuilt with the new labels.
        loadCashAdvance(cashAdvanceViewModel.getCashAdvance())
    }

    // Reached from loadLabels and from a successful dispose lookup. It sets amount limits, texts
    // and the field's constraints from the dto, then re-checks the form.
    private fun loadCashAdvance(dto: CashAdvanceDto) {
        // {0} gets the card number with asterisks and whitespace removed; for example "**** 1234"
        // becomes "1234".
        val text = getLabelValueByKey("CASH_ADVANCE_SUBTITLE").ifEmpty { getString(R.string.hint_description_cash_advance) }.replace(
            "{0}",
            cashAdvanceViewModel.cardDetails.cardNumber?.replace("[*\\s]".toRegex(), "") ?: ""
        )
        binding.tvDescriptionCashAdvance.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // texto de la comision
        val commisionText = getLabelValueByKey("CASH_ADVANCE_COMMISION_PERCENTAGE").ifEmpty { getString(R.string.cash_advance_interest_rate) }
        // Uses the first term's rate with two decimals, in the default locale; for example "3.5"
        // becomes "3.50" where the decimal mark is a dot.
        val format = String.format("%.2f",dto.data?.plazos?.get(0)?.tasaPrestamo?.toDouble())
        binding.txtInterestRate.text = commisionText.replace("{0}", format)
        minAmount = dto.data?.montoMinimoDisposicion?.replace(" ", "")?.toDouble()?:0.0
        maxAmount = dto.data?.montoMaximoTransaccion?.replace(" ", "")?.toDouble()?:0.0
        limitAmount = dto.data?.importeDisponibleDisposicion?.replace(
            " ",
            ""
        )?.toDouble()?:0.0

        //Nuevo monto disponible
        binding.tvCashAdvanceNewAmount.text =  HtmlCompat.fromHtml(
            CashUtils.cashFormat(if (limitAmount > maxAmount) dto.data?.montoMaximoTransaccion else dto.data?.importeDisponibleDisposicion) + " M.N.<font color=\'#FF0000\'>*</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // caracteres maximos de entrada
        val filters: Array<InputFilter>
        // The character cap comes from the length of whichever amount string applies, plus the
        // extra allowance for that case.
        if (limitAmount > maxAmount) {
            filters = arrayOf(InputFilter.LengthFilter(dto.data?.montoMaximoTransaccion?.length!! +6 ))
        } else {
            filters = arrayOf(InputFilter.LengthFilter(dto.data?.importeDisponibleDisposicion?.length!! +3))
        }

        // texto descripcion Monto maximo
        binding.tvCashAdvanceMaximumAmount.text = if (limitAmount > maxAmount) {
            getLabelValueByKey("CASH_ADVANCE_MAX_AMOUNT_AVAILABLE").ifEmpty { getString(R.string.cash_advance_max_amount) }
        } else {
            getLabelValueByKey("CASH_ADVANCE_MAX_AMOUNT").ifEmpty { getString(R.string.cash_advance_max_amount_month)  }
        }

        binding.amountSelectCashAdvance.filters = filters
        binding.amountSelectCashAdvance.hint = CashUtils.cashFormat(if (limitAmount > maxAmount) dto.data?.montoMaximoTransaccion else dto.data?.importeDisponibleDisposicion)
        // This is the lower of the two limits, with ties resolved to limitAmount; for example,
        // limit 5000 and max 15000 give 5000.
        binding.amountSelectCashAdvance.setMaxMount(if (limitAmount > maxAmount) maxAmount else limitAmount)
        binding.amountSelectCashAdvance.setMinMount(minAmount)
        binding.amountSelectCashAdvance.setmFormatType(13)

        var mAmount: String?
        mAmount = if (limitAmount > maxAmount) {
            dto.data?.montoMaximoTransaccion
        }else {
            dto.data?.importeDisponibleDisposicion
        }

        mAmount = CashUtils.cashFormat(mAmount)

        // texto descripcion del input
        var preferenceSpan  = getLabelValueByKey("CASH_ADVANCE_PREFERENCE_SUBTITLE").ifEmpty {"El monto máximo mensual es de {0} M.N."  }
        // {0} in the helper text gets the formatted capped amount.
        val format2 = preferenceSpan.replace("{0}", CashUtils.cashFormat(mAmount).toString())

        // spei multi registro
        binding.txtSpeiPersonalTerm.text = getLabelValueByKey("CASH_ADVANCE_MULTIPLE_CLABE_SPEI_TITLE").ifEmpty { getString(R.string.cash_advance_title_spei) }

        // descripcion eliminar spei
        descriptionDeleteAlert = getLabelValueByKey("CASH_ADVANCE_DELETE_SPEI_ALERT_DESCRIPTION").ifEmpty { "Si continúas, se eliminará el registro de esta CLABE SPEI" }

        binding.inputAmountCashAdvance.setHelperText(format2)


        // placeholder de la CLABE SPEI
        val label = getLabelValueByKey("CASH_ADVANCE_CLABE_SPEI_PLACEHOLDER")
        // An empty label still shows " *" as the hint.
        binding.inputClabeSpei.hint = "$label *"

        // These codes lock the amount, CLABE and accept controls, and show the dto description or
        // a connection message when it is empty.
        when (dto.code) {
            1055, 1056, 1057 -> {
                disableScreenInputs()
                showErrorAlert(dto.description.toString().ifEmpty { getString(R.string.msg_error_connection) })
            }
        }

        // This code additionally hides the maximum and available-amount texts.
        if (dto.code == 1057) {
            binding.tvCashAdvanceMaximumAmount.visible= false
            binding.tvCashAdvanceNewAmount.visible= false
        }

        // The invalid callback disables the button and clears validText. The valid callback sets
        // validText and lets onValidateFields enable the button when the other flags also hold.
        binding.amountSelectCashAdvance.setAutoValidate(object : ValidationEditText.IAutoValidateEditText {
            override fun onInvalidEditText() {
                binding.btnAcceptCashAdvance.isEnabled = false
                validText = false
            }

            override fun onValidEditText(text: String?) {
                validText = true
                onValidateFields()
            }
        })
        // The terms keep the same two-decimal rate used for the commission text.
        binding.txtPersonalLoansDescriptionTermsConditions.text = HtmlCompat.fromHtml(labelTermCond.replace("{0}",format), HtmlCompat.FROM_HTML_MODE_LEGACY)
        showLoading(false)

        // Runs last, so its result overrides whatever onValidateFields set earlier in this pass.
        validateForm()
    }

    // Taps on the CLABE field are logged; text changes are regrouped and sent for bank lookup.
    fun clabeSpeiInit() {

        binding.speiCashAdvance.setOnClickListener {
            publishAnalyticsEvent(
                category = "detalle_disposicion_efectivo",
                selection = "agregar_spei"
            )
        }

        binding.speiCashAdvance.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                if (!text?.toString().isNullOrEmpty()) {
                    // Spaces are removed and the digits regrouped in fours, so input typed with or
                    // without spaces ends up the same.
                    val dBnumber = text.toString().replace(" ", "")
                    val formattedText: String = formatText(dBnumber)

                    // The watcher is detached while the text is replaced so setText does not
                    // re-enter afterTextChanged; the cursor is then moved to the end.
                    binding.speiCashAdvance.removeTextChangedListener(this)
                    binding.speiCashAdvance.setText(formattedText)
                    binding.speiCashAdvance.setSelection(formattedText.length)
                    binding.speiCashAdvance.addTextChangedListener(this)
                    // A complete 18-digit CLABE sends a lookup on its first three digits and
                    // re-checks the flags; any other length disables the button.
                    if (dBnumber.length == 18) {
                        cashAdvanceViewModel.executeAction(
                            CashAdvanceContract.CashAdvanceActions.GetValidateSpeiBank(idBanco = dBnumber.take(3))
                        )
                        onValidateFields()
                    } else {
                        binding.btnAcceptCashAdvance.isEnabled = false
                    }
                }

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // A lookup is sent early once three digits are typed, so a CLABE typed in full is
            // looked up at 3 digits and again at 18.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (!text?.toString().isNullOrEmpty()) {
                    val dBnumber = text.toString().replace(" ", "")
                    if (dBnumber.length == 3) {
                        cashAdvanceViewModel.executeAction(
                            CashAdvanceContract.CashAdvanceActions.GetValidateSpeiBank(
                                idBanco = dBnumber
                            )
                        )
                    } else if (dBnumber.length == 18) {
                        onValidateFields()
                    }
                }
            }


        })
    }

    // Only ever enables the button and never disables it; disabling is done by the callers. Its
    // result gates calculateCashAdvance in onClick. It does not check amount range or CLABE
    // length; validateForm does.
    private fun onValidateFields(): Boolean {
        val checkbox = this.binding.txtShowGuideLines.isChecked
        val validation = speiValidate && checkbox && validText
        if (validation) {

            this.binding.btnAcceptCashAdvance.isEnabled = true
        }
        return validation
    }


    //Funcion para enviar datos a vormulario de disposicion
    fun calculateCashAdvance() {
        cashAdvanceViewModel.cardValidate =
            setValidateCashAdvanceDataModel(
                cashAdvanceViewModel.nameBankSpei
            )

        val getClaveSpei: String = binding.speiCashAdvance.text.toString()
        cashAdvanceViewModel.claveSpei = getClaveSpei

        val amount = binding.amountSelectCashAdvance.text.toString()
            .replace(",", "").replace("$", "")
        val cashAdvanceCalculateBody = CashAdvanceCalculateBody(
            montoDisposicion = amount,
            comision = cashAdvanceViewModel.cardConsulta.plazos?.get(0)?.tasaPrestamo
        )
        cashAdvanceViewModel.executeAction(
            CashAdvanceContract.CashAdvanceActions.PostCalculateCashAdvance(cashAdvanceCalculateBody)
        )
    }

    // Unchecking always disables the button; checking only re-evaluates the three flags.
    fun onCheckBox() {
        this.binding.txtShowGuideLines.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onValidateFields()
            } else {
                this.binding.btnAcceptCashAdvance.isEnabled = false
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            this.binding.imagenInfo.id ->{
                
                // Shows the informative sheet with labelled title and text, falling back to
                // resources.
                BottomSheetInformativeFragment.newInstance(
                    title = getLabelValueByKey("CASH_ADVANCE_MODAL_TITLE").ifEmpty { getString(R.string.credit_card_info_label_cash_advance)  } ,
                    description = getLabelValueByKey("CASH_ADVANCE_MODAL_SUBTITLE").ifEmpty { getString(R.string.personal_loans_terms_conditions_modul) } ,
                ).show(requireActivity().supportFragmentManager, "BottomSheetCardOptionsFragment")
            }
            this.binding.btnAcceptCashAdvance.id -> {
                // The calculation runs only when the three flags hold; the analytics event is sent
                // either way.
                hideKeyboard(v)
                if (onValidateFields()) {
                    calculateCashAdvance()
                }
                publishAnalyticsEvent(category = "detalle_disposicion_efectivo", selection = "si_lo_quiero")

            }
            this.binding.btnLaterPersonalLoans.id -> {
                // Closes the screen and logs the choice.
                activity?.finish()
                publishAnalyticsEvent(
                    category = "detalle_disposicion_efectivo",
                    selection = "en_otro_momento"
                )
            }
        }
    }

    // A null bank name leaves the previously stored name in place.
    fun getDataSpeiBank(consultBank: LoansConsultBankDTO) {
        consultBank.data?.nombreBanco?.let {
            cashAdvanceViewModel.nameBankSpei = it
        }
    }

    // The rate, term, plan and factor all come from the first term of cardConsulta. The amount has
    // "$" and commas removed, the available amount is sent as both available and credit limit, and
    // the CLABE is stripped of spaces and encrypted.
    fun setValidateCashAdvanceDataModel(consultBank: String): ValidateCashAdvanceModel {
        val amount = binding.amountSelectCashAdvance.text.toString()
            .replace("$", "").replace(",", "")
        val cardConsulta = cashAdvanceViewModel.cardConsulta

        val plazoRvp = cardConsulta.plazos?.get(0)?.plazo
        val vehicleId = cashAdvanceViewModel.cardDetails.id.toString()
        val importeDisponibleDisposicion =
            cardConsulta.importeDisponibleDisposicion
        val montoMinimoDisposicion = cardConsulta.montoMinimoDisposicion?.replace(" ", "")
        val tasaPrestamo: String? = cardConsulta.plazos?.get(0)?.tasaPrestamo
        val plazo: String? = cardConsulta.plazos?.get(0)?.plazo
        val idPlan: String? = cardConsulta.plazos?.get(0)?.idPlan
        val factor: String? = cardConsulta.plazos?.get(0)?.factor

        val clabeSpei = binding.speiCashAdvance.text.toString()
            .replace(" ", "")

        return ValidateCashAdvanceModel(
            idCard = vehicleId,
            empresa = "ZALTAVAN",
            canal = "POKET-SUB-DISP",
            datosOrigen = SourceDataCashAdvanceModel(
                importeDisponibleDisposicion = importeDisponibleDisposicion,
                numPrestamosDia = "",
                numPrestamosHoy = "",
                limiteCreditoDisp = importeDisponibleDisposicion,
                otbPrestamo = "8",
                montoMinimoDisposicion = montoMinimoDisposicion,
                tasaDisposicion = tasaPrestamo,
                plazo = plazo,
                idPlan = idPlan,
                factor = factor,
                importeDisposicion = amount,
                cuentaSpeiBancoDestino = getEncryptedSpei(clabeSpei),
                nombreBanco = consultBank
            )
        )
    }

    fun hideKeyboard(v: View) {
        val `in` = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        `in`.hideSoftInputFromWindow(v.windowToken, 0)
    }

    // Example: "012180001234567895" becomes "0121 8000 1234 5678 95". No space is added after the
    // last character, so "0121" stays as is.
    private fun formatText(text: String): String {
        //SIMPLE EXAMPLE TO INSERT SPACE AFTER 4 CHARACTERS
        val formattedText = StringBuilder()
        for (i in text.indices) {
            formattedText.append(text[i])
            if ((i + 1) % 4 == 0 && i != text.length - 1) {
                formattedText.append(" ")
            }
        }
        return formattedText.toString()
    }

    // The text's bytes are encrypted with the key from Constants, encoded through UtilsPif, and
    // newlines are removed from the result.
    private fun getEncryptedSpei(clabeText: String): String {
        val keyAsc256 = Constants.getKeyAsc256()
        val value = clabeText.toByteArray()
        var sResult = clabeText
        try {
            sResult = UtilsPif.encoderfun(UtilsPif.encrypt(value, keyAsc256)).replace("\n", "")
        } catch (e: Exception) {
            // on failure the unencrypted value is returned
        }
        return sResult
    }

    // The product type is uppercased with Locale.ROOT and mapped by CreditUtilities. Each of the
    // four known results picks its own terms label; any other value leaves labelTermCond
    // unchanged.
    fun showTermsConditions() {
        when (CreditUtilities.getProductTypeByTypeLabel(cashAdvanceViewModel.cardDetails.productType?.uppercase(Locale.ROOT).toString())) {
            "dilisa" -> labelTermCond =
                getLabelValueByKey("CASH_ADVANCE_TERMS_AND_CONDITIONS_CONTENT_LIV_DEPARTAMENTAL").ifEmpty {getString(R.string.cash_advance_terms_conditions)  }
            "sb_deptal" -> labelTermCond =
                getLabelValueByKey("CASH_ADVANCE_TERMS_AND_CONDITIONS_CONTENT_SBB_DEPARTAMENTAL").ifEmpty { getString(R.string.cash_advance_terms_conditions) }
            "lpc" -> labelTermCond =
                getLabelValueByKey("CASH_ADVANCE_TERMS_AND_CONDITIONS_CONTENT_LIV_VISA").ifEmpty { getString(R.string.cash_advance_terms_conditions) }
            "sb_visa" -> labelTermCond =
                getLabelValueByKey("CASH_ADVANCE_TERMS_AND_CONDITIONS_CONTENT_SBB_VISA").ifEmpty { getString(R.string.cash_advance_terms_conditions) }
        }
    }

    private fun onBackPressed() {
        val fragmentActivity = (activity as CashAdvanceActivity)
        // The callback is tied to this fragment's lifecycle and is created disabled, so it
        // finishes the activity only once something enables it.
        fragmentActivity.onBackPressedDispatcher.addCallback(this, false) {
            activity?.finish()
        }
    }

    // The CLABE is read from the manual field when it is visible and from the saved-CLABE text
    // otherwise, and must be exactly 18 digits. An unparseable amount counts as 0.0. For example,
    // with minAmount 500 and limitAmount 20000, "$1,500.00" parses to 1500.0 and passes. This sets
    // enabled in both directions.
    private fun validateForm() {
        var spei = if(binding.inputClabeSpei.visibility == View.VISIBLE){
            binding.speiCashAdvance.text.toString().replace(" ", "")
        } else {
            binding.tvClabeName.text.toString().replace(" ", "")
        }
        val isSpeiValid = spei.length == 18 && spei.matches("[0-9]+".toRegex())
        // Validate monto
        val amountValue = binding.amountSelectCashAdvance.text.toString()
            .replace("$", "").replace(",", "").toDoubleOrNull() ?: 0.0
        val isAmountValid = amountValue in (minAmount..limitAmount)

        // Validate checkbox
        val isCheckboxChecked = binding.txtShowGuideLines.isChecked

        // Enable button if all conditions are met
        binding.btnAcceptCashAdvance.isEnabled = isSpeiValid && isAmountValid && isCheckboxChecked
    }

    // A key missing from the cached switches counts as enabled.
    private fun switchesOn(value: String) = switchesList.find { it.key == value }?.enabled ?: true

    // Re-applies any SPEI selected on the view model, for example after returning from the
    // selection screen. It then re-checks the form and reports the page name to analytics.
    override fun onResume() {
        super.onResume()
        cashAdvanceViewModel.getSpei()?.let {  setDataSpei(it) }
        validateForm()
        LanvoTro.sendNewPageNamed("CASH WITHDRAWAL")
    }


}
