/*
 * Shows the confirmation screen after a biller payment succeeds. It builds the screen from a
 * payment, card, balance, biller and service number that newInstance stores as arguments and
 * onCreate reads back. onCreateView inflates the binding, starts observing progress and calls
 * loadValues, which removes cached card data and then shows or hides sections by the biller's flow
 * type. SAT payments get label/value rows built at runtime, and Cinepolis payments get folios and
 * an optional share-ticket action backed by a DownloadPdfFile created on first use. Every button
 * sends an analytics tag when a total exists and then pops this fragment; the schedule button also
 * opens ScheduleBillerFragment.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.arnaudguyon.tabstacker.TabStacker

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.credit.paymentHub.BillerInvoiceBalanceDataDTO
import mx.com.zaltavan.data.credit.paymentHub.BillerPaymentDataDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters.FolioNumberCopyAdapter
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditBillerPaymentConfirmationBinding
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPifViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * The TabStacker hooks are empty, and onSaveTabFragmentInstance hands back the current view, so
 * tab switching keeps the existing view rather than rebuilding it.
 */
class BillerSuccessPaymentFragment :
    BaseFragment(),
    TabStacker.TabStackInterface {
    /**
     * This view model is passed to DownloadPdfFile, and its inProgress LiveData drives the
     * progress dialog through loadObservers.
     */
    private val viewModel: PdfPifViewModel by viewModel()
    private lateinit var binding: FragmentCreditBillerPaymentConfirmationBinding
    /**
     * These lateinit fields are set only in onCreate from the argument bundle, so reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentData: BillerPaymentDataDTO
    private lateinit var card: DataCardDetailsDTO
    private lateinit var balanceData: BillerInvoiceBalanceDataDTO
    private lateinit var biller: PaymentHubBillersDTO
    private lateinit var serviceNumber: String
    /**
     * This is built on the first sharePdf call and then reused, so later calls keep the bundle and
     * callbacks captured the first time.
     */
    private var downloadPdfFile: DownloadPdfFile? = null
    /**
     * The ready callback sets this to true, and from then on sharePdf calls share directly instead
     * of repeating the download setup.
     */
    private var isPdfDownload = false

    private val cacheManager: CreditCacheManager by inject()
    /**
     * The labels are read from the cache once, on the first getLabelValueByKey call, and become an
     * empty list when the cache has no data. Later cache changes are not seen.
     */
    private val localLabelList by lazy {
        cacheManager.getLocalLabelsByPrefix("PAYMENTS_HUB").data?.labels ?: listOf()
    }

    /**
     * The launcher has to be registered while the fragment is being constructed, which is why it
     * is a property initializer. Both OK and CANCELED results rerun the permission check, so
     * coming back from the settings screen by either route continues the download flow.
     */
    private val requestPermissionForSettings = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK || activityResult.resultCode == Activity.RESULT_CANCELED) {
            // This does nothing if sharePdf has not yet created the helper.
            downloadPdfFile?.checkPermission()
        }
    }

    private fun sharePdf(file: String) {
        val uri = Uri.parse(file)
        val fileName = if (uri.scheme != null && uri.host != null) "base64_pdf_file_name" else "base64_pdf"
        val bundle =
            Bundle().apply {
                putString(fileName, file)
            }

        if (downloadPdfFile == null) {
            downloadPdfFile = DownloadPdfFile(
                viewModel,
                requestPermissionForSettings,
                bundle,
                requireActivity(),
                viewLifecycleOwner,
                {
                    // The helper calls this once the PDF is ready. Setting the flag first means
                    // later taps skip initConfAndShowPdf.
                    isPdfDownload = true
                    downloadPdfFile?.share()
                },
                { isDone, message ->
                    if (isDone) {
                        // The helper reports completion here: a done result shows a success alert,
                        // and anything else shows an error alert with the helper's message.
                        showDoneAlertNotification(message, 184334678)
                    } else {
                        showErrorAlertNotification(message)
                    }
                },
            )
        }

        if (isPdfDownload) {
            downloadPdfFile?.share()
        } else {
            downloadPdfFile?.initConfAndShowPdf()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key must match what newInstance puts. A missing or null argument makes the !!
        // throw, and the fragment fails while it is being created.
        paymentData = requireArguments().getParcelable("paymentData")!!
        card = requireArguments().getParcelable("card")!!
        balanceData = requireArguments().getParcelable("balanceData")!!
        biller = requireArguments().getParcelable("biller")!!
        serviceNumber = requireArguments().getString("serviceNumber")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            FragmentCreditBillerPaymentConfirmationBinding.inflate(
                inflater,
                container,
                false,
            )
        // The binding must be assigned before loadValues runs, because every step there writes to
        // its views.
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The observer is attached to viewLifecycleOwner, so it stops when the view is destroyed,
        // and it is attached again each time the view is recreated.
        loadObservers()
        loadValues()
        return binding.root
    }

    private fun loadObservers() {
        viewModel.inProgress.observe(viewLifecycleOwner) {
            if (it) {
                showProgressDialog("")
            } else {
                hideProgressDialog()
            }
        }
    }

    private fun loadValues() {
        // The cache manager is resolved again from the global Koin container. It drops the cards
        // summary and this card's cached details every time the view is created.
        val creditCacheManager: CreditCacheManager by KoinJavaComponent.inject(CreditCacheManager::class.java)
        creditCacheManager.removeCardsSummary()
        creditCacheManager.removeCardDetails(card.id)

        // A null flowType skips the when block entirely. The later Cinepolis checks then compare
        // null with ignoreCase, which is false, so the Cinepolis section is hidden.
        val functionality = biller.flowType

        if (functionality != null) {
            // These branches match exact, case-sensitive strings (SAT in any letter case), which
            // is why both "Televia" and "Televía" are listed. The Cinepolis check below ignores
            // case, so "cinepolis" would get that section but not the branch here.
            when (if (functionality.equals("SAT", ignoreCase = true)) "SAT" else functionality) {
                "SAT" -> {
                    // The SAT case swaps the legacy description for the SAT layout, hides
                    // scheduling, shows the subtotal, and fills the SAT rows below.
                    binding.lyLegacyDescription.visibility = View.GONE
                    binding.lySatDescription.visibility = View.VISIBLE
                    binding.btnBillersSchedulePayment.visibility = View.GONE
                    binding.tvBillerPaymentConfirmationSubtotalHint.visibility = View.VISIBLE
                    binding.tvBillerPaymentConfirmationSubtotal.visibility = View.VISIBLE
                    binding.tvBillerPaymentConfirmationSubtotal.text = paymentData.payment?.paymentAmount
                    binding.tvBillerPaymentConfirmationCommissionHint.text =
                        CreditUtilities.securelyGetString(R.string.payments_hub_sat_comision)
                    binding.tvBillerPaymentConfirmationAmountHint.text =
                        CreditUtilities.securelyGetString(R.string.payments_hub_sat_total)
                    // Each row title uses the cached remote label when it is present and
                    // non-empty, and otherwise falls back to the bundled string resource.
                    val conceptLabel = getLabelValueByKey("PAYMENTS_HUB_SAT_CONCEPT_HINT").ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_concept_hint) }
                    val receiptLabel = getLabelValueByKey("PAYMENTS_HUB_SAT_PROOF_OF_PAYMEN_HINT").ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_proof_of_paymen_hint) }
                    val operationCodeLabel = getLabelValueByKey("PAYMENTS_HUB_SAT_OPERATION_CODE_HINT").ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_operation_code_hint) }
                    val captureLineLabel = getLabelValueByKey("PAYMENTS_HUB_SAT_CAPTURE_LINE_HINT").ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_capture_line_hint) }
                    val accountLabel = getLabelValueByKey("PAYMENTS_HUB_SAT_ACCOUNT_HINT").ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_account_hint) }
                    val clientCodeLabel = getLabelValueByKey("PAYMENTS_HUB_SAT_CLIENT_CODE_HINT").ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_client_code_hint) }
                    val payChannelLabel = getLabelValueByKey("PAYMENTS_HUB_SAT_PAY_CHANNEL_HINT").ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_pay_channel_hint) }
                    val paymentMethodLabel = getLabelValueByKey("PAYMENTS_HUB_SAT_METHOD_PAYMENT_HINT").ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_method_payment_hint) }
                    val paymentKeyLabel = getLabelValueByKey("PAYMENTS_HUB_SAT_PAYMENT_KEY_HINT").ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_payment_key_hint) }

                    // formatearCuenta keeps only the last four characters behind an asterisk. For
                    // example, "1234567890" becomes "*7890", and a shorter value such as "12"
                    // becomes "*12".
                    val cuenta = formatearCuenta(paymentData.payment?.chargeAccount.toString())
                    // The concept is the payment name when that is non-null and non-empty, and
                    // otherwise the biller name.
                    val concepto = paymentData.payment?.name?.toString().orEmpty().ifEmpty { biller.name.toString() }
                    // mapOf keeps insertion order, so rows appear in this order. If two labels
                    // resolve to the same text, the later value replaces the earlier one but keeps
                    // the first position.
                    val datos = mapOf(
                        conceptLabel to concepto,
                        receiptLabel to paymentData.payment?.paymentReceipt.toString(),
                        operationCodeLabel to paymentData.payment?.operationCode.toString(),
                        captureLineLabel to paymentData.payment?.paymentReference.toString(),
                        accountLabel to cuenta,
                        clientCodeLabel to paymentData.payment?.clientNumber.toString(),
                        payChannelLabel to paymentData.payment?.paymentChannel.toString(),
                        paymentMethodLabel to paymentData.payment?.paymentMethod.toString(),
                        paymentKeyLabel to paymentData.payment?.paymentKey.toString(),
                    )
                    // Rows are added after the views already in lySatDescription.
                    agregarItemsAlLayoutPrincipal(datos, binding.lySatDescription)
                }

                "Cinepolis", "Televia", "Televía", "Gobierno", "PASE" -> {
                    // These fixed flow types hide the scheduling buttons, disclaimer and time, and
                    // show the confirm button instead.
                    binding.lyBillersButtonsSchedule.visibility = View.GONE
                    binding.tvBillerPaymentConfirmationScheduleDisclaimer.visibility = View.GONE
                    binding.tvBillerPaymentConfirmationTimeHint.visibility = View.GONE
                    binding.tvBillerPaymentConfirmationTime.visibility = View.GONE
                    binding.cvConfirmBillerPaymentButton.visibility = View.VISIBLE
                }
            }
        }

        // This check ignores case and handles a null flowType, because Kotlin's String?.equals
        // returns false for null.
        if (biller.flowType.equals("Cinepolis", ignoreCase = true)) {
            binding.lyCinepolisPurchase.visibility = View.VISIBLE
            binding.tvBillerPaymentConfirmationLimitDateHint.visibility = View.GONE
            binding.tvBillerPaymentConfirmationLimitDate.visibility = View.GONE
            binding.lyCinepolisPurchaseAuthorizationTexts.visibility =
                if (!paymentData.payment?.folios.isNullOrEmpty()) {
                    // Each folio is split on single spaces and flattened. For example, ["A1 B2",
                    // "C3"] becomes ["A1", "B2", "C3"]. Consecutive spaces produce empty entries.
                    val folios = mutableListOf<String>()
                    paymentData.payment?.folios?.let { listOfFolios ->
                        listOfFolios.forEach { folio ->
                            val folioParts = folio.split(" ")
                            folios.addAll(folioParts)
                        }
                    }

                    binding.rvFolios.layoutManager =
                        LinearLayoutManager(
                            context,
                            RecyclerView.VERTICAL,
                            false,
                        )

                    val switch = creditCacheManager.getSwitchesFunctionalities().data
                    // If the switch is missing or the cache has no switch data, folio copying
                    // stays disabled.
                    val isFolioCopyEnabled = switch?.switches?.find { it.key == "FUNCTIONALITY_FOLIOS_COPY" }?.enabled ?: false
                    binding.rvFolios.adapter =
                        FolioNumberCopyAdapter(
                            folios,
                            isFolioCopyEnabled,
                        )
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The result is a nullable Boolean, and only an explicit true enables sharing below.
            val isShareTicketEnabled = creditCacheManager.getSwitchesFunctionalities().data?.switches?.find { it.key == "FUNCTIONALITY_SHARE_TICKET" }?.enabled
            // The button text comes from the cached LANDING label when present, and otherwise from
            // the bundled string.
            val localLabelsForShareTicketText = creditCacheManager.getLocalLabelsByPrefix("LANDING").data?.labels?.find { it.key == "LANDING_SHARE_TICKET_BUTTON" }?.value
                ?: getString(R.string.txt_personal_loans_share)

            val voucher = paymentData.voucher

            // The share action appears only when the switch is on and a voucher string exists. The
            // click passes that voucher to sharePdf.
            binding.llContentShare.visibility =
                if (isShareTicketEnabled == true && !voucher.isNullOrEmpty()) {
                    binding.tvShare.text = localLabelsForShareTicketText
                    binding.tvShare.setOnClickListener {
                        sharePdf(voucher)
                    }
                    View.VISIBLE
                } else View.GONE
            binding.tvCinepolisPurchaseDetail.text = paymentData.payment?.description
            // Cinepolis purchases hide the service number and authorization rows, even though
            // their texts are still set further down.
            binding.tvBillerPaymentConfirmationServiceNumber.visibility = View.GONE
            binding.tvBillerPaymentConfirmationServiceNumberHint.visibility = View.GONE
            binding.tvBillerPaymentConfirmationAuthorization.visibility = View.GONE
            binding.tvBillerPaymentConfirmationAuthorizationHint.visibility = View.GONE
        } else {
            binding.lyCinepolisPurchase.visibility = View.GONE
        }

        // The service number shown comes from the payment response when non-empty, and otherwise
        // from the argument. The schedule button later reads this displayed text.
        binding.tvBillerPaymentConfirmationServiceNumber.text = paymentData.payment?.serviceNumber?.toString().orEmpty().ifEmpty { serviceNumber }
        binding.tvBillerPaymentConfirmationServiceProvider.text =
            if (biller.flowType.equals("Cinepolis", ignoreCase = true)) {
                biller.flowType
            } else {
                paymentData.payment?.name?.toString().orEmpty().ifEmpty { biller.name }
            }
        binding.tvBillerPaymentConfirmationAuthorization.text = paymentData.payment?.paymentAuthorizationId.toString()
        binding.tvBillerPaymentConfirmationDate.text = paymentData.payment?.paymentDate.toString()
        // The time is the device clock when the view is created, formatted in 24-hour form such as
        // "14:05", not a time taken from the payment.
        binding.tvBillerPaymentConfirmationTime.text =
            LocalDateTime
                .now()
                .format(DateTimeFormatter.ofPattern("HH:mm"))
        binding.tvBillerPaymentConfirmationLimitDate.text = paymentData.payment?.paymentLimitDate.toString()
        binding.tvBillerPaymentConfirmationCommission.text = paymentData.payment?.fee.toString()
        binding.tvBillerPaymentConfirmationAmount.text = paymentData.payment?.total.toString()

        // The amount is parsed by stripping "$" and ",". For example, "$1,234.50" becomes
        // "1234.50" and then 1234.5, and anything unparseable becomes 0.0. No tag is sent when
        // total is null.
        binding.btnBillersSchedulePayment.setOnClickListener {
            paymentData.payment?.total?.let { total ->
                val amount = total.replace("$", "").replace(",", "")
                tagDetailPaymentHubScreen(
                    "click_programar_pagos",
                    "confirmacion_compra",
                    biller.name ?: "",
                    amount.toDoubleOrNull() ?: 0.0,
                    card.shortCardNumber.toString(),
                    card.productType.toString(),
                    "exito",
                )
            }
            // This fragment is popped before ScheduleBillerFragment is shown, so going back from
            // scheduling does not return here.
            ScreenManager.getInstance().popFragment()
            ScreenManager.getInstance().showFragmentAnimation(
                ScheduleBillerFragment.newInstance(
                    card,
                    biller,
                    binding.tvBillerPaymentConfirmationServiceNumber.text.toString(),
                    balanceData,
                ),
                "ScheduleBillerFragment",
            )
        }
        // Both home buttons send the same "click_inicio" tag and simply pop this fragment.
        binding.btnBillerPaymentConfirmationBackToHome.setOnClickListener {
            paymentData.payment?.total?.let { total ->
                val amount = total.replace("$", "").replace(",", "")
                tagDetailPaymentHubScreen(
                    "click_inicio",
                    "confirmacion_compra",
                    biller.name ?: "",
                    amount.toDoubleOrNull() ?: 0.0,
                    card.shortCardNumber.toString(),
                    card.productType.toString(),
                    "exito",
                )
            }
            ScreenManager.getInstance().popFragment()
        }
        // This is the same tagging and pop as the other home button, wired to the button in the
        // scheduled-flow layout.
        binding.btnScheduleGoToHome.setOnClickListener {
            paymentData.payment?.total?.let { total ->
                val amount = total.replace("$", "").replace(",", "")
                tagDetailPaymentHubScreen(
                    "click_inicio",
                    "confirmacion_compra",
                    biller.name ?: "",
                    amount.toDoubleOrNull() ?: 0.0,
                    card.shortCardNumber.toString(),
                    card.productType.toString(),
                    "exito",
                )
            }
            ScreenManager.getInstance().popFragment()
        }
    }

    // Función para formatear la cadena del número de cuenta
    fun formatearCuenta(cadena: String): String =
        if (cadena.length >= 4) {
            "*" + cadena.takeLast(4)
        } else {
            "*$cadena"
        }

    // Función para agregar los datos al LinearLayout principal
    fun agregarItemsAlLayoutPrincipal(
        datos: Map<String, String>,
        layoutPrincipal: ViewGroup,
    ) {
        // The loop adds one horizontal row per map entry, in the map's iteration order.
        for ((key, value) in datos) {
            val linearLayoutHorizontal = crearLinearLayoutHorizontal(key, value)
            layoutPrincipal.addView(linearLayoutHorizontal)
        }
    }

    // Función para crear un LinearLayout horizontal dinámicamente
    private fun crearLinearLayoutHorizontal(
        key: String,
        value: String,
    ): LinearLayout {
        // Each row is a full-width horizontal LinearLayout with the key view on the left and the
        // value view filling the rest.
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

        // Crear el TextView para la clave
        val textViewKey = TextView(context)
        textViewKey.text = key
        textViewKey.gravity = Gravity.LEFT
        val keyParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        // The same separator dimension is applied above and below, so the row spacing follows that
        // resource.
        val rowVerticalSpacing = textViewKey.resources.getDimensionPixelSize(R.dimen.view_separator)
        keyParams.setMargins(0, rowVerticalSpacing, 0, rowVerticalSpacing)
        textViewKey.layoutParams = keyParams
        textViewKey.setTextAppearance(mx.com.zaltavan.shoppingapp.R.style.Credit2_BasicLabel)

        // Crear el TextView para el valor
        val textViewValue = TextView(context)
        textViewValue.text = value
        val valueParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        val rowVerticalSpacing2 = textViewValue.resources.getDimensionPixelSize(R.dimen.view_separator)
        // The value view gets a fixed left margin plus the separator spacing, and its MATCH_PARENT
        // width with right gravity pushes the text to the end of the row.
        valueParams.setMargins(150, rowVerticalSpacing2, 0, rowVerticalSpacing2)
        textViewValue.layoutParams = valueParams
        textViewValue.setTextAppearance(mx.com.zaltavan.shoppingapp.R.style.Credit2_BasicLabel)
        textViewValue.gravity = Gravity.RIGHT

        // Agregar los TextViews al LinearLayout
        linearLayout.addView(textViewKey)
        linearLayout.addView(textViewValue)

        return linearLayout
    }

    /**
     * The TabStacker keeps this returned view, and that view is null once the fragment's view has
     * been destroyed.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? = view

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()

        // The custom header is set on every resume, using the activity's listener when one is
        // attached.
        interactionListener?.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.gift_registry_celebration_opt6),
            false,
        )
    }

    /**
     * This returns an empty string when the key is absent or its value is null, which lets callers
     * fall back with ifEmpty.
     */
    private fun getLabelValueByKey(key: String): String = localLabelList.find { it.key == key }?.value ?: ""

    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason?) {
    }

    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared only in onDestroy, so it stays available through onDestroyView
        // and any view recreation.
        interactionListener = null
    }

    companion object {
        /**
         * The argument keys here must match the ones onCreate reads. All five values are required,
         * because onCreate asserts that each one is non-null.
         */
        fun newInstance(
            paymentData: BillerPaymentDataDTO,
            biller: PaymentHubBillersDTO,
            serviceNumber: String,
            card: DataCardDetailsDTO,
            balanceData: BillerInvoiceBalanceDataDTO,
        ): BillerSuccessPaymentFragment {
            val fragment = BillerSuccessPaymentFragment()
            val args = Bundle()
            args.putParcelable("paymentData", paymentData)
            args.putParcelable("biller", biller)
            args.putParcelable("balanceData", balanceData)
            args.putParcelable("card", card)
            args.putString("serviceNumber", serviceNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
