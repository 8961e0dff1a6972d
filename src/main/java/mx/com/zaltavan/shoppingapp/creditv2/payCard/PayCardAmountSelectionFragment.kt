/*
 * Lets the user choose how much to pay on a credit card and sends that payment through the
 * activity-scoped PayCardViewModel. The card, expiry, CVV and chosen debit card are packed into
 * arguments by newInstance and read back in onCreate. Once the view reaches STARTED, observers and
 * listeners are attached and a labels request is sent. Whether the labels load or fail, loadValues
 * fills the header and the payment options. Picking an option or typing another amount sets
 * totalToPay and enables the confirm button. Its click sends DoCardPayment, and the OnCardPayment
 * state then opens the success screen or shows an error and re-enables the button.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import fr.arnaudguyon.tabstacker.TabStacker
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.DebitCardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.CardPaymentDataDTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditPayCardAmountSelectionBinding
import mx.com.zaltavan.uicomponents.PaymentEditText
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements TabStackInterface for the tab stack callbacks and PaymentEditText.OnChangedText, so
 * the other-amount field reports each edit to onTextChanged.
 */
class PayCardAmountSelectionFragment : BaseFragment(), TabStacker.TabStackInterface,
    PaymentEditText.OnChangedText {

    /**
     * These four lateinit fields are set only in onCreate from the arguments; reading them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var card: DataCardDetailsDTO
    private lateinit var expireDate: String
    private lateinit var cvv: String
    private lateinit var debitCardSelected: DebitCardDTO
    private lateinit var binding: FragmentCreditPayCardAmountSelectionBinding

    /**
     * Amount text of the current selection, starting at "0.00". It is overwritten by each radio
     * branch or by onTextChanged, may hold "$" and commas, and is stripped of them before it is
     * sent or logged.
     */
    private var totalToPay: String = "0.00"
    /**
     * HTML break placed between each option's label and its bold amount before HtmlCompat renders
     * the text.
     */
    private val breakLines = "<br>"

    /**
     * Labels from the last successful GetLabels. While it is empty, getLabelValueByKey returns ""
     * and callers fall back to string resources.
     */
    private var localList: List<LabelCredit2DTO> = ArrayList()

    /**
     * Shared with the hosting activity, so the LiveData outlives this fragment's view;
     * onDestroyView detaches from it for that reason.
     */
    internal val viewModel: PayCardViewModel by activityViewModel()

    companion object {
        // Uses fixed keys that onCreate reads back with !!, so the keys must match and every value
        // must be present.
        fun newInstance(
            card: DataCardDetailsDTO,
            expireDate: String,
            cvv: String,
            debitCardSelected: DebitCardDTO
        ): PayCardAmountSelectionFragment {
            return PayCardAmountSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("card", card)
                    putString("expireDate", expireDate)
                    putString("cvv", cvv)
                    putParcelable("debitCardSelected", debitCardSelected)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, and each !! throws
        // NullPointerException when its key is missing.
        requireArguments().let {
            card = it.getParcelable("card")!!
            expireDate = it.getString("expireDate")!!
            cvv = it.getString("cvv")!!
            debitCardSelected = it.getParcelable("debitCardSelected")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentCreditPayCardAmountSelectionBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // ADJUST_PAN pans the window instead of resizing it, so the focused amount field stays
        // above the soft keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The block runs once the view lifecycle reaches STARTED and is cancelled if the view is
        // destroyed first. Observers are attached before GetLabels is sent, so the Loader and
        // OnGetLabels states it produces are seen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                setListeners()
                viewModel.executeAction(
                    PayCardContract.PayCardActions.GetLabels(
                        "CARDS_MSG_ERR"
                    )
                )
            }
        }


    }

    /**
     * Maps each PayCardStates value to the UI; any state not listed falls into the empty else and
     * is ignored.
     */
    internal fun loadObservers() {
        viewModel.payCard.observe(viewLifecycleOwner) {
            when (it) {
                is PayCardContract.PayCardStates.Loader -> {
                    // The dialog is hidden later by loadValues or by the failure branch of
                    // onCardPayment.
                    showProgressDialog("")
                }
                is PayCardContract.PayCardStates.OnGetLabels -> {
                    when (it.result) {
                        is Result.Success -> {
                            with(it.result) {
                                // Missing levels on the label path give an empty list, so
                                // labelsSuccess still runs and the screen is still filled.
                                labelsSuccess(this.data.labels?.data?.labels ?: ArrayList())
                            }
                        }
                        is Result.Error -> {
                            with(it.result) {
                                // A labels failure still fills the screen, using the string
                                // resources in place of labels.
                                showOfflineDefaultLabels(
                                    this.exception.message.toString()
                                )
                            }
                        }

                    }
                }

                is PayCardContract.PayCardStates.OnCardPayment -> {
                    when (it.result) {
                        is Result.Success ->
                            with(it.result) {
                                // The success path needs paymentData.data to be non-null; !!
                                // throws otherwise.
                                onCardPayment(
                                    true,
                                    this.data.paymentData.data!!,
                                    ""
                                )
                            }

                        is Result.Error ->
                            with(it.result) {
                                // A failure passes an empty CardPaymentDataDTO and the exception
                                // message, which may be null.
                                onCardPayment(
                                    false,
                                    CardPaymentDataDTO(),
                                    this.exception.message
                                )
                            }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * When the payment is accepted, this fragment is popped and SuccessPaymentFragment is shown
     * with the payment data and card. When it is not, the dialog is hidden, confirm is re-enabled
     * for a retry, an alert is shown and the error is logged.
     */
    private fun onCardPayment(
        paymentAccepted: Boolean,
        paymentData: CardPaymentDataDTO,
        message: String?
    ) {
        if (paymentAccepted) {
            ScreenManager.getInstance().popFragment()
            ScreenManager.getInstance().showFragmentAnimation(
                SuccessPaymentFragment.newInstance(paymentData, card),
                SuccessPaymentFragment::class.java.simpleName
            )
        } else {
            hideProgressDialog()
            binding.btnConfirmPaymentOption.isEnabled = true
            // The message is chosen in this order: a non-empty exception message, then the
            // CARDS_MSG_ERR_PAYMENTS_DEFAULT label, then the string resource of the same name. For
            // example, a null message with no labels loaded gives the resource text.
            var errorMessage = getLabelValueByKey("CARDS_MSG_ERR_PAYMENTS_DEFAULT")

            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.CARDS_MSG_ERR_PAYMENTS_DEFAULT)
            }

            if (!message.isNullOrEmpty()) {
                errorMessage = message
            }

            showErrorAlertNotification(errorMessage)
            // takeLast(4) keeps the last four characters, so "1234567812345678" becomes "5678". A
            // null cardNumber becomes "null" through toString.
            val cardNumberToAnalytics = card.cardNumber.toString().takeLast(4)
            val amountToAnalytics = totalToPay.replace("$", "").replace(",", "")
            val cardType = card.displayName.toString()
            // The role is "Adicional" only when holderType equals "adicional" ignoring case. Any
            // other value, null included, gives "Titular".
            val cardRole =
                if (card.holderType.equals("adicional", true)) {
                    "Adicional"
                } else {
                    "Titular"
                }

            // The raw message goes in through toString, so a null message is logged as "null".
            PayCardAnalytics.logPaymentError(
                PayCardAmountSelectionFragment::class.java.simpleName,
                errorMessage,
                cardNumberToAnalytics,
                amountToAnalytics,
                message.toString(),
                cardType,
                cardRole
            )
        }
    }

    /**
     * Wires the tooltip link, the other-amount option, the grouped payment options and the confirm
     * button.
     */
    internal fun setListeners() {
        binding.tvSelectAmountHintTitle.setOnClickListener {
            val intent = Intent(activity, ModalTooltipConfirmPayment::class.java)
            startActivity(intent)

        }

        // clearCheck on the group fires its listener with -1, which matches no branch. This button
        // is then checked again so it stays selected while the group is empty.
        binding.rbtnOptionOtherAmount.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                binding.radioGroupPaymentOptions.clearCheck()
                binding.tilOtherAmount.visibility = View.VISIBLE
                view.isChecked = true
                configAmountTextField()

                // Confirm stays disabled until onTextChanged sees a positive amount in the field.
                binding.btnConfirmPaymentOption.isEnabled = false
                binding.btnConfirmPaymentOption.setBackgroundColor(
                    resources.getColor(
                        R.color.btn_disabled_new,
                        null
                    )
                )

            } else
                binding.tilOtherAmount.visibility = View.GONE

        }

        // Each branch unchecks the other-amount option, enables confirm with the primary color and
        // copies a card amount as text into totalToPay.
        binding.radioGroupPaymentOptions.setOnCheckedChangeListener { _, idZone ->

            when (idZone) {
                binding.rbtnOptionMinPayment.id -> {
                    binding.rbtnOptionOtherAmount.isChecked = false

                    binding.btnConfirmPaymentOption.isEnabled = true
                    totalToPay = card.minimumPayment.toString()
                    binding.btnConfirmPaymentOption.setBackgroundColor(
                        resources.getColor(
                            R.color.colorPrimary,
                            null
                        )
                    )


                }
                binding.rbtnOptionFlexiPayment.id -> {
                    // The flex plan amount is stripped to digits and parsed, then formatted by
                    // Toolbox.formatToCurrency. For example, "$1,500.00" becomes "1500.00" and
                    // then 1500.0. An empty value becomes "0.0".
                    val rawFlexPayment =
                        card.flexPayments?.currentBalance?.amountToCreatePlan.toString()
                    var amountToFlex =
                        rawFlexPayment.replace("$", "").replace(",", "")

                    if (amountToFlex.isEmpty()) {
                        amountToFlex = "0.0"
                    }

                    binding.rbtnOptionOtherAmount.isChecked = false

                    binding.btnConfirmPaymentOption.isEnabled = true
                    totalToPay = Toolbox.formatToCurrency(amountToFlex.toDouble())
                    binding.btnConfirmPaymentOption.setBackgroundColor(
                        resources.getColor(
                            R.color.colorPrimary,
                            null
                        )
                    )


                }


                binding.rbtnOptionMinPlusMsi.id -> {
                    binding.rbtnOptionOtherAmount.isChecked = false

                    binding.btnConfirmPaymentOption.isEnabled = true
                    totalToPay = card.miniumPlusNoInterestPayment.toString()
                    binding.btnConfirmPaymentOption.setBackgroundColor(
                        resources.getColor(
                            R.color.colorPrimary,
                            null
                        )
                    )

                }
                binding.rbtnOptionNoInterest.id -> {
                    binding.rbtnOptionOtherAmount.isChecked = false

                    binding.btnConfirmPaymentOption.isEnabled = true
                    totalToPay = card.noInterestPayment.toString()
                    binding.btnConfirmPaymentOption.setBackgroundColor(
                        resources.getColor(
                            R.color.colorPrimary,
                            null
                        )
                    )

                }
                binding.rbtnOptionTotal.id -> {
                    binding.rbtnOptionOtherAmount.isChecked = false

                    binding.btnConfirmPaymentOption.isEnabled = true
                    totalToPay = card.currentBalance.toString()
                    binding.btnConfirmPaymentOption.setBackgroundColor(
                        resources.getColor(
                            R.color.colorPrimary,
                            null
                        )
                    )

                }
            }
        }

        // Logs the confirmation, then disables the button so repeated taps cannot resend; only the
        // failure branch of onCardPayment enables it again.
        binding.btnConfirmPaymentOption.setOnClickListener {
            val cardNumberToAnalytics = card.cardNumber.toString().takeLast(4)
            // totalToPay holds display text such as "$1,234.50". Dollar signs and commas are
            // stripped here, so the analytics tag and the request get "1234.50".
            val amountToPay = totalToPay.replace("$", "").replace(",", "")
            val cardType = card.displayName.toString()
            val cardRole =
                if (card.holderType.equals("adicional", true)) {
                    "Adicional"
                } else {
                    "Titular"
                }
            PayCardAnalytics.logConfirmPayment(
                PayCardAmountSelectionFragment::class.java.simpleName,
                cardNumberToAnalytics,
                amountToPay,
                cardType,
                cardRole
            )

            // Flex payments also get their own event, which logs the plan amount before it is
            // stripped.
            if (binding.rbtnOptionFlexiPayment.isChecked) {
                OpportunitiesAnalytics.logFlexPaymentsPayCardToCreate(
                    card.cardNumber.toString().takeLast(4),
                    card.flexPayments?.currentBalance?.amountToCreatePlan.toString(),
                    card.displayName.toString()
                )
            }

            binding.btnConfirmPaymentOption.isEnabled = false

            // The expiry loses its slashes before sending, so "12/27" goes out as "1227".
            viewModel.executeAction(
                PayCardContract.PayCardActions.DoCardPayment(
                    amountToPay,
                    debitCardSelected,
                    card.id.toString(),
                    expireDate.replace("/", ""),
                    cvv
                )
            )
        }
    }

    /**
     * Returns the value of the first label with an exactly matching key, or "" when none matches
     * or nothing has loaded.
     */
    private fun getLabelValueByKey(keyToSearch: String): String {
        return localList.firstOrNull { it.key == keyToSearch }?.value ?: ""
    }

    /**
     * Fills the screen, then stores the labels for later lookups such as the payment error text.
     */
    private fun labelsSuccess(labels: List<LabelCredit2DTO>) {

        loadValues()
        localList = labels

    }

    /**
     * Logs the failure and fills the screen; localList keeps whatever it held before.
     */
    private fun showOfflineDefaultLabels(message: String?) {
        Log.e("PayCardAmountSelectionFragment", "showOfflineDefaultLabels: $message")
        loadValues()
    }

    /**
     * Sets a minimum of 1.0 and a maximum equal to the parsed current balance (0.0 if it cannot be
     * parsed). It also turns off the field's own validation and error text, links the field to its
     * layout and this listener, and starts it at "0.00". Any exception here, such as a failed
     * cast, is caught and leaves the field unchanged.
     */
    private fun configAmountTextField() {

        try {
            (binding.tilOtherAmount.editText as PaymentEditText).minMount = 1.0
            (binding.tilOtherAmount.editText as PaymentEditText).maxMount =
                parseDouble(card.currentBalance.toString())
            (binding.tilOtherAmount.editText as PaymentEditText).setmIsAutoValidateEnable(false)
            (binding.tilOtherAmount.editText as PaymentEditText).setmShowMessageError(false)

            (binding.tilOtherAmount.editText as PaymentEditText).setEditLayout(binding.tilOtherAmount)
            (binding.tilOtherAmount.editText as PaymentEditText).setOnTextChanged(this)

            (binding.tilOtherAmount.editText as PaymentEditText).setText("0.00")


        } catch (e: Exception) {
        }

    }

    /**
     * Strips "$" and commas before parsing, so "$2,345.60" gives 2345.6; text that cannot be
     * parsed gives 0.0.
     */
    private fun parseDouble(string: String): Double {
        try {
            return string.replace("$", "").replace(",", "").toDouble()
        } catch (e: Exception) {
            return 0.0
        }
    }


    /**
     * Resets the screen: hides the progress dialog, clears any chosen option and disables confirm,
     * then fills the header and each option's text from the card.
     */
    private fun loadValues() {
        hideProgressDialog()
        binding.radioGroupPaymentOptions.clearCheck()

        binding.btnConfirmPaymentOption.isEnabled = false
        binding.btnConfirmPaymentOption.setBackgroundColor(
            resources.getColor(
                R.color.btn_disabled_new,
                null
            )
        )

        // Loads the card image URI when one is present. The placeholder and error drawable are
        // picked from the upper-cased productType, so that drawable shows when there is no image
        // or loading fails.
        Glide.with(binding.ivPayCardLogoHeaderAmountSelection.context)
            .load(if (card.cardImage != null) Uri.parse(card.cardImage) else null)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(CreditUtilities.getCardImageDrawableByTypeLabel(card.productType.toString().uppercase()))
            .error(CreditUtilities.getCardImageDrawableByTypeLabel(card.productType.toString().uppercase()))
            .into(binding.ivPayCardLogoHeaderAmountSelection)

        binding.tvPayCardUserNameAmountSelection.text = card.holderName
        // A string template renders a null cardNumber as "*null".
        binding.tvPayCardShortNumberAmountSelection.text =
            "*${card.cardNumber?.takeLast(4)}"


        // Current year as two digits, used to complete the limit date.
        val formatterYear = DateTimeFormatter.ofPattern("yy")
        val yearConstant = LocalDateTime.now().format(formatterYear)

        // Spanish month names, so the limit date's month text parses in that language.
        val formatter = SimpleDateFormat("dd MMMM yy", Locale("es", "ES"))

        // The limit date has no year, so the current one is appended before parsing
        val outputDate = try {
            // Removes " de" so the text matches the "dd MMMM yy" pattern, then prints the result
            // as "dd-MM-yyyy". If parsing fails, the raw limitPaymentDate text is shown as is.
            val date: Date =
                formatter.parse(
                    card.limitPaymentDate.toString()
                        .replace(" de", "") + " " + yearConstant
                )!!
            val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale("es", "ES"))

            outputFormat.format(date)
        } catch (err: Exception) {
            err.printStackTrace()
            (card.limitPaymentDate.toString())
        }


        binding.tvPaymentDate.text =
            outputDate


        // This number is used only by the "k03" texts below; "$" and commas are removed before
        // parsing.
        val minPaymentStringFormat =
            card.miniumPlusNoInterestPayment.toString().replace("$", "").replace(",", "")
                .toDouble()

        // For productType "k03" (ignoring case), the option shows half of that number formatted,
        // so "$1,000.00" shows 500.0 through formatToCurrency. Other types show minimumPayment as
        // given.
        val flexPayment = if (card.productType.equals("k03", ignoreCase = true)) {
            HtmlCompat.fromHtml(
                "${getString(R.string.credit_card_info_label_mid_term_payment)}${breakLines}<b>${
                    Toolbox.formatToCurrency(minPaymentStringFormat / 2)
                }</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            HtmlCompat.fromHtml(
                "${getString(R.string.credit_card_info_label_minimum_payment)}${breakLines}<b>${card.minimumPayment}</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        binding.rbtnOptionMinPayment.text = flexPayment


        // The flex option appears only when the plan amount is non-empty, and it is hidden if
        // building its text throws.
        val amountToCreatePlan =
            card.flexPayments?.currentBalance?.amountToCreatePlan
        if (!amountToCreatePlan.isNullOrEmpty()) {
            try {
                binding.rbtnOptionFlexiPayment.visibility = View.VISIBLE
                binding.rbtnOptionFlexiPayment.text = HtmlCompat.fromHtml(
                    "${
                        getString(
                            R.string.button_text_pay_to_create_flex_payments
                        )
                    }${breakLines}<b>$amountToCreatePlan</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } catch (ex: Exception) {
                binding.rbtnOptionFlexiPayment.visibility = View.GONE
            }
        } else {
            binding.rbtnOptionFlexiPayment.visibility = View.GONE
        }

        // For "k03" the full parsed amount is formatted; other types show
        // miniumPlusNoInterestPayment as given.
        val minPlusMSI = if (card.productType.equals("k03", ignoreCase = true)) {
            HtmlCompat.fromHtml(
                "${getString(R.string.credit_card_info_label_term_payment)}${breakLines}<b>${
                    Toolbox.formatToCurrency(minPaymentStringFormat)
                }</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            HtmlCompat.fromHtml(
                "${getString(R.string.min_payment_plus)}${breakLines}<b>${card.miniumPlusNoInterestPayment}</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        binding.rbtnOptionMinPlusMsi.text = minPlusMSI

        // "k03" cards never show the no-interest option; other types get its label and amount.
        if (card.productType.equals("k03", ignoreCase = true)) {
            binding.rbtnOptionNoInterest.visibility = View.GONE
        } else {
            binding.rbtnOptionNoInterest.text = HtmlCompat.fromHtml(
                "${
                    getString(
                        R.string.pago_para_no_generar_intereses
                    )
                }${breakLines}<b>${card.noInterestPayment}</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }


        // Both texts show currentBalance; only the label resource depends on the product type.
        binding.rbtnOptionTotal.text = if (card.productType.equals("k03", ignoreCase = true)) {
            HtmlCompat.fromHtml(
                "${getString(R.string.credit_card_info_label_total_to_end_credit)}${breakLines}<b>${card.currentBalance}</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            HtmlCompat.fromHtml(
                "${getString(R.string.credit_card_info_label_current_balance)}${breakLines}<b>${card.currentBalance}</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }


    }

    override fun onResume() {
        super.onResume()
        this.interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getLabelValueByKey("TODO").ifEmpty { getString(R.string.credit_card_info_label_card_payment) },
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        this.interactionListener = null
    }

    /**
     * The current view serves as the tab's saved state; the other TabStacker callbacks do nothing.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(state: Bundle?) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }

    /**
     * Because the view model lives with the activity, observers are removed and setLiveDataNull is
     * called before the view is torn down.
     */
    override fun onDestroyView() {
        viewModel.payCard.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Reads the field itself rather than the text argument. A positive mount, such as 250.0 from
     * "250.00", stores that text and enables confirm. Zero or less disables it and leaves
     * totalToPay unchanged.
     */
    override fun onTextChanged(text: String) {
        val inputOtherAmount = (binding.tilOtherAmount.editText as PaymentEditText).text.toString()

        if ((binding.tilOtherAmount.editText as PaymentEditText).mount > 0) {
            totalToPay = inputOtherAmount

            binding.btnConfirmPaymentOption.isEnabled = true
            binding.btnConfirmPaymentOption.setBackgroundColor(
                resources.getColor(
                    R.color.colorPrimary,
                    null
                )
            )

        } else {
            binding.btnConfirmPaymentOption.isEnabled = false
            binding.btnConfirmPaymentOption.setBackgroundColor(
                resources.getColor(
                    R.color.btn_disabled_new,
                    null
                )
            )
        }
    }
}
