/*
 * Shows the confirmation screen for a completed card payment, built from the payment and card
 * objects passed in its arguments. Once the view is started it asks the activity-scoped view model
 * for the "PAYMENTS_SUCCESS" labels, and the observer fills the screen when that labels state
 * arrives, whether it succeeded or failed. Labels found by key replace each hint's text, and any
 * key that is missing or empty falls back to a string resource. Tapping the voucher requests a
 * payment ticket, whose base64 PDF is decoded on the IO dispatcher and opened in PdfPif. When the
 * view is destroyed, the observer is removed and the view model's live data is cleared.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanvotro.instrument.LanvoTro
import fr.arnaudguyon.tabstacker.TabStacker.DismissReason
import fr.arnaudguyon.tabstacker.TabStacker.PresentReason
import fr.arnaudguyon.tabstacker.TabStacker.TabStackInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.CardPaymentDataDTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditPayCardPaymentConfirmationBinding
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements TabStackInterface so a tab stack can hold this fragment. Saving returns the current
 * view, and the other tab callbacks do nothing.
 */
class SuccessPaymentFragment : BaseFragment(), TabStackInterface {
    private lateinit var binding: FragmentCreditPayCardPaymentConfirmationBinding
    private lateinit var successPaymentData: CardPaymentDataDTO
    private lateinit var card: DataCardDetailsDTO
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Obtained from the activity, so any other fragment of the same activity that asks for
     * PayCardViewModel gets this instance and its payCard live data.
     */
    internal val viewModel: PayCardViewModel by activityViewModel()
    /**
     * Starts empty, so getLabelValueByKey returns "" and every hint uses its resource string until
     * labelsSuccess stores a server list.
     */
    private var localList: List<LabelCredit2DTO> =
        ArrayList()

    companion object {
        // The bundle keys must match the ones read in onCreate.
        fun newInstance(
            successPaymentData: CardPaymentDataDTO,
            card: DataCardDetailsDTO
        ): SuccessPaymentFragment {
            val fragment = SuccessPaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("successPaymentData", successPaymentData)
            bundle.putParcelable("card", card)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if an argument is absent, so the fragment must be created through
        // newInstance.
        successPaymentData = requireArguments().getParcelable("successPaymentData")!!
        card = requireArguments().getParcelable("card")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditPayCardPaymentConfirmationBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadObservers()
        // withStarted suspends until the view lifecycle is at least STARTED. The observer is
        // registered first so the labels result it triggers is seen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(PayCardContract.PayCardActions.GetLabels("PAYMENTS_SUCCESS"))
            }
        }
    }

    /**
     * Runs each time a labels state is observed. Every run repeats the cache removals and the
     * analytics event, and sets the click listeners again.
     */
    private fun loadValues() {
        cacheManager.run {
            removeCardsSummary()
            removeCardDetails(card.id)
        }

        // Only the last four characters of the destination card number go to analytics, for
        // example "4152313300001234" gives "1234".
        val cardNumber = successPaymentData.destination?.cardNumber.toString().takeLast(4)
        val paymentAmount = successPaymentData.amount.toString()
        val cardType = card.displayName.toString()
        // The comparison ignores case, so "ADICIONAL" also counts; any other value, including
        // null, logs "Titular".
        val adicional =
            if (card.holderType.equals("adicional", true)) "Adicional" else "Titular"

        PayCardAnalytics.logPaymentDone(
            "SuccessPaymentFragment",
            cardNumber,
            paymentAmount,
            cardType,
            adicional
        )

        // When cardImage is null, Glide gets a null model and shows the error drawable. Here that
        // is the same product-type image used as the placeholder.
        Glide.with(binding.ivCardLogoPaymentDone.context)
            .load(card.cardImage?.let { Uri.parse(it) })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(
                CreditUtilities.getCardImageDrawableByTypeLabel(
                    card.productType.toString().uppercase()
                )
            )
            .error(
                CreditUtilities.getCardImageDrawableByTypeLabel(
                    card.productType.toString().uppercase()
                )
            )
            .into(binding.ivCardLogoPaymentDone)
        binding.tvCardTypeNamePaymentDone.text =
            CreditUtilities.getCardTypeFullNameByTypeLabel(card.productType?.uppercase())

        binding.tvCardFourDigitsPaymentDone.text =
            "*${successPaymentData.destination?.cardNumber?.takeLast(4)}"
        // ifEmpty covers both a key that is absent from localList and a label whose value is
        // empty. Either way the bundled string is shown.
        binding.tvPaymentAmountPaidHint.text =
            getLabelValueByKey("PAYMENTS_SUCCESS_PAY_FINISH").ifEmpty {
                CreditUtilities.securelyGetString(R.string.text_payment_amount_paid_hint)
            }
        binding.tvPaymentAmountPaid.text = successPaymentData.amount
        binding.tvPaymentDoneDateHint.text =
            getLabelValueByKey("PAYMENTS_SUCCESS_PAY_DATE").ifEmpty {
                CreditUtilities.securelyGetString(R.string.text_payment_done_date_hint)
            }
        binding.tvPaymentDoneDate.text = successPaymentData.date
        binding.tvPaymentDoneAuthorizationHint.text =
            getLabelValueByKey("PAYMENTS_SUCCESS_PAY_AUTH").ifEmpty {
                CreditUtilities.securelyGetString(R.string.text_payment_done_authorization_hint)
            }
        binding.tvPaymentDoneAuthorization.text = successPaymentData.authorization
        binding.tvPaymentDoneDebitAccountHint.text =
            getLabelValueByKey("PAYMENTS_SUCCESS_PAY_ACCOUNT").ifEmpty {
                CreditUtilities.securelyGetString(R.string.text_payment_done_debit_account_hint)
            }
        binding.tvPaymentDoneAccount.text = successPaymentData.debitPayment.toString()
        binding.tvPaymentDoneTicketHint.text =
            getLabelValueByKey("PAYMENTS_SUCCESS_PAY_ORDER").ifEmpty {
                CreditUtilities.securelyGetString(R.string.text_payment_done_ticket_hint)
            }
        binding.tvPaymentDoneTicket.text = successPaymentData.order
        binding.tvPayCardSuccessFooterDisclaimer.text =
            getLabelValueByKey("PAYMENTS_SUCCESS_PAY_NOTICE").ifEmpty {
                CreditUtilities.securelyGetString(R.string.text_credit_pay_card_success_footer_disclaimer)
            }
        // Each tap sends a new GetPaymentTicket action, and the result comes back through the
        // OnGetPaymentTicket branch of the observer.
        binding.cvPaymentDoneDownloadVoucher.setOnClickListener {
            successPaymentData.id.let {
                viewModel.executeAction(PayCardContract.PayCardActions.GetPaymentTicket(it.toString()))
            }
        }
        // Does something only when the current activity is MainActivity. It pops the stack back to
        // "LandingFragment" and then selects the "credit" tab.
        binding.btnBackToCreditPaymentDone.setOnClickListener {
            val activity = AppContext.getInstance().currentActivity
            if (activity is MainActivity) {
                ScreenManager.getInstance().popBackToFragment("LandingFragment")
                activity.onClickOnTab("credit")
            }
        }
    }

    private fun loadObservers() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; onDestroyView
        // also removes the observer explicitly.
        viewModel.payCard.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PayCardContract.PayCardStates.Loader -> {
                    // The dialog is hidden again by onSuccessGetTicket and showErrorScreen.
                    showProgressDialog("")
                }

                is PayCardContract.PayCardStates.OnGetLabels -> {
                    when (val result = state.result) {
                        is Result.Success -> {
                            // The label list is nested three levels deep, and a null at any level
                            // counts as empty.
                            val labels = result.data.labels?.data?.labels
                            if (!labels.isNullOrEmpty()) {
                                // A non-empty label list replaces the bundled strings; otherwise
                                // the screen is filled with the resource fallbacks.
                                labelsSuccess(labels)
                            } else {
                                loadValues()
                            }
                        }

                        else -> {
                            loadValues()
                        }
                    }
                }

                is PayCardContract.PayCardStates.OnGetPaymentTicket -> {
                    when (val result = state.result) {
                        is Result.Success -> {
                            onSuccessGetTicket(result.data.paymentTicket.pdfData)
                        }

                        else -> {
                            // Any non-success result is cast to Result.Error. Its message is only
                            // logged, and the user sees the generic service error string.
                            showErrorScreen((result as Result.Error).exception.message.toString())
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun labelsSuccess(labelsSuccess: List<LabelCredit2DTO>) {
        localList = labelsSuccess
        loadValues()
    }

    /**
     * Decoding runs on the IO dispatcher inside the view's lifecycle scope, so the work is
     * cancelled if the view is destroyed first. The viewer starts only if the fragment is still
     * attached to an activity.
     */
    private fun onSuccessGetTicket(pdfData: String) {
        hideProgressDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            val pdfArray = withContext(Dispatchers.IO) {
                Base64.decode(pdfData, Base64.DEFAULT)
            }
            activity?.let {
                val intent = Intent(it, PdfPif::class.java)
                intent.putExtra("base64_byte_array", pdfArray) // Pass the byte array
                it.startActivity(intent)
            }
        }
    }

    private fun showErrorScreen(error: String) {
        Log.e("SuccessPaymentFragment", "showErrorScreen: $error")
        hideProgressDialog()
        showErrorAlertNotification(getString(R.string.error_service_response))
    }

    /**
     * Hands the tab stack the existing view rather than a new one.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? = view

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
        //noop
    }

    override fun onTabFragmentPresented(presentReason: PresentReason) {
        //noop
    }

    override fun onTabFragmentDismissed(dismissReason: DismissReason) {
        //noop
    }

    /**
     * With duplicate keys the first match wins, and a missing key yields "" so callers can use
     * ifEmpty.
     */
    private fun getLabelValueByKey(key: String): String {
        return localList.firstOrNull { it.key == key }?.value ?: ""
    }

    /**
     * The header and the "CARD_PAYMENT_COMPLETE" page event are sent again on every resume, not
     * only the first time.
     */
    override fun onResume() {
        super.onResume()

        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.payment_hub),
            false
        )

        LanvoTro.sendNewPageNamed("CARD_PAYMENT_COMPLETE")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so nothing in this fragment may use interactionListener
        // after this point.
        interactionListener = null
    }

    override fun onDestroyView() {
        // Both steps run before super.onDestroyView, while viewLifecycleOwner is still available
        // to pass to removeObservers.
        viewModel.payCard.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }
}
