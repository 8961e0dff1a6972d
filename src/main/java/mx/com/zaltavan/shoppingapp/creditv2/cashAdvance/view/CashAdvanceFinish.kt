/*
 * Shows the final screen of a cash advance, filling its labels, amounts, reference, date and
 * receiving bank from the activity-scoped CashAdvanceViewModel, and lets the user finish, share a
 * voucher or call support. Setup requests the voucher at once; the observer saves the returned
 * Base64 text in the view model's cardVoucher, and the share click reads that field. An empty
 * cardVoucher means the voucher is not there yet, so sharing sends the request again instead of
 * opening a file. All toolbar, progress, permission and back handling goes through the host
 * CashAdvanceActivity.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.cashAdvance.ResponceVoucherCashAdvanceDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.analytics.publishAnalyticsEvent
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.contract.CashAdvanceContract
import mx.com.zaltavan.shoppingapp.databinding.FragmentCashAdvanceFinishBinding
import mx.com.zaltavan.uicomponents.utils.CashUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File
import java.io.FileOutputStream

/**
 * Fragment bound to FragmentCashAdvanceFinishBinding that is its own click listener, so the three
 * clickable views share one onClick.
 */
@StabilityInferred(parameters = 0)
class CashAdvanceFinish : CoreBaseFragment<FragmentCashAdvanceFinishBinding>(),
    View.OnClickListener {
    /**
     * Set in initView before loadLabels runs; getLabelValueByKey throws
     * UninitializedPropertyAccessException if called before that.
     */
    private lateinit var localLabelsList: List<LabelCredit2DTO>
    /**
     * Scoped to the activity, so the reference, card data, calculated commission and cached
     * voucher come from the shared instance.
     */
    private val cashAdvanceViewModel: CashAdvanceViewModel by activityViewModel()

    override fun initBinding(): FragmentCashAdvanceFinishBinding {
        return FragmentCashAdvanceFinishBinding.inflate(this.layoutInflater)
    }

    /**
     * Labels need localLabelsList, so it is set first; the observer is registered before
     * loadCashAdvance sends the voucher request, so the states that request produces reach this
     * screen.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        localLabelsList = cashAdvanceViewModel.localLabelsList
        loadLabels()
        loadObservers()
        loadCashAdvance()
        onBackPressed()
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity;
     * showLoading and makeCall have the same requirement.
     */
    private fun setupActionBar(title: String) {
        (activity as CashAdvanceActivity).setToolbarTitle(title)
    }

    private fun loadCashAdvance() {
        // Fetched on entry so the voucher is usually cached by the time the user taps share.
        cashAdvanceViewModel.executeAction(
            action = CashAdvanceContract.CashAdvanceActions.GetVoucherCashAdvance(
                cashAdvanceViewModel.getClaveRastreo()
            )
        )

        binding.flexEndBtn.setOnClickListener(this)
        binding.tvCashAdvanceShare.setOnClickListener(this)
        binding.tvCashAdvanceContactInfo.setOnClickListener(this)

        // Inside the block, this is the nullable datosOrigen, so importeDisposicion reaches
        // cashFormat as null when it is missing; the two commission lines read getcardCalculate()
        // and do not use the receiver.
        with(cashAdvanceViewModel.cardValidate.datosOrigen) {
            binding.tvPersonalLoansGranted.text = CashUtils.cashFormat(this?.importeDisposicion)
            binding.tvMonthlyPayment.text = CashUtils.cashFormat(cashAdvanceViewModel.getcardCalculate().subTotalComision)
            binding.tvMonthlyIvaPayment.text = CashUtils.cashFormat(cashAdvanceViewModel.getcardCalculate().ivaComision)
        }
        binding.personalLoansReference.text = cashAdvanceViewModel.getClaveRastreo()
        binding.personalLoansGrantDate.text = cashAdvanceViewModel.transactionTime
        binding.tvCashAdvanceReceivingBank.text = cashAdvanceViewModel.nameBankSpei
        binding.tvCashAdvanceClabeSpei.text = cashAdvanceViewModel.claveSpei
    }

    private fun loadObservers() {
        // Only Loading and OnGetVoucher are handled; any other state, or a voucher result that is
        // not Success, leaves the screen and the cached voucher unchanged.
        cashAdvanceViewModel.cashAdvance.observe(viewLifecycleOwner) {
            when (it) {
                is CashAdvanceContract.CashAdvanceStates.Loading -> {
                    showLoading(true)
                }

                is CashAdvanceContract.CashAdvanceStates.OnGetVoucher -> {
                    showLoading(false)
                    when (it.result) {
                        is Result.Success -> {
                            val responseVoucher = it.result.data
                            // A null data or voucher is stored as "", which the share click treats
                            // as still missing and requests again.
                            cashAdvanceViewModel.cardVoucher = responseVoucher.data?.voucher?.toString() ?: ""
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Dispatches on the clicked view's id, compared against the ids of the three views registered
     * in loadCashAdvance.
     */
    override fun onClick(v: View) {
        when (v.id) {
            binding.flexEndBtn.id -> {
                publishAnalyticsEvent(category = "disposicion_en_proceso", selection = "finalizar")
                activity?.finish()
            }

            binding.tvCashAdvanceShare.id -> {
                // The observer only caches the voucher and does not share it, so after a repeat
                // request the user has to tap share again once it arrives.
                if (cashAdvanceViewModel.cardVoucher.isEmpty()) {
                    cashAdvanceViewModel.executeAction(
                        action = CashAdvanceContract.CashAdvanceActions.GetVoucherCashAdvance(
                            cashAdvanceViewModel.getClaveRastreo()
                        )
                    )
                } else {
                    showVoucher(cashAdvanceViewModel.cardVoucher)
                }
            }

            binding.tvCashAdvanceContactInfo.id -> {
                val phone = getString(R.string.hint_phone_assistance)
                makeCall(phone)
            }
        }
    }

    /**
     * Every label uses the remote value for its key and falls back to a string resource when the
     * key is absent or empty. For example, with no CASH_ADVANCE_REFERENCE entry the lookup returns
     * "" and R.string.referencia_sp is shown. The texts wrapped in HtmlCompat are parsed as HTML
     * in legacy mode, so markup in the label or resource is rendered.
     */
    private fun loadLabels() {
        val cashAdvanceTitle = getLabelValueByKey("CASH_ADVANCE_AVAILABLE_IMMEDIATELY")
        binding.tvCashAdvanceGrantedTitle.text = if (cashAdvanceTitle.isNotEmpty()) cashAdvanceTitle else getString(R.string.tv_cash_advance_tittle)

        val commissionTitle = getLabelValueByKey("CASH_ADVANCE_COMMISION")
        binding.tvMonthlyPaymentTitle.text = if (commissionTitle.isNotEmpty()) commissionTitle else getString(R.string.tv_cash_advance_commission)

        val subTitle = getLabelValueByKey("CASH_ADVANCE_FINISH_SUBTITLE")
        binding.tvDescriptionTransfer1.text = HtmlCompat.fromHtml(if (subTitle.isNotEmpty()) subTitle else getString(R.string.tv_cash_advance_description_transfer_1), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val importantLabel = getLabelValueByKey("CASH_ADVANCE_IMPORTANT")
        binding.tvDescriptionTransfer2.text = HtmlCompat.fromHtml(if (importantLabel.isNotEmpty()) importantLabel else getString(R.string.tv_cash_advance_description_transfer_2), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val importantAmount = getLabelValueByKey("CASH_ADVANCE_IMPORTANT_NOTE")
        binding.tvDescriptionTransfer3.text = HtmlCompat.fromHtml(if (importantAmount.isNotEmpty()) importantAmount else getString(R.string.tv_cash_advance_description_transfer_3), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val contactInfo = getLabelValueByKey("CASH_ADVANCE_FINISH_CUSTOMER_SUPPORT")
        binding.tvCashAdvanceContactInfo.text = HtmlCompat.fromHtml(if (contactInfo.isNotEmpty()) contactInfo else getString(R.string.cash_advance_contact_info), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val hintMessage = getLabelValueByKey("CASH_ADVANCE_HINT_MESSAGE")
        binding.tvCashLineInfo.text = if (hintMessage.isNotEmpty()) hintMessage else getString(R.string.hint_cash_advance_info)

        val clabeSpei = getLabelValueByKey("CASH_ADVANCE_CLABE_SPEI_SUMMARY")
        binding.tvCashAdvanceSpeiTitle.text = if (clabeSpei.isNotEmpty()) clabeSpei else getString(R.string.personal_loans_clabe_spei)

        val receivingBank = getLabelValueByKey("CASH_ADVANCE_RECEIVING_BANK")
        binding.tvCashAdvanceReceivingBankTitle.text = if (receivingBank.isNotEmpty()) receivingBank else getString(R.string.personal_loans_receiving_bank)

        val grantDate = getLabelValueByKey("CASH_ADVANCE_GRANT_DATE")
        binding.tvCashAdvanceGrantDateTitle.text = if (grantDate.isNotEmpty()) grantDate else getString(R.string.personal_loans_grant_date)

        val referenceSubtitle = getLabelValueByKey("CASH_ADVANCE_REFERENCE")
        binding.cashAdvanceReferenceTitle.text = if (referenceSubtitle.isNotEmpty()) referenceSubtitle else getString(R.string.referencia_sp)

        val commission = getLabelValueByKey("CASH_ADVANCE_COMMISION")
        binding.tvMonthlyPaymentTitle.text = if (commission.isNotEmpty()) commission else getString(R.string.tv_cash_advance_commission)

        val availableAmount = getLabelValueByKey("CASH_ADVANCE_AVAILABLE_IMMEDIATELY")
        binding.tvCashAdvanceGrantedTitle.text = if (availableAmount.isNotEmpty()) availableAmount else getString(R.string.tv_cash_advance_tittle)

        val cashAdvanceTittle = getLabelValueByKey("CASH_ADVANCE_MODAL_TITLE")
        // Sets the toolbar title through the host activity, with the same fallback rule.
        setupActionBar(if(cashAdvanceTittle.isNotEmpty()) cashAdvanceTittle else getString(R.string.credit_card_info_label_cash_advance))
    }

    /**
     * Delegates to the activity's progress bar, so the indicator belongs to the whole activity,
     * not to this fragment.
     */
    private fun showLoading(show: Boolean) {
        (activity as CashAdvanceActivity).showProgressBar(show)
    }

    // Decodes the Base64 voucher into a PDF file and offers it through the share chooser.
    private fun showVoucher(voucher: String) {
        val encodedPdf = voucher
        // Base64.DEFAULT accepts line breaks in the encoded text; malformed input makes decode
        // throw IllegalArgumentException.
        val bytes = Base64.decode(encodedPdf, Base64.DEFAULT)

        // Uses the app-specific external files directory and a fixed name, so each share
        // overwrites the previous file.
        val file = File(context?.getExternalFilesDir(null), "voucherLiverpool.pdf")
        val pdfOutputStream = FileOutputStream(file)
        pdfOutputStream.write(bytes)
        pdfOutputStream.close()

        val share = Intent()
        share.action = Intent.ACTION_SEND
        // The authority is the package name plus ".provider"; FileProvider.getUriForFile throws
        // IllegalArgumentException unless a provider with that authority is declared and its paths
        // cover this directory.
        share.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                AppContext.getInstance().context,
                AppContext.getInstance().context.applicationContext.packageName + ".provider",
                file
            )
        )
        // The MIME type lets the chooser list only apps that accept PDF attachments.
        share.type = "application/pdf"

        // Any failure to launch the chooser is shown as a share error alert.
        try {
            startActivity(Intent.createChooser(share, getString(R.string.pdp_title_share)))
        } catch (e: Exception) {
            showErrorAlert(getString(R.string.txt_personal_loans_share_error))
        }
    }

    /**
     * When CALL_PHONE is not granted, this call only requests the permission; no call is placed,
     * and the user has to tap again after granting it.
     */
    private fun makeCall(phone: String) {
        if (ContextCompat.checkSelfPermission(
                AppContext.getInstance().context,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request is made on the activity, so the permission result goes to the activity,
            // not to this fragment.
            ActivityCompat.requestPermissions(
                (activity as CashAdvanceActivity),
                arrayOf(Manifest.permission.CALL_PHONE),
                300
            )
        } else {
            // ACTION_CALL places the call directly, with no dialer confirmation, which is why the
            // runtime permission check comes first.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
        }
    }

    /**
     * Returns the value of the first label whose key matches, or "" when there is no match or the
     * value is null; callers treat "" as "use the default resource".
     */
    private fun getLabelValueByKey(key: String): String {
        return (localLabelsList.find { it.key == key })?.value ?: ""
    }

    /**
     * The callback is tied to this fragment's lifecycle, so while the fragment is active, back
     * closes the whole activity instead of returning to an earlier step.
     */
    private fun onBackPressed() {
        (activity as CashAdvanceActivity).onBackPressedDispatcher.addCallback(this) {
            getActivity()?.finish()
        }
    }
}
