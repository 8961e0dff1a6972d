/*
 * Shows a flexible-payments calculator for one credit card and sends the chosen plan through a
 * view model shared with the activity. Once the view has started, observers are attached and a
 * labels request is sent. Every labels response leads to loadValues, whether or not it succeeds.
 * loadValues fills the screen and wires each listener, using server labels where a key matches and
 * string resources otherwise. Picking a term computes the monthly and total amounts, and the
 * finish button sends the plan only when a term is chosen and the terms checkbox is ticked. The
 * end-of-plan state then shows either the finish layout or an error alert.
 */
package mx.com.zaltavan.shoppingapp.creditv2.flexPayments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import fr.arnaudguyon.tabstacker.TabStacker
import java.text.DecimalFormat
import java.util.Locale
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.FlexPaymentsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.OnClickOptionSelected
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorDialog
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditFlexPaymentsCalculatorBinding
import mx.com.zaltavan.uicomponents.ViewTooltip

class FlexPaymentsCalculatorFragment : BaseFragment(), TabStacker.TabStackInterface {
    /**
     * Labels from the server. The list stays empty until a labels response succeeds with data, so
     * until then every lookup falls back to a string resource.
     */
    private var localLabelList: List<LabelCredit2DTO> = listOf()
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Title for the term selector dialog, set in loadValues from a label or its resource fallback.
     */
    private var plazoMsg: String = ""

    /**
     * Term options taken from the card's flex payments. The dialog's option index is used to read
     * both this list and data, so the two line up as long as each month label is distinct.
     */
    var plazos: List<FlexPaymentsDTO.MonthDTO>? = null

    private lateinit var binding: FragmentCreditFlexPaymentsCalculatorBinding
    private val viewModel: FlexPaymentsViewModel by activityViewModel()

    /**
     * Term id of the chosen option. Besides being sent with the plan, it is parsed as an integer
     * and used as the month count for the total.
     */
    var termId: String = ""
    /**
     * Monthly payment for the chosen term, kept unrounded and rounded with Math.rint only when it
     * is shown or sent.
     */
    private var payToMonth: Double = 0.0

    /**
     * Month labels shown in the term dialog. Because this is a field, the contains check keeps a
     * repeated loadValues from adding the same label twice.
     */
    val data: MutableList<String> = mutableListOf()

    // Read from the arguments, so each instance keeps its own card.
    private val card: DataCardDetailsDTO by lazy { requireArguments().getParcelable<DataCardDetailsDTO>("card")!! }

    companion object {
        // Puts the card into the fragment's arguments.
        fun newInstance(flexPaymentCard: DataCardDetailsDTO): FlexPaymentsCalculatorFragment {
            return FlexPaymentsCalculatorFragment().apply {
                arguments = Bundle().apply { putParcelable("card", flexPaymentCard) }
            }
        }
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {

    }

    override fun onSaveTabFragmentInstance(extra: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(extra: Bundle?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditFlexPaymentsCalculatorBinding.inflate(inflater, container, false)
        // Hides the bottom navigation on this screen. The soft input mode makes the window pan
        // when the keyboard opens instead of resizing.
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // withStarted runs the block once the view lifecycle reaches STARTED, so the observers are
        // attached before the labels request whose reply they handle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                viewModel.executeAction(FlexPaymentsContract.FlexPaymentsActions.GetLabels)
            }
        }
    }

     internal fun loadObservers() {
        viewModel.flexPayments.observe(viewLifecycleOwner) { stateToHandle ->
            when (stateToHandle) {
                is FlexPaymentsContract.FlexPaymentsStates.Loader -> {
                    // Progress is shown with empty text, and the end-of-plan branches hide it.
                    showProgressDialog("")
                }

                is FlexPaymentsContract.FlexPaymentsStates.OnGetLabels -> {
                    // A failed response, or a successful one whose nested label list is null,
                    // still fills the screen, only with resource strings instead of labels.
                    if (stateToHandle.result is Result.Success) {
                        stateToHandle.result.data.labels?.data?.labels?.let { labelsSuccess(it) }
                            ?: loadValues()
                    } else {
                        loadValues()
                    }
                }

                is FlexPaymentsContract.FlexPaymentsStates.OnEndFlexPayment -> {
                    if (stateToHandle.result is Result.Success) {
                        hideProgressDialog()
                        onSuccessFlexPayment()
                    } else {
                        // Any result that is not a success is cast to Result.Error here.
                        val error =
                            stateToHandle.result as Result.Error
                        onErrorFlexPayment(error.exception.message.toString())
                    }
                }

                else -> {}
            }
        }
    }

    private fun labelsSuccess(labels: List<LabelCredit2DTO>) {
        localLabelList = labels
        // Calls onResume again so the header title picks up the label that has just been loaded.
        onResume()
        loadValues()
    }

    @SuppressLint("SetTextI18n")
    private fun loadValues() {
        // The finish button starts disabled and dimmed to half opacity until a term is chosen and
        // the terms are accepted.
        binding.btnEndFlexPayment.isEnabled = false
        binding.btnEndFlexPayment.alpha = if (binding.btnEndFlexPayment.isEnabled) 1.0f else 0.5f
        binding.btnEndFlexPayment.alpha = 0.5f
        // This pattern groups thousands and always shows two decimals, so 1476.0 is formatted as
        // "1,476.00".
        val curFormat = DecimalFormat("#,###.00")

        with(card) {
            // Loads the card image from its URI. A drawable chosen by the upper-cased product type
            // is used as the placeholder and again if the load fails.
            Glide.with(binding.ivCardLogoFlexPaymentCalculator.context)
                .load(cardImage?.let { Uri.parse(it) })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(
                    CreditUtilities.getCardImageDrawableByTypeLabel(
                        productType.toString().uppercase(Locale.ROOT)
                    )
                )
                .error(
                    CreditUtilities.getCardImageDrawableByTypeLabel(
                        productType.toString().uppercase(Locale.ROOT)
                    )
                )
                .into(binding.ivCardLogoFlexPaymentCalculator)

            binding.tvCardTypeName.text =
                CreditUtilities.getCardTypeFullNameByTypeLabel(productType?.uppercase(Locale.ROOT))
            // Shows an asterisk followed by the last four characters of the card number.
            binding.tvCardShortNumber.text = "*${cardNumber?.takeLast(4)}"

            binding.flexiAmount.text = flexPayments?.currentBalance?.amount
            binding.flexiAmountHint.text =
                getLabelValueByKey("FLEXIPAYMENTS_CALCULATE_TITLE")
                    .ifEmpty { getString(R.string.text_flex_payments_calculator_balance) }
            binding.flexiSelectHint.text =
                getLabelValueByKey("FLEXIPAYMENTS_CALCULATE_CHOICE_TITLE")
                    .ifEmpty { getString(R.string.text_flex_payments_calculator_select_term_full) }

            plazoMsg =
                getLabelValueByKey("FLEXIPAYMENTS_CALCULATE_CHOICE_BOX")
                    .ifEmpty { getString(R.string.text_flex_payments_calculator_select_term) }

            binding.chbAcceptFlexPayment.text =
                getLabelValueByKey("FLEXIPAYMENTS_CALCULATE_TERMS_TITLE")
                    .ifEmpty { getString(R.string.text_checkbox_flex_payments) }

            binding.ivBtnHelper.setOnClickListener {
                showTooltip(
                    binding.ivBtnHelper,
                    getLabelValueByKey("FLEXIPAYMENTS_CALCULATE_HELPER")
                        .ifEmpty { getString(R.string.text_helper_flex_payments_calculator) },
                    ViewTooltip.ALIGN.CENTER,
                    ViewTooltip.Position.TOP,
                )
            }
            plazos = flexPayments?.months
            binding.tvFlexPaymentTotal.text = flexPayments?.currentBalance?.amount.toString()
            // Gathers each month label once, in term order, for the selector dialog.
            for (i in plazos!!.indices) {
                if (!data.contains(plazos!![i].label)) {
                    data.add(plazos!![i].label.toString())
                }
            }

            binding.edtFlexPaymentsCalculatorSelectTerm.setOnClickListener {
                SelectorDialog.createSelectDialog(
                    activity, "StateSelector", plazoMsg, data, true,
                    object : OnClickOptionSelected {
                        override fun onClickOption(option: Int) {
                            // Clears any earlier error and helper text before the new term's
                            // values are shown.
                            binding.tilSelectTerm.error = null
                            binding.tilSelectTerm.helperText = ""

                            termId = plazos?.get(option)?.termId.toString()
                            // The currency text loses its "$" and commas before being multiplied
                            // by the term factor. For example, "$1,234.50" with factor 0.1 gives
                            // 123.45, which Math.rint rounds to the nearest whole number and shows
                            // as "$123.00".
                            payToMonth = flexPayments?.currentBalance?.amount
                                ?.replace("$", "")
                                ?.replace(",", "")!!
                                .toDouble() * plazos?.get(option)?.factor?.toDouble()!!

                            binding.tvFlexPaymentMonth.text =
                                "$" + curFormat.format(Math.rint(payToMonth))

                            // The total is the rounded monthly payment multiplied by termId read
                            // as a number. With termId "12" and 123.0 per month this shows
                            // "$1,476.00".
                            binding.tvFlexPaymentTotal.text =
                                "$" + curFormat.format(termId.toInt() * Math.rint(payToMonth))

                            // Helper text below the selector, with {0} replaced by the chosen
                            // term's rate.
                            binding.tilSelectTerm.helperText =
                                getLabelValueByKey("FLEXIPAYMENTS_CALCULATE_CHOICE_FOOTER")
                                    .ifEmpty { getString(R.string.text_flex_payments_tax_hint) }
                                    .replace("{0}", "${plazos!![option].rate}")

                            binding.edtFlexPaymentsCalculatorSelectTerm.setText(data[option])
                            binding.tvFlexPaymentTermSelected.text = data[option]

                            // Choosing a term enables the button only if the checkbox is already
                            // ticked. The checkbox listener covers the case where the box is
                            // ticked after the term is chosen.
                            binding.btnEndFlexPayment.isEnabled =
                                binding.chbAcceptFlexPayment.isChecked
                            binding.btnEndFlexPayment.alpha =
                                if (binding.btnEndFlexPayment.isEnabled) 1.0f else 0.5f
                        }
                    })
            }

            binding.tvMoreInfoFlexPayment.text =
                getLabelValueByKey("FLEXIPAYMENTS_CALCULATE_TERMS_DESCRIPTION")
                    .ifEmpty { getString(R.string.text_flex_payment_terms_to_accept) }

            binding.chbAcceptFlexPayment.text =
                getLabelValueByKey("FLEXIPAYMENTS_CALCULATE_TERMS_TITLE")
                    .ifEmpty { getString(R.string.text_checkbox_flex_payments) }

            binding.ivBtnMore.setOnClickListener {
                // Each tap on the more button shows or hides the terms description.
                if (binding.tvMoreInfoFlexPayment.visibility == View.GONE)
                    binding.tvMoreInfoFlexPayment.visibility = View.VISIBLE
                else
                    binding.tvMoreInfoFlexPayment.visibility = View.GONE
            }

            // Ticking the box enables the button only if a term has already been written into the
            // selector field. Unticking always disables it, and the alpha follows the enabled
            // state.
            binding.chbAcceptFlexPayment.setOnCheckedChangeListener { _, isCheked ->
                if (isCheked) {
                    binding.btnEndFlexPayment.isEnabled =
                        binding.edtFlexPaymentsCalculatorSelectTerm.text.toString().isNotEmpty()
                } else {
                    binding.btnEndFlexPayment.isEnabled = false
                }
                binding.btnEndFlexPayment.alpha =
                    if (binding.btnEndFlexPayment.isEnabled) 1.0f else 0.5f
            }

            binding.btnEndFlexPayment.text =
                getLabelValueByKey("FLEXIPAYMENTS_CALCULATE_BUTTON_FINISH")
                    .ifEmpty { getString(R.string.btn_request_ccard_end) }

            binding.btnGoToMyCard.text =
                getLabelValueByKey("FLEXIPAYMENTS_FINISH_BUTTON_FINISH")
                    .ifEmpty { getString(R.string.text_flex_payments_calculator_button_go_to_card) }

            // Logs the acceptance with the selected term text, the last four digits and the
            // display name. It then sends the term id, the card id and the rounded monthly payment
            // as text, for example "123.0".
            binding.btnEndFlexPayment.setOnClickListener {
                OpportunitiesAnalytics.logFlexPaymentsAccepted(
                    binding.tvFlexPaymentTermSelected.text.toString(),
                    cardNumber.toString().takeLast(4),
                    displayName.toString()
                )
                viewModel.executeAction(
                    FlexPaymentsContract.FlexPaymentsActions.EndFlexPayment(
                        termId,
                        id.toString(),
                        Math.rint(payToMonth).toString()
                    )
                )
            }

            // Logs the end of the calculator and the notification, then leaves through goBack. The
            // done alert is shown on the current activity from AppContext, because this fragment
            // is being left.
            binding.btnGoToMyCard.setOnClickListener {
                OpportunitiesAnalytics.logFlexPaymentsEndCalculator(
                    binding.tvFlexPaymentTermSelected.text.toString()
                )
                OpportunitiesAnalytics.logFlexPaymentsEndCalculatorNotification()
                goBack()
                AppContext.getInstance().currentActivity.showDoneAlertNotification(
                    getLabelValueByKey("FLEXIPAYMENTS_ALERT_FLEX_PAYMENT_DONE")
                        .ifEmpty { getString(R.string.text_flex_payments_success_alert) })
            }
        }
    }

    private fun onSuccessFlexPayment() {
        // Removes the cached cards summary and this card's cached details once the plan succeeds.
        // It then swaps the calculator layout for the finish layout, leaving only the go-to-card
        // button.
        cacheManager.removeCardsSummary()
        cacheManager.removeCardDetails(card.id)
        hideProgressDialog()
        binding.lyFinishCalculator.visibility = View.VISIBLE
        binding.lyInitCalculator.visibility = View.GONE
        binding.btnGoToMyCard.visibility = View.VISIBLE
        binding.btnEndFlexPayment.visibility = View.GONE
        binding.lyCheckboxAcceptFlexPayment.visibility = View.GONE
    }

    private fun onErrorFlexPayment(errorMessage: String) {
        hideProgressDialog()
        // The exception message goes only to the log, and the user sees a fixed alert text.
        Log.e("FlexPaymentsCalculatorFragment", "onErrorFlexPayment: $errorMessage")
        showErrorAlertNotification(
            "Ocurrió un error creando tu plan de pagos, inténtalo más tarde."
        )
    }

    /**
     * Returns the value of the first label whose key matches, or an empty string when none does.
     * Callers turn that empty string into a resource string with ifEmpty.
     */
    internal fun getLabelValueByKey(labelKey: String): String =
        localLabelList.firstOrNull { it.key == labelKey }?.value ?: ""

    override fun onResume() {
        super.onResume()
        // Sets the custom header, using the title label when one is loaded and the resource title
        // otherwise. labelsSuccess calls this again after labels arrive.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getLabelValueByKey("FLEXIPAYMENTS_TITLE")
                .ifEmpty { getString(R.string.felx_payments_screen_title) },
            false,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener reference when the fragment itself is destroyed.
        interactionListener = null
    }

    override fun onDestroyView() {
        // The view model is scoped to the activity and outlives this view, so this view's
        // observers are detached and setLiveDataNull is called before the view goes away.
        viewModel.flexPayments.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }
}
