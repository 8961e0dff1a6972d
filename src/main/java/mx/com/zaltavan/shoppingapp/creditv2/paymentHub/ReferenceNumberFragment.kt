/*
 * Collects a biller reference number (and, for SAT billers, an amount), checks its length against
 * the biller's product modalities, and asks the activity-scoped PaymentHubViewModel for the
 * invoice balance. On success it opens PayHubFragment with that balance. The card and biller come
 * from the arguments Bundle filled by newInstance and are read in onCreate before any view code
 * uses them. onCreateView always runs setListeners first and then applyBillerSpecificSettings,
 * which picks the Telcel, SAT or default layout; the SAT path rewires the confirm button through
 * setListenersTwoInputFields. Results arrive through the paymentHub observer registered once the
 * view is started.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.paymentHub.BillerInvoiceBalanceDataDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkoutonepage.AgreementPayPalWebActivity
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetSatFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditBillerWriteReferenceBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

@StabilityInferred(parameters = 0)
class ReferenceNumberFragment : BaseFragment(), TabStacker.TabStackInterface {
    /**
     * Scoped to the host activity rather than to this fragment, so its state outlives this
     * fragment's view.
     */
    private val viewModel: PaymentHubViewModel by activityViewModel()
    private lateinit var binding: FragmentCreditBillerWriteReferenceBinding
    private lateinit var biller: PaymentHubBillersDTO
    private lateinit var card: DataCardDetailsDTO
    /**
     * Set only when a confirm button is tapped; onDestroyView reads it to decide whether to send
     * the close-window tag.
     */
    private var isDone = false
    /**
     * Fallback reference length. setListeners replaces it with the largest maxLength among the
     * biller's product modalities when any exist, and the SAT hint later reuses that updated
     * value.
     */
    private var maxLength = 40

    /**
     * Starts empty and is filled by loadLabels only after the view starts, so getLabelValueByKey
     * returns empty strings before then.
     */
    private var localLabelsList: List<LabelCredit2DTO> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required; newInstance always puts them, and a fragment built without
        // them fails here with a NullPointerException.
        card = requireArguments().getParcelable("card")!!
        biller = requireArguments().getParcelable("biller")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreditBillerWriteReferenceBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // Pans the window instead of resizing it, so the focused input stays visible above the
        // soft keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setListeners()
        // Must run after setListeners: for SAT it replaces the confirm click listener set there,
        // and setOnClickListener keeps only the last listener.
        applyBillerSpecificSettings()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // withStarted suspends until the view lifecycle is at least STARTED and then runs the
            // block once; the coroutine belongs to viewLifecycleOwner, so it is cancelled if the
            // view is destroyed first.
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                loadLabels()
            }
        }
    }

    private fun loadLabels() {
        localLabelsList = viewModel.localLabelsList
    }

    private fun loadObservers() {
        // Only Loading and OnGetInvoiceBalance are handled and any other state is ignored;
        // observing with viewLifecycleOwner stops updates once this view is destroyed.
        viewModel.paymentHub.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PaymentHubContract.PaymentHubStates.Loading -> {
                    showProgressDialog("")
                }

                is PaymentHubContract.PaymentHubStates.OnGetInvoiceBalance -> {
                    hideProgressDialog()
                    // A success unwraps invoiceData.data and navigates, while an error shows the
                    // alert and re-enables the button.
                    when (val invoiceResult = state.result) {
                        is Result.Success -> showBillerBalanceData(invoiceResult.data.invoiceData.data)
                        is Result.Error -> showErrorScreen(invoiceResult.exception.message)
                    }
                }
                else -> {}
            }
        }
    }

    private fun setListeners() {
        binding.apply {
            // Starts disabled until the typed length matches one of the allowed lengths.
            btnConfirmBillerWriteReference.isEnabled = false
            btnConfirmBillerWriteReference.setBackgroundColor(
                resources.getColor(R.color.btn_disabled_new, null)
            )

            // Without product modalities only the current max length is accepted
            var listPlaceHolder: List<Int>? = null
            var listMaxPlaceHolder: List<Int>? = mutableListOf(maxLength)
            if (!biller.productsModalities.isNullOrEmpty()) {
                // mapNotNull drops modalities that have no length. Example: modalities with
                // min/max 10/12 and 16/16 give mins [10, 16], maxes [12, 16] and a maxLength of
                // 16.
                listPlaceHolder = biller.productsModalities?.mapNotNull { it.minLength }
                listMaxPlaceHolder = biller.productsModalities?.mapNotNull { it.maxLength }
                maxLength = listMaxPlaceHolder?.maxOrNull()
                    ?: maxLength
            }

            edtServiceNumber.hint = buildHint(
                listPlaceHolder,
                listMaxPlaceHolder,
                maxLength
            )

            // Hard cap at maxLength; together with isLengthValid, only the exact listed lengths
            // enable the button.
            edtServiceNumber.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

            edtServiceNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    char: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    separatedNumber: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Length of the whole current text, recomputed on every change.
                    val lengthNumber = separatedNumber.toString().length
                    if (isLengthValid(lengthNumber, listPlaceHolder, listMaxPlaceHolder)) {
                        btnConfirmBillerWriteReference.isEnabled = true
                        btnConfirmBillerWriteReference.setBackgroundColor(
                            resources.getColor(R.color.colorPrimary, null)
                        )
                    } else {
                        btnConfirmBillerWriteReference.isEnabled = false
                        btnConfirmBillerWriteReference.setBackgroundColor(
                            resources.getColor(R.color.btn_disabled_new, null)
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // Disabled at once so repeated taps cannot send duplicate requests; showErrorScreen
            // re-enables it after a failure.
            btnConfirmBillerWriteReference.setOnClickListener {
                btnConfirmBillerWriteReference.isEnabled = false
                showProgressDialog("")
                tagActionSelectedBillerPaymentHubScreen(
                    "pagar",
                    biller.name ?: "",
                    "aceptar_ingreso_referencia"
                )
                isDone = true
                // Strips the currency sign, thousands separators and spaces, so "$1,234.50"
                // becomes 1234.5; anything unparsable becomes 0.0.
                val amount = binding.satPayAmount.text.toString()
                    .trim()
                    .replace("$", "", ignoreCase = true)
                    .replace(",", "", ignoreCase = true)
                    .replace(" ", "")
                    .toDoubleOrNull() ?: 0.0
                // SAT, in any letter case as in applyBillerSpecificSettings, sends the amount;
                // every other flow sends an empty string.
                val amountToSend = if (biller.flowType.equals("SAT", ignoreCase = true)) {
                    amount.toString()
                } else {
                    ""
                }
                // The reference is sent exactly as typed, without trimming.
                viewModel.executeAction(
                    PaymentHubContract.PaymentHubActions.GetInvoiceBalance(
                        card.id.toString(),
                        biller.billerId.toString(),
                        binding.edtServiceNumber.text.toString(),
                        amountToSend,
                    )
                )
            }
        }
    }

    /**
     * Used only by the SAT flow, where a reference and an amount are both needed. The button turns
     * on only when the reference length is an allowed one and satPayAmount.mount is above zero.
     */
    private fun setListenersTwoInputFields() {
        setHelperListener()

        binding.apply {
            btnConfirmBillerWriteReference.isEnabled = false
            btnConfirmBillerWriteReference.setBackgroundColor(
                resources.getColor(R.color.btn_disabled_new, null)
            )

            // Unlike setListeners, these keep null entries and stay null when there are no
            // modalities; isLengthValid and buildHint filter nulls themselves.
            val listPlaceHolder = biller.productsModalities?.map { it.minLength }
            val listMaxPlaceHolder = biller.productsModalities?.map { it.maxLength }
            val maxLengthFromProducts = listMaxPlaceHolder?.filterNotNull()?.maxOrNull()

            // maxLength here is the value setListeners already derived in onCreateView, and it is
            // used only when no modality lengths exist.
            referenceNumber.hint = buildHint(listPlaceHolder, listMaxPlaceHolder, maxLength)
            // Without any modality maxLength, the SAT reference field keeps the filters from its
            // layout.
            if (maxLengthFromProducts != null) {
                satReferenceNumber.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthFromProducts))
            }

            // Reads both fields on every call, so a change in either field re-evaluates the pair.
            val updateButtonState = {
                val textLength = satReferenceNumber.text?.toString()?.length ?: 0
                val amountValid = satPayAmount.mount > 0.0

                if (isLengthValid(textLength, listPlaceHolder, listMaxPlaceHolder) && amountValid) {
                    btnConfirmBillerWriteReference.isEnabled = true
                    btnConfirmBillerWriteReference.setBackgroundColor(
                        resources.getColor(R.color.colorPrimary, null)
                    )
                } else {
                    btnConfirmBillerWriteReference.isEnabled = false
                    btnConfirmBillerWriteReference.setBackgroundColor(
                        resources.getColor(R.color.btn_disabled_new, null)
                    )
                }
            }

            satReferenceNumber.doOnTextChanged { text, start, before, count ->
                updateButtonState()
            }

            satPayAmount.doOnTextChanged { text, start, before, count ->
                updateButtonState()
            }

            // Replaces the click listener set in setListeners; this one reads the reference from
            // satReferenceNumber.
            btnConfirmBillerWriteReference.setOnClickListener {
                btnConfirmBillerWriteReference.isEnabled = false
                showProgressDialog("")
                tagActionSelectedBillerPaymentHubScreen(
                    "pagar",
                    biller.name ?: "",
                    "aceptar_ingreso_referencia"
                )
                isDone = true
                val amount = satPayAmount.text.toString()
                    .trim()
                    .replace("$", "", ignoreCase = true)
                    .replace(",", "", ignoreCase = true)
                    .replace(" ", "")
                    .toDoubleOrNull() ?: 0.0

                val amountToSend = if (biller.flowType.equals("SAT", ignoreCase = true)) {
                    amount.toString()
                } else {
                    ""
                }
                viewModel.executeAction(
                    PaymentHubContract.PaymentHubActions.GetInvoiceBalance(
                        card.id.toString(),
                        biller.billerId.toString(),
                        satReferenceNumber.text.toString(),
                        amountToSend,
                    )
                )
            }
        }
    }

    /**
     * Accepts only exact matches, not a range. Example: mins [10] and maxes [12] allow 10 and 12
     * but reject 11; with no modalities setListeners passes maxes [40], so only 40 passes. Null
     * lists or entries count as absent, and two empty lists reject every length.
     */
    private fun isLengthValid(
        lengthWrote: Int,
        listPlaceHolder: List<Int?>?,
        listMaxPlaceHolder: List<Int?>?,
    ): Boolean {
        val minLengths = listPlaceHolder?.filterNotNull() ?: emptyList()
        val maxLengths = listMaxPlaceHolder?.filterNotNull() ?: emptyList()

        val allowedLengths = minLengths + maxLengths

        return allowedLengths.contains(lengthWrote)
    }

    private fun buildHint(
        listPlaceHolder: List<Int?>?,
        listMaxPlaceHolder: List<Int?>?,
        default: Int
    ): String {
        // Example: mins [10, 12] and maxes [12, 20] merge into [10, 12, 20] and produce "10, 12 ó
        // 20"; a single length produces just "10".
        val allLengths = (listPlaceHolder ?: emptyList()) + (listMaxPlaceHolder ?: emptyList())
        val sortedUnique = allLengths.filterNotNull().distinct().sorted()

        return if (sortedUnique.isNotEmpty()) {
            val lengthsStr = when (sortedUnique.size) {
                1 -> sortedUnique.first().toString()
                2 -> "${sortedUnique[0]} ó ${sortedUnique[1]}"
                else -> {
                    val allButLast = sortedUnique.dropLast(1).joinToString(", ")
                    "$allButLast ó ${sortedUnique.last()}"
                }
            }
            // The label's "{0}" placeholder receives the lengths; when the label is missing the
            // result is empty and the build_hint string resource is used instead.
            val placeHolder =
                getLabelValueByKey("PAYMENTS_HUB_TEXT_PLACEHOLDER_INPUT")
                    .replace("{0}", lengthsStr)
            placeHolder.ifEmpty {
                getString(R.string.build_hint, lengthsStr)
            }
        } else {
            // With no lengths at all, the default length fills the same template.
            val placeHolder =
                getLabelValueByKey("PAYMENTS_HUB_TEXT_PLACEHOLDER_INPUT")
                    .replace("{0}", default.toString())
            placeHolder.ifEmpty {
                getString(R.string.build_hint, default.toString())
            }
        }
    }

    /**
     * Title and description fall back to string resources when their labels are missing, but the
     * image label has no fallback and may be passed empty. The sheet is shown on the current
     * activity's supportFragmentManager from AppContext, not on this fragment's own manager.
     */
    private fun setHelperListener(){
        binding.infoIcon.setOnClickListener(){
            val modalTitle = getLabelValueByKey("PAYMENTS_HUB_SAT_TITLE").ifEmpty {
                CreditUtilities.securelyGetString(R.string.payments_hub_sat_modal_title)
            }
            val modalDesc = getLabelValueByKey("PAYMENTS_HUB_SAT_SUBTITLE").ifEmpty {
                CreditUtilities.securelyGetString(R.string.payments_hub_sat_info_modal_desc)
            }
            val img = getLabelValueByKey("PAYMENTS_HUB_SAT_IMG_HELPER")
            val bottomSheetFragment = BottomSheetSatFragment.newInstance(modalTitle,modalDesc,img)
            bottomSheetFragment.show(AppContext.getInstance().currentActivity.supportFragmentManager,"BottomSheetSatFragment")
        }
    }

    override fun onSaveTabFragmentInstance(outState: Bundle?) = view

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {}

    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason) {}

    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason) {}

    override fun onDestroy() {
        super.onDestroy()
        // Resets the static presenter on AgreementPayPalWebActivity and then the interaction
        // listener when this fragment is destroyed.
        AgreementPayPalWebActivity.presenter = null

        interactionListener = null
    }

    private fun showBillerBalanceData(billerInvoiceBalanceData: BillerInvoiceBalanceDataDTO?) {
        // SAT is matched in any letter case because it is normalised first, while "General" is
        // compared as is. Any other flowType, including null or "general" in lower case, takes the
        // government branch.
        when (if (biller.flowType.equals("SAT", ignoreCase = true)) "SAT" else biller.flowType) {
            "General" -> {
                // generalData carries the serviceNumber from the balance data, or the typed
                // reference when that text is empty.
                ScreenManager.getInstance().showFragmentAnimation(
                    PayHubFragment.newInstance(
                        billerInvoiceBalanceData!!,
                        card,
                        biller,
                        generalData = billerInvoiceBalanceData.serviceNumber.toString()
                            .ifEmpty { binding.edtServiceNumber.text.toString() },
                    ),
                    "PayHubFragment"
                )
            }

            "SAT" -> {
                // Binds the info icon's help listener again.
                setHelperListener()
                // new dynamic values from inputs - SAT
                val amount = binding.satPayAmount.text.toString()
                    .trim()
                    .replace("$", "", ignoreCase = true)
                    .replace(",", "", ignoreCase = true)
                    .replace(" ", "")
                    .toDoubleOrNull() ?: 0.0
                // fee is turned into text even when absent, so a null fee or null data gives
                // "null", which fails to parse and falls back to 5.0. Example: an amount of
                // "$100.00" and a fee of "$5.00" give 100.0 + 5.0 = 105.0.
                val satFee = billerInvoiceBalanceData?.fee.toString()
                    .replace("$", "", ignoreCase = true)
                    .replace(",", "", ignoreCase = true)
                    .replace(" ", "")
                    .toDoubleOrNull() ?: 5.0
                val newTotal = amount + satFee

                // Overwrites amount, fee and total on the received DTO with currency-formatted
                // values before it is handed to PayHubFragment.
                billerInvoiceBalanceData?.let { data ->
                    data.amount = Toolbox.formatToCurrency(amount)
                    data.fee = Toolbox.formatToCurrency(satFee)
                    data.total = Toolbox.formatToCurrency(newTotal)
                }
                ScreenManager.getInstance().showFragmentAnimation(
                    PayHubFragment.newInstance(
                        billerInvoiceBalanceData!!,
                        card,
                        biller,
                        generalData = billerInvoiceBalanceData.serviceNumber.toString()
                            .ifEmpty { binding.satReferenceNumber.text.toString() },
                    ),
                    "PayHubFragment",
                )
            }

            else -> {
                // The same balance data goes out as govermentData instead of generalData, with the
                // same serviceNumber-or-typed-reference fallback.
                ScreenManager.getInstance().showFragmentAnimation(
                    PayHubFragment.newInstance(
                        billerInvoiceBalanceData!!,
                        card,
                        biller,
                        govermentData = billerInvoiceBalanceData.serviceNumber.toString()
                            .ifEmpty { binding.edtServiceNumber.text.toString() },
                    ),
                    "PayHubFragment"
                )
            }
        }
    }

    private fun showErrorScreen(errorMessage: String?) {
        // Re-enabled so the user can correct the reference and retry; the alert falls back to the
        // not-found string when the exception has no message.
        binding.btnConfirmBillerWriteReference.isEnabled = true
        Log.e("ReferenceNumberFragment", "showErrorScreen: $errorMessage")
        hideProgressDialog()
        AppContext.getInstance().currentActivity.showErrorAlertNotification(
            errorMessage
                ?: getString(R.string.biller_service_number_not_found)
        )
    }

    override fun onDestroyView() {
        viewModel.paymentHub.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        // Tags the close action only when the user leaves without tapping confirm.
        if (!isDone) {
            tagActionSelectedBillerPaymentHubScreen(
                "pagar",
                biller.name ?: "",
                "cerrar_ventana"
            )
        }
        super.onDestroyView()
    }

    private fun applyBillerSpecificSettings() {
        // Both sides are lowercased, so the match ignores letter case; a null flowType takes the
        // default branch.
        val flowType = biller.flowType?.lowercase()
        when (flowType) {
            "Telcel".lowercase() -> {
                telcelBillerFlow()
            }
            "SAT".lowercase() -> {
                satBillerFlow()
            }
            else -> {
                setListeners()
                interactionListener.initCustomHeader(
                    true, false, false,
                    false, false, getString(R.string.escribe_referencia), false
                )
            }
        }
    }

    private fun telcelBillerFlow() {
        setListeners()
        // Restricts typing to digits, while the LengthFilter set in setListeners still caps the
        // length.
        binding.edtServiceNumber.keyListener = DigitsKeyListener.getInstance("0123456789")
        binding.lyBillerWriteReferenceInfo.visibility = View.GONE
        interactionListener.initCustomHeader(
            true, false, false,
            false, false, getString(R.string.telcel_referencia_header), false
        )
    }

    private fun satBillerFlow() {
        setListenersTwoInputFields()
        // Hides the single-reference card and shows the two-field form that holds the reference
        // and the amount.
        binding.cvBillerWirteReferenceView.visibility = View.GONE
        binding.lyBillerWriteReferenceInfo.visibility = View.GONE
        binding.twoInputsForm.visibility = View.VISIBLE
        interactionListener.initCustomHeader(
            true, false, false,
            false, false, getString(R.string.sat_referencia_header), false
        )
    }

    /**
     * Returns the value of the first label with this key, or an empty string when none matches;
     * callers use ifEmpty to substitute string resources.
     */
    private fun getLabelValueByKey(key: String): String {
        return localLabelsList.find {
            it.key == key
        }?.value ?: ""
    }


    companion object {

        /**
         * Packs card and biller as Parcelables under the same keys that onCreate reads back.
         */
        fun newInstance(
            card: DataCardDetailsDTO,
            biller: PaymentHubBillersDTO
        ) = ReferenceNumberFragment().apply {
            arguments = Bundle().apply {
                putParcelable("card", card)
                putParcelable("biller", biller)
            }
        }
    }
}
