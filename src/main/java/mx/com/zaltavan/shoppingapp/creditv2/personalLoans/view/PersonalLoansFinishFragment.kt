/*
 * Shows the final screen of a personal loan request using state that earlier steps left in the
 * activity-scoped view model. initView calls initObservers once. It reads the current labels
 * state, which fills titles through getLabelValueByKey with string-resource fallbacks. It then
 * reads the validation state, which on success fills the amounts and registers a back handler. The
 * share link writes the Base64 voucher to a PDF and opens a chooser; the end button and system
 * back both send the same analytics tag, set a "finish_landing" result and close the activity.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import java.io.File
import java.io.FileOutputStream
import kotlin.collections.emptyList
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.personaldataloans.LabelPersonalCredit2DTO
import mx.com.zaltavan.data.personaldataloans.LabelPersonalLoansDTO
import mx.com.zaltavan.data.personaldataloans.ResponseValidateLoanApplicationDTO
import mx.com.zaltavan.data.personaldataloans.ValidatePersonalLoanModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansContract
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansStates
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.tagPersonalLoanFinish
import mx.com.zaltavan.shoppingapp.databinding.FragmentPersonalLoansFinishBinding
import mx.com.zaltavan.uicomponents.utils.CashUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * One onClick serves both the share link and the end button; their listeners are attached only in
 * loadData, so clicks can only arrive after validateLoans and requestedLoan are set.
 */
class PersonalLoansFinishFragment : CoreBaseFragment<FragmentPersonalLoansFinishBinding>(),
    View.OnClickListener {
    /**
     * Scoped to the activity, so it holds the labels, validation result and loan details produced
     * by earlier screens of the flow.
     */
    private val viewModel: PersonalLoansViewModel by activityViewModel()
    private val router: PersonalLoansContract.Router by inject()
    /**
     * Assigned in loadData and read by onClick and the back callback, which exist only after
     * loadData has run.
     */
    lateinit var requestedLoan: ValidatePersonalLoanModel
    lateinit var validateLoans: ResponseValidateLoanApplicationDTO
    /**
     * Set only when the labels state is a success; loadLabels, the only caller of
     * getLabelValueByKey, runs only after that assignment.
     */
    lateinit var labelsLoans: List<LabelPersonalCredit2DTO>
    /**
     * Passed as the first argument of tagPersonalLoanFinish by both exit paths.
     */
    private val tag = "PersonalLoansFinishFragment"

    override fun initBinding(): FragmentPersonalLoansFinishBinding =
        FragmentPersonalLoansFinishBinding.inflate(layoutInflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initObservers()
    }

    /**
     * The cast requires the host to be PersonalLoansActivity; any other host throws
     * ClassCastException.
     */
    private fun setupActionBar(module: String) {
        (activity as PersonalLoansActivity).setToolbarTitle(module)
    }

    private fun initObservers() {
        // Reads the current value once instead of subscribing, so later changes to either state do
        // not refresh this screen.
        when (val stateLabels = viewModel.personalLoansLabels.value) {
            is PersonalLoansStates.OnGetPersonalLoansLabels -> {
                when (stateLabels.result) {
                    is Result.Success -> {
                        // A null payload becomes an empty list, so every key lookup returns "" and
                        // every title falls back to its string resource; on Error the labels keep
                        // their layout text.
                        labelsLoans = stateLabels.result.data.data?.labels ?: emptyList()
                        loadLabels()
                    }

                    is Result.Error -> Unit
                }
            }
            else -> {}
        }
        // Handled after the labels and independent of them; loadData does not read labelsLoans.
        when (val state = viewModel.validatePersonalLoans.value) {
            is PersonalLoansStates.OnGetValidatePersonalLoans -> {
                when (val result = state.result) {
                    is Result.Success -> {
                        this.validateLoans = result.data
                        loadData()
                        // Registered only on success, because the callback reads requestedLoan,
                        // which loadData has just assigned.
                        onBackPressed()
                    }

                    is Result.Error -> {
                        // With no description, showErrorAlert receives the text "null", since
                        // toString on a null String? returns that.
                        val error = result.httpError?.status?.errorDescription
                        showErrorAlert(error.toString())
                    }

                    else -> Unit
                }
            }
            else -> {}
        }
    }

    /**
     * Each view takes its server label by key, and ifEmpty replaces both a missing key and an
     * empty value with the local resource, e.g. no "LOANS_SUCCESS_TERM" entry gives
     * R.string.personal_loans_term.
     */
    fun loadLabels() {
        binding.tvTittleIncreaseLine.text =
            getLabelValueByKey("LOANS_SUCCESS_MAIN_TITLE")
                .ifEmpty { getString(R.string.personal_loans_all_ready) }

        // The feedback text and the underlined, coloured phone are concatenated into one HTML
        // string and parsed in legacy mode, so any markup inside the label values is rendered too.
        binding.tvDescriptionTransfer.text = HtmlCompat.fromHtml(
            getLabelValueByKey("LOANS_SUCCESS_MAIN_FEEDBACK")
                .ifEmpty { getString(R.string.personal_loans_description_transfer) } + " <u><font color='#552166'>" +
                    getLabelValueByKey("LOANS_SUCCESS_MAIN_FEEDBACK_PHONE")
                        .ifEmpty { getString(R.string.personal_loans_description_transfer_phone) } + "</font></u>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.tvPersonalLoansGrantedTitle.text =
            getLabelValueByKey("LOANS_SUCCESS_GRANTED_LOAN")
                .ifEmpty {
                    getString(R.string.personal_loans_granted_title)
                }

        binding.tvMonthlyPaymentTitle.text =
            getLabelValueByKey("LOANS_SUCCESS_MONTHLY_PAYMENT")
                .ifEmpty { getString(R.string.monthly_payment) }

        binding.tvPersonalLoansTermTitle.text =
            getLabelValueByKey("LOANS_SUCCESS_TERM")
                .ifEmpty { getString(R.string.personal_loans_term) }

        binding.personalLoansReferenceTitle.text =
            getLabelValueByKey("LOANS_SUCCESS_REFERENCE_NUMBER")
                .ifEmpty { getString(R.string.referencia_sp) }

        binding.tvPersonalLoansGrantDateTitle.text =
            getLabelValueByKey("LOANS_SUCCESS_GRANT_DATA")
                .ifEmpty { getString(R.string.personal_loans_grant_date) }

        binding.tvPersonalLoansReceivingBankTitle.text =
            getLabelValueByKey("LOANS_SUCCESS_RECEIVING_BANK")
                .ifEmpty {
                    getString(R.string.personal_loans_receiving_bank)
                }

        binding.tvPersonalLoansClabeSpeiTitle.text =
            getLabelValueByKey("LOANS_SUCCESS_CLABE_SPEI")
                .ifEmpty { getString(R.string.personal_loans_clabe_spei) }

        binding.tvIncreaseLineInfo.text =
            getLabelValueByKey("LOANS_SUCCESS_MAXIMUN_TIME")
                .ifEmpty { getString(R.string.hint_personal_loans_info) }

        binding.tvPersonalLoanShare.text =
            getLabelValueByKey("LOANS_SUCCESS_SHARE_VOUCHER")
                .ifEmpty { getString(R.string.txt_personal_loans_share) }

        binding.flexEndBtn.text =
            getLabelValueByKey("LOANS_SUCCESS_ENDING_BTN")
                .ifEmpty { getString(R.string.btn_request_ccard_end) }

        binding.tvPersonalLoansTasaTitle.text =
            getLabelValueByKey("LOANS_INTEREST_RATE_TITLE")
                .ifEmpty { getString(R.string.personal_loans_tasa) }

        // The toolbar title also comes from a label, with the loans module title as fallback.
        setupActionBar(
            getLabelValueByKey("LOANS_MODULE_NAME")
                .ifEmpty { getString(R.string.opportunities_loans_title) })
    }

    /**
     * Combines the validation response (monthly payment, tracking key) with view model fields from
     * earlier steps (amount, bank, CLABE, time, rate).
     */
    fun loadData() {
        requestedLoan = viewModel.validatePersonalLoanModel
        binding.tvPersonalLoanShare.setOnClickListener(this)
        binding.flexEndBtn.setOnClickListener(this)
        // cashFormat is given the nullable payment directly, so a missing value is left to
        // CashUtils.
        binding.tvMonthlyPayment.text = CashUtils.cashFormat(validateLoans.data?.pagoMensual)
        binding.tvPersonalLoansGranted.text =
            CashUtils.cashFormat(requestedLoan.datosOrigen?.importePrestamo)
        binding.tvPersonalLoansReceivingBank.text = requestedLoan.datosOrigen?.nombreBanco
        binding.tvPersonalLoansClabeSpei.text = viewModel.claveSpei
        binding.personalLoansReference.text = validateLoans.data?.claveRastreo
        // A term of 12 is shown as "12 meses"; a null term appears as "null meses".
        binding.tvPersonalLoansTerm.text = "${requestedLoan.datosOrigen?.plazo} meses"
        binding.personalLoansGrantDate.text = viewModel.transactionTime
        // The rate goes through dobleDigitosDecimal and gets a "%" suffix.
        binding.tvPersonalLoansTasa.text =
            CashUtils.dobleDigitosDecimal(viewModel.tasaPrestamo) + "%"

    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.tvPersonalLoanShare.id -> {
                // Writes the Base64 voucher to a PDF file and offers it through the share chooser
                val decodedString: ByteArray = Base64.decode(validateLoans.data?.voucher, 0)
                // The file name is fixed, so each share overwrites the previous voucher in the
                // app-specific external files directory.
                val pdfFile = File(context?.getExternalFilesDir(null), "voucherStore.pdf")
                val os = FileOutputStream(pdfFile)
                os.write(decodedString)
                os.close()

                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // The authority must match a FileProvider declared with the application package
                // name plus ".provider", or getUriForFile throws IllegalArgumentException.
                val uri: Uri = FileProvider.getUriForFile(
                    AppContext.instance.context,
                    AppContext.instance.context.applicationContext.packageName + ".provider",
                    pdfFile
                )
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "application/pdf"
                // Any exception from launching the chooser is turned into an error alert instead
                // of a crash.
                try {
                    startActivity(
                        Intent.createChooser(
                            intent,
                            getString(R.string.pdp_title_share)
                        )
                    )
                } catch (e: Exception) {
                    showErrorAlert(getString(R.string.txt_personal_loans_share_error))
                }
            }

            binding.flexEndBtn.id -> {
                // Removes masking stars and spaces, e.g. "**** **** 1234" becomes "1234".
                val numeroTarjeta = viewModel.cardLoan.replace("*", "").replace(" ", "")
                // The !! throws a NullPointerException if the amount or datosOrigen is null.
                val importePrestamo = requestedLoan.datosOrigen?.importePrestamo!!
                val plazo = "${requestedLoan.datosOrigen?.plazo} meses"
                // Sends the tag, then sets the activity result and finishes; the same sequence is
                // repeated in the back callback.
                tagPersonalLoanFinish(
                    tag,
                    "Clic finalizar",
                    numeroTarjeta,
                    importePrestamo,
                    plazo
                )
                (activity as PersonalLoansActivity).setFinishResult("finish_landing", "", "")
                activity?.finish()
            }
        }

    }

    /**
     * The callback is bound to this fragment's lifecycle, and it makes system back behave exactly
     * like the end button.
     */
    private fun onBackPressed() {
        (activity as PersonalLoansActivity).onBackPressedDispatcher.addCallback(
            this,
            onBackPressed = {
                val numeroTarjeta = viewModel.cardLoan.replace("*", "").replace(" ", "")
                val importePrestamo = requestedLoan.datosOrigen?.importePrestamo!!
                val plazo = "${requestedLoan.datosOrigen?.plazo} meses"
                tagPersonalLoanFinish(
                    tag,
                    "Clic finalizar",
                    numeroTarjeta,
                    importePrestamo,
                    plazo
                )
                (activity as PersonalLoansActivity).setFinishResult("finish_landing", "", "")
                activity?.finish()
            })
    }

    /**
     * Returns the first label whose key matches, or "" when no label matches or its value is null,
     * which triggers the ifEmpty fallbacks in loadLabels.
     */
    private fun getLabelValueByKey(key: String): String {
        return labelsLoans.find { label -> label.key == key }?.value ?: ""
    }
}
