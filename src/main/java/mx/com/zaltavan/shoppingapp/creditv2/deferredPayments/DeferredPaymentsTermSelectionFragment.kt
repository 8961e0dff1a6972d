/*
 * Shows the deferred-payment term picker for the card held by the shared activity view model and
 * confirms the chosen plan. onViewCreated picks a default term, fills the static texts and header,
 * collects the selected movements, and sends one CalculatePayments request once the view is
 * started. The observer turns the view model's states into screen updates: a calculator success
 * fills the monthly and total amounts and wires the term picker and the confirm button. Confirming
 * sends SendDeferredPayments, and a validation success opens the confirmation screen with the
 * stored amounts. termSelected, the four parsed amounts and the error flag are shared between
 * these steps and the click callbacks.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.Locale
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsCalculatorDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsCompareTermItem
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsPlan
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsValidationDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsCalculatorBody
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsConfirmationModel
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsMovementsBody
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetDeferredPaymentsCompareTermsFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDeferredPaymentsTermSelectionBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * amount comes from the constructor; it is shown as the subtotal and passed to the confirmation
 * model.
 */
class DeferredPaymentsTermSelectionFragment(private val amount: Double) : BaseFragment(), TabStacker.TabStackInterface {
    private val cacheManager: CreditCacheManager by inject()

    private lateinit var binding: FragmentCreditDeferredPaymentsTermSelectionBinding

    /**
     * Read once, on the first label lookup; getLabelValueByKey searches only this list.
     */
    private val localLabelList: List<LabelCredit2DTO> by lazy { cacheManager.getLocalLabelByPrefix("DEFERRED_PAYMENTS") }
    /**
     * If the switches data, the key or its enabled value is missing, the result is true, so the
     * grouped total is shown by default.
     */
    private val isVisibleTotalToPayGrouped: Boolean by lazy {
        cacheManager.getSwitchesFunctionalities().data?.switches?.find { it.key == "FUNCTIONALITY_DEFERRED_PAYMENT_GROUPED_TOTAL" }?.enabled
            ?: true
    }
    /**
     * Uses the same default-true rule as the grouped switch; the value is only handed to the
     * compare-terms bottom sheet.
     */
    private val isVisibleTotalToPayModal: Boolean by lazy {
        cacheManager.getSwitchesFunctionalities().data?.switches?.find { it.key == "FUNCTIONALITY_DEFERRED_PAYMENT_MODAL_TOTAL" }?.enabled
            ?: true
    }

    /**
     * Scoped to the activity, so the card, terms, selected movements and LiveData state are shared
     * with the other deferred-payment screens.
     */
    private val viewModel: DeferredPaymentsViewModel by activityViewModel()
    private val cardSelected: DataCardDetailsDTO by lazy { viewModel.getCard() }
    /**
     * termsAvailable.last() in onViewCreated throws NoSuchElementException if the view model
     * returns no terms.
     */
    private val termsAvailable: List<DeferredPaymentsPlan> by lazy { viewModel.getTerms() }
    /**
     * Assigned in onViewCreated before any method reads it; the bottom-sheet callback replaces it
     * when the user picks another term.
     */
    private lateinit var termSelected: DeferredPaymentsPlan
    /**
     * Replaced by a find result on each calculation, so it becomes null when no compare term
     * matches the selected plan.
     */
    private var foundPaymentSelected: DeferredPaymentsCompareTermItem? = DeferredPaymentsCompareTermItem()
    /**
     * These four values are parsed from the calculator response and fall back to 0.0 when parsing
     * fails; handleSuccessValidation formats them for the confirmation screen.
     */
    private var commission = 0.0
    private var totalAmountToPay = 0.0
    private var monthlyPaymentDouble = 0.0
    private var iva = 0.0
    /**
     * True after a failed calculation; it makes loadSpinner resend the request and keeps the
     * confirm button disabled.
     */
    private var error = false
    /**
     * Holds one request body per selected movement, with the sequence number sent as a string;
     * both CalculatePayments requests send this list.
     */
    internal val transactions: MutableList<CreditDeferredPaymentsMovementsBody> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentCreditDeferredPaymentsTermSelectionBinding.inflate(inflater, container, false).let {
        binding = it
        showBottomNavigation(false)
        // Adjust-pan keeps the focused view visible by panning the window when the keyboard opens,
        // instead of resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The default term is the last entry of the view model's list.
            termSelected = termsAvailable.last()
            loadListeners()
            loadHeader()
            loadObservers()
            loadValues()

            viewModel.getSelectedMovements().forEach { transactions.add(CreditDeferredPaymentsMovementsBody(it.sequenceNumber.toString())) }

            // withStarted suspends until the view lifecycle is at least STARTED, so the request is
            // sent only once the screen is visible.
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(
                    DeferredPaymentsContract.DeferredPaymentsActions.CalculatePayments(
                        CreditDeferredPaymentsCalculatorBody(cardSelected.id!!.toInt(),transactions)
                    )
                )
            }
        }
    }

    private fun loadObservers() {
        // Bound to viewLifecycleOwner and removed again in onDestroyView.
        viewModel.deferredPayments.observe(viewLifecycleOwner, { states ->
            when (states) {
                is DeferredPaymentsContract.DeferredPaymentsStates.Loader -> {
                    // The Loader state opens a progress dialog with a blank message; each result
                    // branch below closes it.
                    showProgressDialog(" ")
                }

                is DeferredPaymentsContract.DeferredPaymentsStates.OnCalculatePayments -> {
                    when (states.result) {
                        is Result.Success -> {
                            // A success without calculatorData is handled like a failed call.
                            if (states.result.data.calculatorData != null) {
                                loadMonthlyPaymentData(states.result.data.calculatorData.data!!)
                            } else {
                                handleCalculatorError()
                            }
                        }

                        else -> {
                            handleCalculatorError()
                        }
                    }
                }
                is DeferredPaymentsContract.DeferredPaymentsStates.OnValidateDeferredPayments -> {
                    val result = states.result
                    // A success counts only when validationData and its data are both present; any
                    // other case shows an error alert.
                    if (result is Result.Success && result.data.validationData?.data != null) {
                        handleSuccessValidation(result.data.validationData!!.data!!)
                    } else {
                        hideProgressDialog()
                        // Uses the HTTP error description only for Result.Error; a Success with
                        // missing data, or an error with no description, shows the generic alert
                        // text.
                        showErrorAlertNotification((result as? Result.Error)?.httpError?.status?.errorDescription ?: CreditUtilities.securelyGetString(R.string.text_deferred_payments_error_alert))
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * On a first failure error is set before loadSpinner runs, so loadSpinner sends
     * CalculatePayments once more instead of rendering amounts. A failure while error is already
     * set asks no more, so a lasting failure ends at the alert. The confirm button stays disabled
     * while error is true, and the checkbox listener honours this too.
     */
    private fun handleCalculatorError() {
        hideProgressDialog()
        if (!error) {
            error = true
            loadSpinner()
        }
        showErrorAlertNotification(CreditUtilities.securelyGetString(R.string.text_deferred_payments_error_alert))
        with(binding) {
            btnConfirmDeferredPaymentsGroupedTermSelection.isEnabled = false
            tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount.text = "--.--"
            tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.red)
            )
            tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal.text =
                "${CreditUtilities.securelyGetString(R.string.text_modal_deferred_payments_compare_terms_total_to_pay)} --.--"
        }
    }


    private fun handleSuccessValidation(validationData: DeferredPaymentsValidationDataDTO) {
        hideProgressDialog()
        // Holds a single model whose positional values are, in order: strategy name, subtotal,
        // term, total, monthly payment, commission and IVA, each amount formatted as currency.
        val confirmationModel = arrayListOf(
            CreditDeferredPaymentsConfirmationModel(
                viewModel.getStrategySelected().name,
                Toolbox.formatToCurrency(amount),
                termSelected.term.toString(),
                Toolbox.formatToCurrency(totalAmountToPay),
                Toolbox.formatToCurrency(monthlyPaymentDouble),
                Toolbox.formatToCurrency(commission),
                Toolbox.formatToCurrency(iva)
            )
        )

        // Pushes the confirmation screen with the model and the validation data returned by the
        // server.
        ScreenManager.getInstance().showFragmentAnimation(
            DeferredPaymentsConfirmationFragment.newInstance(confirmationModel, validationData,true),
            DeferredPaymentsConfirmationFragment::class.simpleName
        )
    }

    private fun loadMonthlyPaymentData(data: DeferredPaymentsCalculatorDataDTO) {
        // Matches on plan. When nothing matches, each "${null}" becomes the text "null", so all
        // four parses fail and give 0.0. Example: commissionAmount "1,234.50" becomes "1234.50"
        // and parses to 1234.5.
        val foundCompareTerm = data.compareTerms?.find { it.plan == termSelected.plan }
        foundPaymentSelected = foundCompareTerm
        commission = "${foundPaymentSelected?.commissionAmount}".replace(",", "").toDoubleOrNull() ?: 0.0
        iva = "${foundPaymentSelected?.ivaAmount}".replace(",", "").toDoubleOrNull() ?: 0.0
        monthlyPaymentDouble = "${foundPaymentSelected?.monthlyAmount}".replace(",", "").toDoubleOrNull() ?: 0.0
        totalAmountToPay = "${foundPaymentSelected?.totalAmount}".replace(",", "").toDoubleOrNull() ?: 0.0
        with(binding) {
            tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount.text = "${Toolbox.formatToCurrency(monthlyPaymentDouble)} M.N."
            if (isVisibleTotalToPayGrouped) {
                tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal.visibility = View.VISIBLE
                val monthlyPaysSubtitle = getLabelValueByKey("DEFERRED_PAYMENTS_TERM_SELECTION_MONTHLY_PAY_SUBTITLE")
                // A non-empty subtitle label is used as a template, with {0} replaced by the
                // formatted total; an empty label falls back to the resource text followed by the
                // total.
                tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal.text = if (monthlyPaysSubtitle.isEmpty()) "${CreditUtilities.securelyGetString(R.string.text_modal_deferred_payments_compare_terms_total_to_pay)} ${Toolbox.formatToCurrency(totalAmountToPay)}" else monthlyPaysSubtitle.replace("{0}", Toolbox.formatToCurrency(totalAmountToPay))
            } else {
                tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal.visibility = View.GONE
            }
            // Here the button follows only the checkbox; later checkbox changes also check error.
            btnConfirmDeferredPaymentsGroupedTermSelection.isEnabled =
                chbxGroupedTermSelectionAcceptTerms.isChecked

            // Marks the matching entry in the response's own compareTerms list before that list is
            // handed to the bottom sheet.
            data.compareTerms?.find { it.plan == termSelected.plan }?.selected = true
            // Re-registered on each successful calculation. The callback re-renders from this
            // response's data through loadSpinner and sends no new request.
            tvDeferredPaymentsTermSelection.setOnClickListener {
                BottomSheetDeferredPaymentsCompareTermsFragment.newInstance(
                    data.compareTerms!!,termsAvailable,isVisibleTotalToPayModal){ termSelect ->
                    termSelected = termSelect
                    loadSpinner(data)
                }.show(AppContext.getInstance().currentActivity.supportFragmentManager,BottomSheetDeferredPaymentsCompareTermsFragment::class.simpleName)
            }

            // Must run before loadSpinner(data) below: if error were still true from an earlier
            // failure, loadSpinner would send another calculation instead of rendering this one.
            error = false
            btnConfirmDeferredPaymentsGroupedTermSelection.setOnClickListener {
                showProgressDialog(" ")
                // Sends the selected plan and the response's deferredAmount; the answer comes back
                // as OnValidateDeferredPayments in the observer.
                viewModel.executeAction(DeferredPaymentsContract.DeferredPaymentsActions.SendDeferredPayments(true, termSelected.plan.toString(), data.deferredAmount))
            }

            loadSpinner(data)

            // Closes the dialog opened by the Loader state.
            hideProgressDialog()
        }
    }

    private fun loadValues() {
        // onResume calls initCustomHeader again with a different label key, so that title replaces
        // this one once the fragment resumes.
        interactionListener.initCustomHeader(
            true, false, false, false, false,
            getLabelValueByKey("DEFERRED_PAYMENTS_TERM_SELECTION_TITLE").ifEmpty { getString(R.string.text_tittle_deferred_payments) }, false)

        loadHeader()
        loadPaymentData()
    }

    private fun loadListeners() {
        with(binding) {
            // Requires both the accepted terms and no calculation error before the confirm button
            // is enabled.
            chbxGroupedTermSelectionAcceptTerms.setOnCheckedChangeListener { _, isChecked ->
                btnConfirmDeferredPaymentsGroupedTermSelection.isEnabled =
                    isChecked && !error
            }

            ivDeferredPaymentsGroupedTermSelectionExpandTerms.setOnClickListener {
                if (tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription.visibility == View.GONE) {
                    tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription.visibility =
                        View.VISIBLE
                    ivDeferredPaymentsGroupedTermSelectionExpandTerms.setImageResource(R.drawable.ic_arrow_up_cat)

                    // Posted so the scroll runs after the newly visible description has been laid
                    // out; scrolling earlier would not reach its bottom.
                    svGroupedTermSelectionData.post {
                        svGroupedTermSelectionData.fullScroll(View.FOCUS_DOWN)
                    }

                } else {
                    tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription.visibility =
                        View.GONE
                    ivDeferredPaymentsGroupedTermSelectionExpandTerms.setImageResource(R.drawable.ic_arrow_down_cat)

                }
            }
        }
    }

    private fun loadPaymentData() {
        with(binding) {
            // Each server label overrides its string resource; an empty or missing label keeps the
            // resource text.
            tvDeferredPaymentsGroupedTermSelectionTitle.text = getLabelValueByKey("DEFERRED_PAYMENTS_TERM_SELECTION_AMOUNT_TITLE").ifEmpty { getString(R.string.hint_option_selection_subtotal) }
            tvDeferredPaymentsGroupedTermSelectionSubtitle.text = getLabelValueByKey("DEFERRED_PAYMENTS_TERM_SELECTION_SELECT_TERM_SUBTITLE").ifEmpty { getString(R.string.text_deferred_payments_grouped_term_selection_description) }
            tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionHint.text = getLabelValueByKey("DEFERRED_PAYMENTS_TERM_SELECTION_MONTHLY_PAY_TITLE").ifEmpty { getString(R.string.text_deferred_payments_monthly_payment) }
            tvDeferredPaymentsGroupedTermSelectionAmount.text =
                Toolbox.formatToCurrency(amount)

            tvDeferredPaymentsGroupedTermSelectionMonthlyPaymentDisclaimer.text = getLabelValueByKey("DEFERRED_PAYMENTS_TERM_SELECTION_SELECT_TERM_DISCLAIMER").ifEmpty { getString(R.string.text_deferred_payments_grouped_term_selection_monthly_payment_info) }
            // The label is parsed as HTML, and LinkMovementMethod makes its links clickable inside
            // the checkbox text.
            chbxGroupedTermSelectionAcceptTerms.text =
                HtmlCompat.fromHtml(getLabelValueByKey("DEFERRED_PAYMENTS_TERMS_TITLE").ifEmpty { CreditUtilities.securelyGetString(
                    R.string.text_deferred_payments_movements_selection_checkbox_terms_conditions) }, HtmlCompat.FROM_HTML_MODE_COMPACT)
            chbxGroupedTermSelectionAcceptTerms.movementMethod =
                LinkMovementMethod.getInstance()
            chbxGroupedTermSelectionAcceptTerms.setLinkTextColor(
                ContextCompat.getColor(
                    AppContext.getInstance().context,
                    R.color.colorPrimary
                )
            )

            btnConfirmDeferredPaymentsGroupedTermSelection.text = getLabelValueByKey("DEFERRED_PAYMENTS_TERM_SELECTION_CONFIRM").ifEmpty { getString(R.string.confirmar) }

            tvDeferredPaymentsGroupedTermSelectionTermsConditionsDescription.text =
                HtmlCompat.fromHtml(getLabelValueByKey("DEFERRED_PAYMENTS_TERMS_DESCRIPTION").ifEmpty { CreditUtilities.securelyGetString(
                    R.string.text_deferred_payments_terms_conditions_description) }, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    /**
     * The default argument serves only the error path, which ignores data.
     */
    private fun loadSpinner(data: DeferredPaymentsCalculatorDataDTO = DeferredPaymentsCalculatorDataDTO()) {
        // A failed calculation triggers a new request; its result returns through the observer and
        // can reach loadMonthlyPaymentData.
        if (error){
            viewModel.executeAction(
                DeferredPaymentsContract.DeferredPaymentsActions.CalculatePayments(
                    CreditDeferredPaymentsCalculatorBody(cardSelected.id!!.toInt(),transactions)
                )
            )
        } else {
            foundPaymentSelected = data.compareTerms?.find { it.plan == termSelected.plan }

            // Unlike the other three amounts, this parse also removes "$". Example: "$1,250.00"
            // becomes "1250.00" and parses to 1250.0.
            monthlyPaymentDouble =
                foundPaymentSelected?.monthlyAmount?.replace(",", "")?.replace("$","")?.toDoubleOrNull() ?: 0.0
            commission = "${foundPaymentSelected?.commissionAmount}".replace(",", "").toDoubleOrNull() ?: 0.0
            iva = "${foundPaymentSelected?.ivaAmount}".replace(",", "").toDoubleOrNull() ?: 0.0
            totalAmountToPay = "${foundPaymentSelected?.totalAmount}".replace(",", "").toDoubleOrNull() ?: 0.0
            with(binding) {
                tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionAmount.text =
                    "${Toolbox.formatToCurrency(monthlyPaymentDouble)} M.N."
                if (isVisibleTotalToPayGrouped) {
                    tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal.visibility = View.VISIBLE
                    val monthlyPaysSubtitle = getLabelValueByKey("DEFERRED_PAYMENTS_TERM_SELECTION_MONTHLY_PAY_SUBTITLE")
                    tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal.text = if (monthlyPaysSubtitle.isEmpty()) "${CreditUtilities.securelyGetString(R.string.text_modal_deferred_payments_compare_terms_total_to_pay)} ${Toolbox.formatToCurrency(totalAmountToPay)}" else monthlyPaysSubtitle.replace("{0}", Toolbox.formatToCurrency(totalAmountToPay))
                } else {
                    tvDeferredPaymentsMonthlyPaymentGroupedTermSelectionTotal.visibility = View.GONE
                }
                // Example: term 12 shows as "12 " followed by the monthly-payments resource text.
                tvDeferredPaymentsTermSelection.text =
                    "${termSelected.term} ${CreditUtilities.securelyGetString(R.string.text_deferred_payments_monthly_payments)}"
            }
        }
    }

    private fun loadHeader() {
        // An empty cardImage falls back to a URL chosen by product type; the placeholder and error
        // drawables use the product type upper-cased with Locale.ROOT, so the lookup key does not
        // depend on the device locale.
        Glide.with(binding.ivDeferredPaymentsLogoHeaderGroupedTermSelection.context)
            .load(
                with(cardSelected.cardImage.toString()) {
                    if (this.isEmpty()) CreditUtilities.getCardImageUrlByTypeLabel(cardSelected.productType)
                    else this
                }
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(CreditUtilities.getCardImageDrawableByTypeLabel(cardSelected.productType.toString().uppercase(
                Locale.ROOT))).error(
                CreditUtilities.getCardImageDrawableByTypeLabel(cardSelected.productType.toString().uppercase(
                    Locale.ROOT)))
            .into(binding.ivDeferredPaymentsLogoHeaderGroupedTermSelection)

        binding.tvDeferredPaymentsCardNameGroupedTermSelectionHeader.text =
            cardSelected.displayName

        // If shortCardNumber is empty, the last four characters of cardNumber are shown; for
        // example, a card number ending in 5678 shows as "*5678".
        binding.tvDeferredPaymentsCardEndGroupedTermSelectionHeader.text =
            cardSelected.shortCardNumber.toString().ifEmpty { "*${cardSelected.cardNumber.toString().takeLast(4)}" }
    }

    /**
     * Returns an empty string for a missing key, which lets callers apply ifEmpty fallbacks.
     */
    private fun getLabelValueByKey(key: String): String =
        localLabelList.find { it.key == key }?.value ?: ""

    /**
     * Gives TabStacker the current view to keep when this tab fragment is stacked; the other tab
     * callbacks do nothing.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return view
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {}
    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {}

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {}

    override fun onResume() {
        super.onResume()
        // The title label here differs from the one used in loadValues, and it is applied each
        // time the fragment resumes.
        interactionListener.initCustomHeader(true, false, false, false, false, getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_OPTION_HEADER_TITLE").ifEmpty {  getString(R.string.text_tittle_deferred_payments) }, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped when the fragment is destroyed, after the view callbacks that use it have
        // finished.
        interactionListener = null
    }

    override fun onDestroyView() {
        // viewLifecycleOwner is still available before super.onDestroyView; setLiveDataNull then
        // clears the shared state in the activity-scoped view model.
        viewModel.deferredPayments.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    companion object {
        /**
         * Passes amount straight to the constructor.
         */
        fun newInstance(amount: Double) = DeferredPaymentsTermSelectionFragment(amount)
    }
}
