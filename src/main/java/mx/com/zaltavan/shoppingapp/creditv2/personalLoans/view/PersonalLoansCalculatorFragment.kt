/*
 * Runs the personal-loan calculator screen. It reads the labels and the loan offer already loaded
 * into the activity-scoped PersonalLoansViewModel, lets the user pick an amount and a term, and
 * requests the monthly payment for that choice. It also collects the destination CLABE SPEI,
 * either from a saved list or from typed input. The finish button starts a chain of requests: a
 * bank check on the CLABE prefix, then a validation request built from the form and the offer,
 * then routing to the finish screen. The flags valid and speiValidNum, plus the guidelines
 * checkbox, decide through onValidateFields when flexEndBtn is enabled.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import androidx.appcompat.widget.TooltipCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaltavan.credit.landing.utils.visible
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.SpeiItemDTO
import mx.com.zaltavan.data.personaldataloans.CheckPersonalLoanCardDTO
import mx.com.zaltavan.data.personaldataloans.LabelPersonalCredit2DTO
import mx.com.zaltavan.data.personaldataloans.LabelPersonalLoansDTO
import mx.com.zaltavan.data.personaldataloans.LoanCalculationModel
import mx.com.zaltavan.data.personaldataloans.LoansConsultBankDTO
import mx.com.zaltavan.data.personaldataloans.ResponseValidateLoanApplicationDTO
import mx.com.zaltavan.data.personaldataloans.SourceDataPersonalLoansModel
import mx.com.zaltavan.data.personaldataloans.ValidatePersonalLoanModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Constants
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansActions
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansContract.Router
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansStates
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.tagAcceptPersonalLoan
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.tagPersonalLoanCalculation
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.tagPersonalLoanFinish
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.adapter.PersonalLoansAdapter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.pif.UtilsPif
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentPersonalLoansCalculatorBinding
import mx.com.zaltavan.shoppingapp.utils.PopupUtils
import mx.com.zaltavan.uicomponents.ValidationEditText
import mx.com.zaltavan.uicomponents.utils.CashUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PersonalLoansCalculatorFragment :
    CoreBaseFragment<FragmentPersonalLoansCalculatorBinding>(), View.OnClickListener {

    private val viewModel by activityViewModel<PersonalLoansViewModel>()
    private val router by inject<Router>()
    private val cacheManager by inject<CreditCacheManager>()
    /**
     * Falls back to an empty list when the cache holds no switch data. In that case switchesOn
     * treats every key as enabled.
     */
    private val switchesList by lazy { cacheManager.getSwitchesFunctionalities().data?.switches ?:ArrayList<SwitchCredit2DTO>() }
    /**
     * Stays empty until loadData reads a successful labels result. Until then getLabelValueByKey
     * returns "" for every key, so callers use their string-resource fallbacks.
     */
    private var labelsLoans: List<LabelPersonalCredit2DTO> = listOf()

    /**
     * Set by the auto-validate callbacks of personalSelectLoans. Amount edits trigger a new
     * calculation only while this is true.
     */
    private var valid: Boolean = false
    /**
     * Current seek bar position, used as an index into the list of loan terms.
     */
    var progressBar = 0

    /**
     * Assigned only when loadData finds a successful card check. getValidatePersonalLoanDataModel
     * reads it, so the finish chain depends on that load having succeeded.
     */
    lateinit var dataCalculateLoan : CheckPersonalLoanCardDTO

    /**
     * Seek bar position from the previous stop, kept so the adapter can redraw the term that loses
     * its highlight.
     */
    var beforeProgressBar = 0
    /**
     * True from initView until the amount field reports its first text change. While true, Loading
     * states show the progress bar, and amount changes tag an event instead of recalculating.
     */
    private var isFirstTime = false
    /**
     * True when the CLABE field holds 18 characters once spaces are removed, or when the saved
     * CLABE option is chosen. It is one of the conditions in onValidateFields.
     */
    private var speiValidNum = false
    /**
     * Screen identifier passed to every tagging call in this class.
     */
    private var tag = "PersonalLoansCalculatorFragment"




    override fun initBinding(): FragmentPersonalLoansCalculatorBinding =
        FragmentPersonalLoansCalculatorBinding.inflate(layoutInflater)

    /**
     * Listeners and observers are registered before any data is requested, so the GetListSpei
     * result is observed. With the switch off, the screen fills at once with only the manual CLABE
     * input. With it on (or missing), the same setup runs later in the OnGetListSpei branch.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        loadListeners()
        initObservers()
        isFirstTime = true
        if (!switchesOn("FUNCTIONALITY_SPEI_PERSONAL_LOANS")) {
            loadData()
            onCheckBox()
            clabeSpeiInit()
            setSpeiInputs(0)
        } else {
            viewModel.executeAction(PersonalLoansActions.GetListSpei(viewModel.getCardID()))
        }
    }

    /**
     * Returns the enabled flag of the first switch whose key matches. A key that is not in the
     * list counts as enabled.
     */
    private fun switchesOn(key: String) : Boolean {
        return switchesList.firstOrNull{
            it.key == key
        }?.enabled ?: true
    }


    /**
     * Requires the host activity to be a PersonalLoansActivity, because the cast is unchecked.
     */
    private fun setupActionBar(title: String){
        (activity as PersonalLoansActivity).setToolbarTitle(title)
    }

    /**
     * Delegates to the host activity, which owns the progress indicator. The same activity cast
     * applies.
     */
    private fun showProgressBar(isLoading: Boolean){
        (activity as PersonalLoansActivity).showProgressBar(isLoading)
    }

    /**
     * The two radio buttons are kept mutually exclusive by hand: each click unchecks the other.
     * radioButton selects the saved CLABE, and radioButton1 asks the user to type a new one.
     */
    fun loadListeners() {
        binding.radioButton.setOnClickListener{
            speiValidNum = true
            binding.inputClabeSpei.visibility =  View.GONE
            binding.radioButton1.setChecked(false)

            // tvClabeName shows the CLABE in spaced groups, so the spaces are removed before
            // copying. Writing into the field then fires the clabeSpeiInit watcher, which regroups
            // the digits.
            val speiSelectClabe = binding.tvClabeName.text.toString().replace(" ","")
            binding.speiPersonalSelectLoans.setText(speiSelectClabe)
            onValidateFields()
        }

        binding.radioButton1.setOnClickListener{
            speiValidNum = false
            binding.speiPersonalSelectLoans.setText("")
            // Clearing the field and its error keeps a previous invalid-CLABE message from
            // appearing on an empty input.
            binding.speiPersonalSelectLoans.clearErrorMessage()
            binding.inputClabeSpei.visibility =  View.VISIBLE
            binding.radioButton.setChecked(false)
            onValidateFields()
        }

        binding.btnChangeSpei.setOnClickListener{
            navToSelectSpei()
        }
    }

    /**
     * Reads the current LiveData values once instead of observing them, and only Success results
     * are used. Labels load first, so the card header, terms and default amount are filled after
     * them.
     */
    fun loadData() {
        // load labels
        (viewModel.personalLoansLabels.value as? PersonalLoansStates.OnGetPersonalLoansLabels)?.let {
            if (it.result is Result.Success){
                // A missing labels list becomes empty, which sends every label lookup to its
                // resource fallback.
                labelsLoans = (it.result.data as LabelPersonalLoansDTO).data?.labels ?: listOf()
                loadLabels()
            }
        }

        (viewModel.checkPersonalLoanCard.value as? PersonalLoansStates.OnGetCheckPersonalLoanCard)?.let {
            if (it.result is Result.Success){
                val item = it.result.data as CheckPersonalLoanCardDTO
                enterLoan(item)
                llenarPlazos(item)
                // Kept for the validation request, which later reads the selected plan and the
                // customer data from this offer.
                dataCalculateLoan = item
            }
        }
    }

    /**
     * Observes three ViewModel streams: the payment calculation (which also carries the saved SPEI
     * list), the bank check on the CLABE, and the final loan validation.
     */
    private fun initObservers() {
        viewModel.loanCalculation.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalLoansStates.Loading -> {
                    // The progress bar appears only during the first load, so recalculations
                    // triggered by user edits do not block the screen.
                    if (isFirstTime)
                        showProgressBar(true)
                }

                is PersonalLoansStates.OnGetLoanCalculation -> {
                    if (state.result is Result.Success) {
                        val response = state.result.data
                        // A status code of 0 in the body means success. Any other code shows the
                        // server's error description.
                        if(response.status.statusCode == 0){
                            binding.tvMonthlyPayment.visibility = View.VISIBLE
                            binding.tvMonthlyPayment.text = CashUtils.cashFormat(response.data?.montoMensualidad)
                            // The button state is checked again once a monthly payment is shown.
                            onValidateFields()
                        }else{
                            showErrorAlert(response.status?.errorDescription.toString())
                        }

                    } else if (state.result is Result.Error) {
                        // Falls back to a connection-error message when the HTTP error carries no
                        // status description.
                        val msgError = state.result.httpError?.status?.errorDescription
                            ?: getString(R.string.msg_error_connection)
                        showErrorAlert(msgError)
                        // The selected card is found by matching its encrypted number with
                        // viewModel.cardLoan, and its number goes into the tagging event. This
                        // requires at least one match.
                        val card = viewModel.cardList.filter { it.encryptedCardNumber == viewModel.cardLoan }

                        tagPersonalLoanFinish(
                            tag,
                            "Clabe SPEI inválida",
                            "${card[0].cardNumber!!.replace("*", "")}",
                            binding.txtResquestAmount.text.toString().replace(",", "")
                                .replace("$", ""),
                            binding.txtAmountLendSeekbar.text.toString()
                        )
                    }
                    showProgressBar(false)
                }

                is PersonalLoansStates.OnGetListSpei -> {
                    // The list size decides the layout through setSpeiInputs. A SPEI already
                    // chosen in the ViewModel takes precedence. Otherwise the first entry is shown
                    // and the list is stored for the selection screen.
                    state.result?.let {
                        setSpeiInputs(it.size)

                        if (it.size > 0) {
                            viewModel.getSpei()?.let {
                                setDataSpei(it)
                            } ?: run {
                                setDataSpei(it.first())
                                viewModel.speiList = it
                            }
                        }
                    }

                    // After the list arrives, the same setup runs as in initView's switch-off
                    // path.
                    loadData()
                    onCheckBox()
                    clabeSpeiInit()

                    showProgressBar(false)
                }

                else -> {}
            }
        }

        // The Loading state is ignored here because the finish click has already shown the
        // progress bar. On success the progress bar stays up, since getValidatePersonalLoans sends
        // the next request immediately.
        viewModel.validateSpeiBank.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalLoansStates.Loading -> {
                }

                is PersonalLoansStates.OnGetValidateSpeiBank -> {
                    if (state.result is Result.Success) {
                        val responseConsultBank = state.result.data
                        if(responseConsultBank.status.statusCode == 0){
                            getValidatePersonalLoans(responseConsultBank)
                        }else{
                            showProgressBar(false)
                            showErrorAlert(responseConsultBank.status?.errorDescription.toString())
                        }
                    } else if (state.result is Result.Error) {
                        // With no HTTP error body, the failure is treated as a connection problem.
                        // Otherwise the server's description is shown.
                        if(state.result.httpError == null)  {
                            val msgError = getString(R.string.msg_error_connection)
                            showErrorAlert(msgError)
                            showProgressBar(false)

                        }else{
                            showProgressBar(false)
                            showErrorAlert(state.result.httpError?.status?.errorDescription.toString())
                        }
                    }
                }

                else -> {  }
            }
        }

        // Handles the last request in the finish chain. Success with status 0 moves to nextView,
        // and the progress bar is hidden for every completed result.
        viewModel.validatePersonalLoans.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalLoansStates.Loading -> {
                    showProgressBar(true)
                }

                is PersonalLoansStates.OnGetValidatePersonalLoans -> {
                    if (state.result is Result.Success) {
                        val responseValidateLoan = state.result.data
                        if(responseValidateLoan.status.statusCode == 0){
                            nextView(responseValidateLoan)
                        }else{
                            showErrorAlert(responseValidateLoan.status?.errorDescription.toString())
                        }

                    } else if (state.result is Result.Error) {
                        showErrorAlert(state.result.httpError?.status?.errorDescription
                            ?: getString(R.string.msg_error_connection))
                    }

                    showProgressBar(false)

                }

                else -> { }
            }
        }
    }

    /**
     * Closes any popup opened from onClick. It also reapplies the SPEI chosen in the ViewModel, so
     * returning from navToSelectSpei updates the saved-CLABE card.
     */
    override fun onResume() {
        super.onResume()
        PopupUtils.closePopupOnView()
        viewModel.getSpei()?.let { setDataSpei(it) }
    }

    /**
     * Both containers are hidden first, then shown by count. For 0, only the manual input is
     * shown. For 1, the saved CLABE is shown without the change button. For 2 or more, for example
     * 3 saved accounts, the list and the change button are shown.
     */
    private fun setSpeiInputs(size: Int) {
        binding.lyContentSpeiList.visibility = View.GONE
        binding.inputClabeSpei.visibility = View.GONE

        when (size) {
            0 -> {
                binding.lyContentSpeiList.visibility = View.GONE
                binding.inputClabeSpei.visibility = View.VISIBLE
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


    fun navToSelectSpei() {
        router.navToSelectSpei()
    }

    /**
     * Decrypts the stored CLABE, using an empty string when it is null, and shows it formatted
     * with the account name. A CLABE the user is typing under radioButton1 is kept. Otherwise the
     * saved CLABE is selected.
     */
    fun setDataSpei(item: SpeiItemDTO) {
        val encryptedSpeiString: String? = item.clabe
        val dencryptedSpei = CreditUtilities.getDencryptedSpei(encryptedSpeiString?:"")
        binding.tvClabeName.text = CreditUtilities.formatCardNumber(dencryptedSpei)
        binding.tvClabeSubTitlte.text = item.name

        binding.radioButton1.text = "Registrar otra CLABE SPEI"
        binding.radioButton.text = "Usar mi CLABE SPEI"
        if(binding.radioButton1.isChecked &&  binding.speiPersonalSelectLoans.text.toString().isNotEmpty()) {
            binding.radioButton.isChecked = false
            binding.radioButton1.isChecked = true
            val speiSelectClabe =  binding.speiPersonalSelectLoans.text.toString()
            binding.inputClabeSpei.visibility = View.VISIBLE
            binding.speiPersonalSelectLoans.setText(speiSelectClabe)
        } else {
            binding.radioButton.isChecked = true
            binding.radioButton1.isChecked = false
            // performClick runs the radioButton listener from loadListeners, which copies the
            // CLABE into the input and sets speiValidNum. Setting isChecked alone would not run
            // it.
            binding.radioButton.performClick()
        }
        // Clears any error left on the amount field.
        binding.personalSelectLoans.clearErrorMessage()
    }

    /**
     * Each text comes from getLabelValueByKey and falls back to a string resource when the label
     * is empty. The terms description depends on the card's product type: "lpc" and "sb_visa"
     * (ignoring case) get the VISA message, and every other type gets the DEP message.
     */
    fun loadLabels(){
        // Looks up the selected card the same way as elsewhere, which requires a matching card to
        // exist.
        val item = viewModel.cardList.filter{it.encryptedCardNumber == viewModel.cardLoan}
        val type  = item[0].productType?.let { CreditUtilities.getProductTypeByTypeLabel(it) } ?: ""
        if(type.equals("lpc", ignoreCase = true) ||type.equals("sb_visa", ignoreCase = true)){
            var descTOC = getLabelValueByKey(key = "LOANS_CALCULATOR_TERMS_AND_CONDITIONS_MESSAGE_VISA")
            if(descTOC.isEmpty()){
                descTOC = getString(R.string.loans_calculator_terms_and_condition_message_visa)
            }
            binding.txtPersonalLoansDescriptionTermsConditions.setText(descTOC)
        }else{
            var descTOC = getLabelValueByKey(key = "LOANS_CALCULATOR_TERMS_AND_CONDITIONS_MESSAGE_DEP")
            if(descTOC.isEmpty()){
                descTOC = getString(R.string.loans_calculator_terms_and_condition_message_dep)
            }
            binding.txtPersonalLoansDescriptionTermsConditions.setText(descTOC)
        }

        var textBtn = getLabelValueByKey(key = "LOANS_CALCULATOR_TERMS_FINISH_BTN")
        if(textBtn.isEmpty()){
            textBtn = getString(R.string.btn_request_ccard_end)
        }
        binding.flexEndBtn.setText(textBtn)

        var textTitle = getLabelValueByKey(key = "LOANS_CALCULATOR_AMOUNT_DO_YOU_WANT")
        if(textTitle.isEmpty()){
            textTitle = getString(R.string.personal_loans_amount_available)
        }
        binding.flexiSaldoTitle.setText(textTitle)

        var textSelectTerm =  getLabelValueByKey(key = "LOANS_CALCULATOR_TITLE_SLIDER")
        if(textSelectTerm.isEmpty()){
            textSelectTerm = getString(R.string.personal_loans_selec_term)
        }
        binding.txtSelectTerm.setText(textSelectTerm)

        var textRequestedAmount = getLabelValueByKey(key = "LOANS_CALCULATOR_REQUESTED_AMOUNT")
        if(textRequestedAmount.isEmpty()){
            textRequestedAmount = getString(R.string.personal_loans_requested_amount)
        }
        binding.txtSelectedTerm.setText(textRequestedAmount)

        var textSelectTermLabel = getLabelValueByKey(key = "LOANS_CALCULATOR_SELECTED_TERM")
        if(textSelectTermLabel.isEmpty()){
            textSelectTermLabel = getString(R.string.personal_loans_selected_term)
        }
        binding.txtTotalAmountLend.setText(textSelectTermLabel)

        var textMonthlyPaymentLabel = getLabelValueByKey(key = "LOANS_CALCULATOR_MONTHLY_PAYMENT_AMOUNT")
        if(textMonthlyPaymentLabel.isEmpty()){
            textMonthlyPaymentLabel = getString(R.string.personal_loans_monthly_payment_amount)
        }
        binding.txtAmountMonth.setText(textMonthlyPaymentLabel)

        var msgSingleTitle = getLabelValueByKey(key = "LOANS_CALCULATOR_MULTIPLE_CLABE_SPEI_TITLE")
        if(msgSingleTitle.isEmpty()){
            msgSingleTitle = getString(R.string.loan_title_spei_Loan)
        }
        binding.txtSpeiPersonalTerm.setText(msgSingleTitle)

        var acceptMsg =  getLabelValueByKey(key = "LOANS_CALCULATOR_TERMS_AND_CONDITIONS")
        if(acceptMsg.isEmpty()){
            acceptMsg = getString(R.string.personal_loans_terms_conditions)
        }
        // Wraps the message in bold and turns the privacy-notice phrase into an underlined,
        // colored link text. The replacement only applies when the label contains that exact
        // phrase.
        val stringMessage =
            "<b>${
                acceptMsg.replace(
                    " y Condiciones y Aviso de Privacidad.",
                    " y Condiciones y</b> <u><font color='#e10098'><b>Aviso de Privacidad.</b></font></u>"
                )
            }"

        var multipleClabe = getLabelValueByKey(key = "LOANS_CALCULATOR_MULTIPLE_SPEI_TITLE")
        if(multipleClabe.isEmpty()){
            multipleClabe = getString(R.string.cash_advance_title_spei)
        }
        // Replaces the title set earlier from LOANS_CALCULATOR_MULTIPLE_CLABE_SPEI_TITLE on the
        // same view, so this text is what is displayed.
        binding.txtSpeiPersonalTerm.setText(multipleClabe)
        binding.accpetNoticePrivacy.text = HtmlCompat.fromHtml(stringMessage, 0)

        val hintText = getLabelValueByKey(key = "LOANS_CALCULATOR_PLACEHOLDER_SPEI")
        // Unlike the other labels, this hint has no resource fallback.
        binding.inputClabeSpei.hint = "$hintText *"

        var moduleTitle = getLabelValueByKey(key = "LOANS_MODULE_NAME")
        if(moduleTitle.isEmpty()){
            moduleTitle = getString(R.string.opportunities_loans_title)
        }
        setupActionBar(moduleTitle)
        // The finish button starts disabled, and onValidateFields enables it later.
        binding.flexEndBtn.isEnabled = false
    }

    /**
     * Builds the term picker from the offer's plazos. The first plan is the default term and rate.
     * The rate label's "{0}" is replaced with the rate formatted by dobleDigitosDecimal plus "%".
     */
    fun llenarPlazos(dataLoan: CheckPersonalLoanCardDTO) {
        binding.flexEndBtn.isEnabled = false
        binding.txtAmountLendSeekbar.text = "${dataLoan.data?.plazos?.get(0)?.plazo} meses"


        var textInterest = getLabelValueByKey(key = "LOANS_CALCULATOR_INTERES_RATE")
        if(textInterest.isEmpty()){
            textInterest = getString(R.string.text_flex_payments_tax_hint)
        }
        binding.txtInterestRate.text = textInterest.replace("{0}",
            "${CashUtils.dobleDigitosDecimal(dataLoan.data?.plazos?.get(0)?.tasaPrestamo)}%")

        // A missing rate is stored as the text "null", because toString is called on a nullable
        // value.
        viewModel.tasaPrestamo = dataLoan.data?.plazos?.get(0)?.tasaPrestamo.toString()

        val personalTerms: RecyclerView = binding.rvPersonalTerms
        personalTerms.isNestedScrollingEnabled = false

        val plazos = dataLoan.data?.plazos?.map {
            it.plazo
        }
        val tasasInteres = dataLoan.data?.plazos?.map {
            it.tasaPrestamo
        }
        // Terms with empty text are dropped before they are labelled. For example, "6", "12" and
        // "18" become "6 meses", "12 meses" and "18 meses".
        val plazosNoEmpty = plazos?.filter { it!!.isNotEmpty() }
        val plazosTransform = plazosNoEmpty?.map {
            "$it meses"
        }
        // The span count equals the number of terms, so all of them fit in one grid row.
        personalTerms.layoutManager = GridLayoutManager(context, plazosTransform!!.size)
        val adapter = PersonalLoansAdapter(plazosTransform)
        personalTerms.adapter = adapter
        // Highlights index 0 to match the seek bar's initial progress.
        adapter.selectedPosition = 0
        adapter.notifyItemChanged(0)


        // Toggles the terms description and switches the arrow icon to match its visibility.
        binding.flexiBtnMore.setOnClickListener {
            if (binding.txtPersonalLoansDescriptionTermsConditions.visible){
                binding.txtPersonalLoansDescriptionTermsConditions.visible = false
                binding.flexiBtnMore.setImageResource(R.drawable.ic_down_credit)
            }else{
                binding.txtPersonalLoansDescriptionTermsConditions.visible = true
                binding.flexiBtnMore.setImageResource(
                    R.drawable.ic_up_credit
                )
            }
        }

        TooltipCompat.setTooltipText(binding.flexiInfoBtn, getString(R.string.info_quantity_order_personal_loans))
        TooltipCompat.setTooltipText(binding.btnRequestedAmount, getString(R.string.info_amount_transfer_personal_loans))
        TooltipCompat.setTooltipText(binding.btnMonthlyPaymentAmount, getString(R.string.info_monthly_payment_amount))

        // These clicks are handled by the fragment's onClick.
        binding.flexiInfoBtn.setOnClickListener(this)
        binding.btnRequestedAmount.setOnClickListener(this)
        binding.btnMonthlyPaymentAmount.setOnClickListener(this)
        binding.flexEndBtn.setOnClickListener(this)
        binding.constraintLayoutTootip.setOnClickListener(this)
        binding.accpetNoticePrivacy.setOnClickListener(this)

        // The requested amount starts at the maximum available loan amount, otbPrestamo.
        binding.txtResquestAmount.text =
            CashUtils.cashFormat(dataLoan.data?.otbPrestamo)


        // Setting the maximum to size − 1 maps the progress directly to an index. With 3 terms,
        // the progress runs from 0 to 2.
        binding.seekBarSelectTerm.max = plazosTransform.size -1
        binding.seekBarSelectTerm.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // While dragging, only the term label, the rate and viewModel.tasaPrestamo are
            // updated. The calculation request waits for onStopTrackingTouch.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (seekBar != null) {
                    progressBar = seekBar.progress
                    binding.txtAmountLendSeekbar.text = plazosTransform[progressBar]

                    var textInterest = getLabelValueByKey(key = "LOANS_CALCULATOR_INTERES_RATE")
                    if(textInterest.isEmpty()){
                        textInterest = getString(R.string.text_flex_payments_tax_hint)
                    }
                    binding.txtInterestRate.text = textInterest.replace("{0}",
                        "${CashUtils.dobleDigitosDecimal(dataLoan.data?.plazos?.get(progressBar)?.tasaPrestamo)}%")
                    viewModel.tasaPrestamo = dataLoan.data?.plazos?.get(progressBar)?.tasaPrestamo.toString()

                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    progressBar = seekBar.progress
                    binding.txtAmountLendSeekbar.text = plazosTransform[progressBar]

                    var textInterest = getLabelValueByKey(key = "LOANS_CALCULATOR_INTERES_RATE")
                    if(textInterest.isEmpty()){
                        textInterest = getString(R.string.text_flex_payments_tax_hint)
                    }
                    binding.txtInterestRate.text = textInterest.replace("{0}",
                        "${CashUtils.dobleDigitosDecimal(dataLoan.data?.plazos?.get(progressBar)?.tasaPrestamo)}%")
                    viewModel.tasaPrestamo = dataLoan.data?.plazos?.get(progressBar)?.tasaPrestamo.toString()

                    // A calculation is requested only when an amount is shown. Currency symbols
                    // and commas are removed, so "$12,500.00" becomes "12500.00", which is sent
                    // with the selected plan's factor.
                    if(!Utilities.isNullOrBlank(binding.txtResquestAmount.text.toString())){
                        val amount = binding.txtResquestAmount.text.toString().replace(",", "")
                            .replace("$", "")

                        val model = LoanCalculationModel(amount, dataLoan.data?.plazos?.get(progressBar)?.factor)
                        viewModel.executeAction(PersonalLoansActions.GetRequestLoanCalculation(model))

                        val card = viewModel.cardList.filter{it.encryptedCardNumber == viewModel.cardLoan}

                        tagPersonalLoanCalculation(
                            tag,
                            "${plazosTransform[progressBar]}",
                            "${card[0].cardNumber!!.replace("*", "")}",
                                binding.txtResquestAmount.text.toString().replace(",", "")
                            .replace("$", "")
                        )

                        // Redraws both the newly selected term and the previous one, then records
                        // the new position for the next move.
                        adapter.selectedPosition = progressBar
                        adapter.notifyItemChanged(progressBar)
                        adapter.selectedPositionBefore = beforeProgressBar
                        adapter.notifyItemChanged(beforeProgressBar)
                        beforeProgressBar = progressBar
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }


    /**
     * Fills the card header and sets up the amount field, whose bounds come from the offer. This
     * assumes a card in cardList matches cardLoan.
     */
    fun enterLoan(dataLoan: CheckPersonalLoanCardDTO) {

        val card = viewModel.cardList.filter{it.encryptedCardNumber == viewModel.cardLoan}

        // Shows "*" followed by the card number with its asterisks and spaces removed.
        binding.flexiCardNumber.text = "*${card[0].cardNumber?.replace("*", "")?.replace(" ", "")}"
        binding.flexiDisplayName.text = card[0].productType?.let { CreditUtilities.getCardTypeFullNameByTypeLabel(it) } ?: ""
        Glide.with(this)
            .load(card[0].cardImage)
            .error(R.drawable.ic_credit_departamental).into(binding.flexiCardImg)

        val maxAmount = dataLoan.data?.otbPrestamo?.toDouble()
        val montoMinimoPrestamo = dataLoan.data?.montoMinimoPrestamo?.toDouble()

        binding.personalSelectLoans.setMaxMount(maxAmount!!)
        binding.personalSelectLoans.setMinMount(montoMinimoPrestamo!!)
        binding.personalSelectLoans.setmFormatType(12)
        // A new calculation is requested only when valid is true, isFirstTime is false, and the
        // typed amount is above montoMinimoPrestamo and at most otbPrestamo. With a minimum of
        // 1000 and a maximum of 20000, "$1,000.00" sends nothing and "$5,000.00" sends a request.
        // The request uses the amount held in txtResquestAmount and the factor of the seek bar's
        // current plan.
        binding.personalSelectLoans.setOnTextChanged {
            if (valid && !isFirstTime) {
                val maxLoan = dataLoan.data?.otbPrestamo?.toDouble()!!
                if (maxLoan >= it!!.replace("$", "").replace(",", "").toDouble() &&
                    it.replace("$", "").replace(",", "")
                        .toDouble() > dataLoan.data?.montoMinimoPrestamo!!.toDouble()
                ) {
                    val amount = binding.txtResquestAmount.text.toString().replace(",", "")
                        .replace("$", "")

                    val model =
                        LoanCalculationModel(amount, dataLoan.data?.plazos?.get(binding.seekBarSelectTerm.progress)?.factor)
                    viewModel.executeAction(PersonalLoansActions.GetRequestLoanCalculation(model))
                }
            }

            // The first change reported only tags the amount-edit event. Clearing isFirstTime
            // afterwards lets later edits recalculate and stops Loading from showing the progress
            // bar.
            if (isFirstTime) {
                tagAcceptPersonalLoan(
                    tag,
                    Utilities.getString(R.string.tagging_edit_monto),
                    "${card[0].cardNumber?.replace("*", "")}"
                )
            }

            isFirstTime = false
        }

        // An invalid amount disables the finish button. A valid amount copies the formatted cash
        // text into txtResquestAmount, which the calculation and tagging read.
        binding.personalSelectLoans.setAutoValidate(object :  ValidationEditText.IAutoValidateEditText{
            override fun onInvalidEditText() {
                binding.flexEndBtn.isEnabled = false
                valid = false
            }

            override fun onValidEditText(cash: String) {
                binding.txtResquestAmount.text = cash
                valid = true
            }

        })


        // Keeps text already in the field. Otherwise it prefills the field with the formatted
        // maximum amount.
        val txt = binding.personalSelectLoans.text
        val txtDefault = if (txt == null || txt.isEmpty()) CashUtils.cashFormat(
            dataLoan.data?.otbPrestamo
        ) else binding.personalSelectLoans.text
        binding.personalSelectLoans.setText(txtDefault)

    }


    /**
     * The watcher keeps speiValidNum in step with the field. Eighteen characters without spaces
     * count as complete. It also regroups the text into blocks of four as the user types.
     */
    fun clabeSpeiInit() {
        binding.speiPersonalSelectLoans.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editado = s?.toString() ?: ""
                // Empty text returns early here. afterTextChanged clears the flag for that case.
                if (editado.isNullOrEmpty()) return

                if (editado.replace(" ", "").length == 18) {
                    speiValidNum = true
                    onValidateFields()
                } else {
                    speiValidNum = false
                    binding.flexEndBtn.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val editado = s?.toString() ?: ""
                if (editado.isNullOrEmpty()) {
                    speiValidNum = false
                }else {
                    val sanitizado = editado.replace(" ", "")
                    val nuevoTexto = formatText(sanitizado)
                    // The watcher is removed while the field is rewritten, so setText does not
                    // call it again recursively. For example, "012345678901234567" becomes "0123
                    // 4567 8901 2345 67", and the cursor moves to the end.
                    binding.speiPersonalSelectLoans.removeTextChangedListener(this)
                    binding.speiPersonalSelectLoans.setText(nuevoTexto)
                    binding.speiPersonalSelectLoans.setSelection(nuevoTexto.length)
                    binding.speiPersonalSelectLoans.addTextChangedListener(this);
                    val card = viewModel.cardList.filter{it.encryptedCardNumber == viewModel.cardLoan}

                    if(sanitizado.length == 18){
                        speiValidNum = true

                        tagPersonalLoanFinish(
                            tag,
                            "Agregar clabe SPEI",
                            "${card[0].cardNumber!!.replace("*", "")}",
                            binding.txtResquestAmount.text.toString().replace(",", "")
                                .replace("$", ""),
                            binding.txtAmountLendSeekbar.text.toString()
                        )
                    } else {
                        speiValidNum = false
                    }
                }
                // Runs on every edit, including an empty field, so the button always reflects the
                // latest flag.
                onValidateFields()
            }
        })



        // A tap on the field sends a tagging event. A second event is sent when fewer than 18
        // characters are present.
        binding.speiPersonalSelectLoans.setOnClickListener{
            val card = viewModel.cardList.filter{it.encryptedCardNumber == viewModel.cardLoan}

            tagPersonalLoanFinish(
                tag,
                getString(R.string.hint_spei_personal_add),
                "${card[0].cardNumber!!.replace("*", "")}",
                binding.txtResquestAmount.text.toString().replace(",", "")
                    .replace("$", ""),
                binding.txtAmountLendSeekbar.text.toString()
            )

            val speiText = binding.speiPersonalSelectLoans.text.toString()

            if (speiText.replace(" ","").length < 18){
                val card = viewModel.cardList.filter{it.encryptedCardNumber == viewModel.cardLoan}

                tagPersonalLoanFinish(
                    tag,
                    "Clabe SPEI incompleta",
                    "${card[0].cardNumber!!.replace("*", "")}",
                    binding.txtResquestAmount.text.toString().replace(",", "")
                        .replace("$", ""),
                    binding.txtAmountLendSeekbar.text.toString()
                )
            }
        }
    }


    /**
     * The finish button is enabled only when the amount field is valid, the CLABE is complete, and
     * the guidelines checkbox is checked.
     */
    fun onValidateFields() {
        val state = binding.personalSelectLoans.isValidField && speiValidNum
        binding.flexEndBtn.isEnabled = state && binding.txtShowGuideLines.isChecked
    }


    /**
     * Disables the button against repeated taps. It then asks for a bank check using the first
     * three digits of the CLABE, which identify the bank in a CLABE. The tagging event is sent
     * even when no request is made.
     */
    fun onValidateSpeiBank() {
        val card = viewModel.cardList.filter { it.encryptedCardNumber == viewModel.cardLoan }
        binding.flexEndBtn.isEnabled = false
        val speiSelectClabe = binding.speiPersonalSelectLoans.text.toString().replace(" ","")
        if(speiSelectClabe.length > 2)
            viewModel.executeAction(
                PersonalLoansActions.GetRequestValidateSpeiBank(speiSelectClabe.take(3))
                )

        tagPersonalLoanFinish(
            tag,
            "Clic finalizar términos y condiciones",
            "${card[0].cardNumber!!.replace("*", "")}",
            binding.txtResquestAmount.text.toString().replace(",", "")
                .replace("$", ""),
            binding.txtAmountLendSeekbar.text.toString()
        )
    }

    /**
     * Stores the model in the ViewModel before sending it, so other code sharing the ViewModel can
     * read what was submitted.
     */
    fun getValidatePersonalLoans(consultBank: LoansConsultBankDTO) {
        viewModel.validatePersonalLoanModel = getValidatePersonalLoanDataModel(consultBank)
        viewModel.executeAction(
            PersonalLoansActions.GetRequestValidatePersonalLoans(
                viewModel.validatePersonalLoanModel
            )
        )
    }

    /**
     * Runs only after a validation with status 0. It drops the cached summary and this card's
     * details, records the transaction time, then routes to the finish screen.
     */
    fun nextView(validateLoanApplication: ResponseValidateLoanApplicationDTO) {
        val card = viewModel.cardList.filter{it.encryptedCardNumber == viewModel.cardLoan}

        tagPersonalLoanFinish(
            tag,
            "Clic finalizar términos y condiciones",
            "${card[0].cardNumber!!.replace("*", "")}",
            binding.txtResquestAmount.text.toString().replace(",", "")
                .replace("$", ""),
            binding.txtAmountLendSeekbar.text.toString()
        )

        cacheManager.removeCardsSummary()
        cacheManager.removeCardDetails(card[0].id)

        viewModel.transactionTime = obtenerHoraActual()
        router.navToFinishPersonalLoans()
    }

    /**
     * Checking the box runs the full field check. Unchecking it disables the finish button
     * directly. Either change is tagged.
     */
    fun onCheckBox() {

        binding.txtShowGuideLines.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                onValidateFields()
            } else {
                binding.flexEndBtn.isEnabled = false
            }

            val card = viewModel.cardList.filter{it.encryptedCardNumber == viewModel.cardLoan}

            tagPersonalLoanFinish(
                tag,
                "Clic términos y condiciones",
                "${card[0].cardNumber!!.replace("*", "")}",
                binding.txtResquestAmount.text.toString().replace(",", "")
                    .replace("$", ""),
                binding.txtAmountLendSeekbar.text.toString()
            )
        }
    }

    /**
     * The three info buttons open popups with fixed size arguments. The finish button hides the
     * keyboard, shows progress and starts the bank check. The privacy text opens a bottom sheet
     * whose title and text fall back to string resources.
     */
    override fun onClick(v: View) {
        v.let { view ->
            when (view.id) {
                binding.flexiInfoBtn.id -> {
                    PopupUtils.showPopupOnView(activity,binding.clyConter, view, getString(R.string.info_quantity_order_personal_loans), "",160, 92)
                }
                binding.btnRequestedAmount.id -> {
                    PopupUtils.showPopupDownOnView(activity,binding.clyConter, view, getString(R.string.info_amount_transfer_personal_loans), "",160, 80)
                }
                binding.btnMonthlyPaymentAmount.id -> {
                    PopupUtils.showPopupDownOnView(activity,binding.clyConter, view, getString(R.string.info_monthly_payment_amount), "",160, 140)
                }
                binding.flexEndBtn.id -> {
                    hideKeyboard(view)
                    showProgressBar(true)
                    onValidateSpeiBank()
                }

                binding.accpetNoticePrivacy.id -> {
                    val title = getLabelValueByKey(key = "LOANS_NOTICE_OF_PRIVACITY_TITLE").ifEmpty { getString(R.string.label_title_notice_privacy_credit) }
                    val subTitle = getLabelValueByKey(key = "LOANS_NOTICE_OF_PRIVACITY").ifEmpty { getString(R.string.personal_loans_terms_conditions_modul) }

                    BottomSheetInformativeFragment.newInstance(description = subTitle, title = title)
                        .show(requireActivity().supportFragmentManager, "BottomSheetCardOptionsFragment")
                }

            }
        }
    }

    // Groups the characters in blocks of four separated by a space
    private fun formatText(input: String): String {
        // No space is added after the last character, so "12345678" becomes "1234 5678" with no
        // trailing space.
        val formatted = StringBuilder()
        for (i in input.indices) {
            formatted.append(input[i])
            if ((i + 1) % 4 == 0 && i != input.length - 1) {
                formatted.append(" ")
            }
        }
        return formatted.toString()
    }

    /**
     * Closes any popup still attached to the view when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PopupUtils.closePopupOnView()

    }


    /**
     * The selected plan is found by matching the displayed term with spaces and "meses" removed
     * against each plazo, so "12 meses" matches "12". The amount comes from personalSelectLoans
     * without "$" and commas. claveSpei keeps the spaced form, while the model carries the
     * encrypted CLABE without spaces. A missing plan turns the rate, idPlan and factor into the
     * text "null" through the string templates.
     */
    fun getValidatePersonalLoanDataModel(consultBank: LoansConsultBankDTO): ValidatePersonalLoanModel {
        val card = viewModel.cardList.filter { it.encryptedCardNumber == viewModel.cardLoan }
        val selectedPlazo = dataCalculateLoan.data?.plazos?.firstOrNull{ it.plazo == binding.txtAmountLendSeekbar.text.toString().replace(" ", "").replace("meses","")}
        val montoPrestamo = binding.personalSelectLoans.text.toString().replace("$","").replace(",","")

        val spei = binding.speiPersonalSelectLoans.text.toString()
        viewModel.claveSpei = spei

        return ValidatePersonalLoanModel(
            idCard = card[0].id.toString(),
            empresa = "ZALTAVAN",
            canal = "POKET-ZALTAVAN",
            tienda = "0039",
            datosOrigen = SourceDataPersonalLoansModel(
                organizacion = dataCalculateLoan.data?.organizacion,
                transaccionCredito = dataCalculateLoan.data?.transaccionCredito,
                transaccionDebito = dataCalculateLoan.data?.transaccionDebito,
                cuenta = card[0].accountNumber,
                idClabeInterbancaria = dataCalculateLoan.data?.idClabeInterbancaria,
                clienteNombre = dataCalculateLoan.data?.clienteNombre,
                clienteApPaterno = dataCalculateLoan.data?.clienteApPaterno,
                clienteApMaterno = dataCalculateLoan.data?.clienteApMaterno,
                clienteRfc = dataCalculateLoan.data?.clienteRfc,
                clienteCelular = dataCalculateLoan.data?.clienteCelular,
                clienteCorreo = dataCalculateLoan.data?.clienteCorreo,
                loanFlag = dataCalculateLoan.data?.loanFlag,
                numPrestamosDia = dataCalculateLoan.data?.numPrestamosDia,
                numPrestamosHoy = dataCalculateLoan.data?.numPrestamosHoy,
                limiteCreditoDisp = dataCalculateLoan.data?.limiteCreditoDisp,
                otbPrestamo = dataCalculateLoan.data?.otbPrestamo,
                fechaInicioPromocion = dataCalculateLoan.data?.fechaInicioPromocion,
                fechaFinPromocion = dataCalculateLoan.data?.fechaFinPromocion,
                montoMinimoPrestamo = dataCalculateLoan.data?.montoMinimoPrestamo,
                rateLoanFlag = dataCalculateLoan.data?.rateLoanFlag,
                "${selectedPlazo?.tasaPrestamo}",
                binding.txtAmountLendSeekbar.text.toString().replace(" ", "").replace("meses",""),
                "${selectedPlazo?.idPlan}",
                "${selectedPlazo?.factor}",
                montoPrestamo,
                getEncryptedSpei(spei.replace(" ","")),
                consultBank.data?.nombreBanco
            )
        )
    }

    fun obtenerHoraActual(): String {
        // Formats as day/month/two-digit year and 24-hour time, using the device's default locale
        // and time zone.
        val formatoFechaHora = SimpleDateFormat("dd/MM/yy HH:mm")
        return formatoFechaHora.format(Calendar.getInstance().time)
    }

    // Falls back to the plain CLABE when encryption fails
    private fun getEncryptedSpei(clabe: String): String {
        // Encodes the CLABE as UTF-8, encrypts it with UtilsPif using the key from Constants, then
        // encodes the result. Newlines are removed so the value stays a single line.
        val secretKey = Constants.getKeyAsc256()
            try {
                val messageBytes = clabe.toByteArray(Charset.forName("UTF-8"))
                return UtilsPif.encoderfun(UtilsPif.encrypt(messageBytes, secretKey)).replace("\n", "")
            }catch (ex: Exception) {
            }

        return clabe
    }


    /**
     * Hides the soft keyboard attached to the window that holds the given view.
     */
    fun hideKeyboard(view: View){
        val imm: InputMethodManager =
            view.getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns the first label whose key matches, or "" when none does. Callers treat "" as the
     * signal to use their string resource.
     */
    private fun getLabelValueByKey(key: String): String{
        return labelsLoans.firstOrNull{ it.key == key }?.value ?: ""
    }

}
