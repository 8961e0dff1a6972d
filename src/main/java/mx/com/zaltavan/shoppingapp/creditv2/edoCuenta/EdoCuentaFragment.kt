/*
 * Shows the statement screen for one credit card: it lets the user pick a monthly statement,
 * download it as a PDF and see paperless and blocking notices. The card arrives through fragment
 * arguments read in onCreate. Once the view reaches STARTED, the fragment observes one
 * activity-scoped LiveData and asks the view model for the card's months and the
 * "STATEMENT_ACCOUNT" labels. Each state it receives goes to a handler: months wire up the
 * selection controls, labels fill the texts through loadValues, and a downloaded file opens
 * PdfPif. monthIdSelected, localMonths and labelsEdocuenta are shared between those handlers and
 * the click listeners.
 */
package mx.com.zaltavan.shoppingapp.creditv2.edoCuenta

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanvotro.instrument.LanvoTro
import com.zaltavan.credit.landing.utils.isValidEmail
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.File
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta.EdoCuentaMonthDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.edoCuenta.EdoCuentaMonthsDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditEdoCuentaBinding
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Lives inside a TabStacker tab. All the interface callbacks are empty except
 * onSaveTabFragmentInstance, which hands back the current view.
 */
class EdoCuentaFragment : BaseFragment(), TabStacker.TabStackInterface {


    /**
     * Set in onCreate from the "card" argument, so reading it before onCreate throws. Its id keys
     * every months and statement request.
     */
    lateinit var card: DataCardDetailsDTO
    private lateinit var binding: FragmentCreditEdoCuentaBinding
    /**
     * Scoped to the activity, so the LiveData outlives this fragment's view. That is why
     * onDestroyView detaches and resets it.
     */
    internal val viewModel: EdoCuentaViewModel by activityViewModel()

    /**
     * Month id sent with GetEdoCuenta. It stays 0 until months arrive, then starts as the first
     * month's id and changes with the radio buttons or the popup menu.
     */
    private var monthIdSelected: Int = 0
    /**
     * Months from the last successful response. The first element is treated as the latest
     * statement, both by the default selection and by the popup list that leaves it out.
     */
    private var localMonths: List<EdoCuentaMonthDTO> = listOf()

    /**
     * Empty until labels load. getLabelValueByKey then returns "" for every key, so each text
     * falls back to its string resource.
     */
    private var labelsEdocuenta: List<LabelCredit2DTO> = listOf()


    /*
    -----------------------------------------------------------
    Interface tab stacker
    -----------------------------------------------------------
     */

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {
    }

    /**
     * Returns the live view so TabStacker can keep it while the tab is hidden.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {

    }


    companion object {
        /**
         * Stores the card under "card", the key onCreate reads back. Creating the fragment any
         * other way leaves that argument missing.
         */
        fun newInstance(card: DataCardDetailsDTO) = EdoCuentaFragment().apply {
            arguments = Bundle().apply {
                putParcelable("card", card)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! requires the "card" argument to be present; without it this line throws during
        // creation.
        card = requireArguments().getParcelable("card")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only here, and every other method touches it, so they all rely on
        // onCreateView having run.
        binding = FragmentCreditEdoCuentaBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // Adjust-pan makes the keyboard pan the window instead of resizing it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // withStarted runs the block once the view lifecycle is at least STARTED. Observers are
        // attached before the two requests so that their results reach this view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                // The card id is sent as a string. The reply comes back as OnGetMonths or
                // OnErrorGetMonths.
                viewModel.executeAction(
                    EdoCuentaContract.EdoCuentaActions
                        .GetMonths(
                            card.id.toString()
                        )
                )
                // The reply comes back as OnGetLabels. Its arrival, success or failure, ends in
                // loadValues.
                viewModel.executeAction(
                    EdoCuentaContract.EdoCuentaActions.GetLabels("STATEMENT_ACCOUNT")
                )
            }
        }
    }

    /**
     * Method which loads all observers
     */
    internal fun loadObservers() {
        // A single LiveData carries every state, and this when routes each state by type. Unlisted
        // states are ignored.
        viewModel.edoCuenta.observe(viewLifecycleOwner) { state ->
            when (state) {
                is EdoCuentaContract.EdoCuentaStates.Loader -> showProgressDialog("")
                is EdoCuentaContract.EdoCuentaStates.OnGetEdoCuenta -> {
                    if (state.result is mx.com.zaltavan.data.Result.Success) {
                        val file = state.result.data
                        // A success without a file only dismisses the progress dialog and opens
                        // nothing.
                        file?.let { showEdoCuenta(it) } ?: hideProgressDialog()
                    } else {
                        state.result as mx.com.zaltavan.data.Result.Error
                        val error = state.result.exception
                        // A null exception message becomes the string "null", which goes to the
                        // generic error alert.
                        showErrorScreen(error.message.toString())
                    }
                }
                is EdoCuentaContract.EdoCuentaStates.OnGetMonths -> {
                    state.result as mx.com.zaltavan.data.Result.Success
                    // Only the Success shape is handled here. The months list is handed on to
                    // monthsLoaded.
                    monthsLoaded(state.result.data.months?.data!!)
                }

                is EdoCuentaContract.EdoCuentaStates.OnGetLabels -> {
                    if (state.result is mx.com.zaltavan.data.Result.Success) {
                        val labels =
                            (state.result.data as CreditLabels).labels?.data?.labels
                                ?: listOf()
                        labelsSuccess(labels)
                    } else {
                        // Passes the "labels" marker, which showErrorScreen treats as a cue to run
                        // loadValues with resource fallbacks instead of alerting.
                        showErrorScreen("labels")
                    }
                }

                is EdoCuentaContract.EdoCuentaStates.Loading -> showLoading()
                is EdoCuentaContract.EdoCuentaStates.OnErrorGetEdoCuenta -> showErrorScreen(state.result)
                is EdoCuentaContract.EdoCuentaStates.OnErrorGetMonths -> showErrorScreen(state.result)
                is EdoCuentaContract.EdoCuentaStates.OnErrorSubscribePaperless -> showErrorScreen(
                    state.result
                )
                else -> {}
            }
        }
    }

    /**
     * Open pdf view activity
     */
    private fun showEdoCuenta(file: File) {
        // The dialog is dismissed before leaving, so it is not left up behind the PDF activity.
        hideProgressDialog()
        val intent = Intent(
            AppContext.getInstance().context,
            PdfPif::class.java
        )
            .apply {
                // PdfPif receives the file as an absolute path string under the "PDF_FILE_PATH"
                // extra.
                putExtra("PDF_FILE_PATH", file.absolutePath.toString())
            }
        startActivity(intent)
    }

    /**
     * Handle months available
     */
    private fun monthsLoaded(dto: EdoCuentaMonthsDataDTO) {
        // hideLoading makes the download card visible; the branch below hides it again when there
        // are no months.
        hideLoading()
        // A null list and an empty list both take the no-statements path.
        if (dto.months.isNullOrEmpty()) {
            binding.lyEdoCuentaSelection.visibility = View.GONE
            binding.cvEdoCuentaDownloadButton.visibility = View.GONE
            // Manage no months available
            binding.lyEdoCuentaNoStatementsDisclaimer.visibility = View.VISIBLE
            // Uses the label text when present, or else the resource string.
            binding.tvEdoCuentaNoStatementsDisclaimer.text = getLabelValueByKey(
                "STATEMENT_ACCOUNT_INFO_TEXT_NO_MONTHS"
            )
                .ifEmpty {
                    AppContext.getInstance().context.getString(R.string.text_edo_cuenta_no_statements_disclaimer)
                }
        } else {
            binding.lyEdoCuentaSelection.visibility = View.VISIBLE
            binding.cvEdoCuentaDownloadButton.visibility = View.VISIBLE
            binding.lyEdoCuentaNoStatementsDisclaimer.visibility = View.GONE
            localMonths = dto.months!!

            // Defaults to the first month so that downloading works right away with the latest
            // statement.
            monthIdSelected = localMonths.first().monthId!!


            // With only one month there are no earlier periods, so that option is hidden.
            if (localMonths.size == 1) binding.rbtnPreviousPeriodsEdoCuenta.visibility =
                View.GONE
            // Listen to latest monthly statement
            binding.rbtnLastEdoCuenta.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // one choice: the latest statement or an earlier month
                    binding.rbtnPreviousPeriodsEdoCuenta.isChecked = false
                    // Picking the latest statement clears any month typed or chosen in the
                    // dropdown field. It then resets the id to the first month, so a month picked
                    // earlier is not sent.
                    hideKeyboard()
                    binding.edtSpinnerEdoCuentaSelectMonth.clearFocus()
                    binding.edtSpinnerEdoCuentaSelectMonth.clearComposingText()
                    binding.edtSpinnerEdoCuentaSelectMonth.setText("")
                    monthIdSelected = localMonths.first().monthId!!
                    binding.btnEdoCuentaDownload.isEnabled = true
                    binding.btnEdoCuentaDownload.setBackgroundColor(
                        resources.getColor(R.color.colorPrimary, null)
                    )
                } else {
                    // Unchecking disables download. When the other radio is checked it unchecks
                    // this one, so the button stays disabled until a month is picked from the
                    // popup.
                    binding.btnEdoCuentaDownload.isEnabled = false
                    binding.btnEdoCuentaDownload.setBackgroundColor(
                        resources.getColor(R.color.btn_disabled_new, null)
                    )
                }
            }
            // Listen to previous monthly statements
            binding.rbtnPreviousPeriodsEdoCuenta.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The two radio buttons are kept mutually exclusive by hand: each listener
                    // unchecks the other.
                    binding.rbtnLastEdoCuenta.isChecked = false
                    binding.lySpinnerEdoCuenta.visibility = View.VISIBLE
                    // Builds the popup entries from every label except the latest. For example,
                    // months [Mar, Feb, Jan] with Mar first give Feb and Jan.
                    val months = localMonths.map {
                        it.monthLabel.toString()
                    }.toMutableList()
                    months.remove(months.find { it == localMonths.first().monthLabel })
                    // The listener is installed again on each check and replaces the previous one.
                    // The popup is rebuilt on every tap.
                    binding.edtSpinnerEdoCuentaSelectMonth.setOnClickListener {
                        val popupMenu = PopupMenu(
                            requireContext(), binding.edtSpinnerEdoCuentaSelectMonth
                        )

                        for (month in months) {
                            popupMenu.menu.add(month)
                        }

                        popupMenu.setOnMenuItemClickListener { menuItem ->
                            monthIdSelected = localMonths.find {
                                it.monthLabel == menuItem.title
                            }?.monthId!!

                            binding.edtSpinnerEdoCuentaSelectMonth.setText(
                                months.find { it == menuItem.title },
                            )
                            // Download is enabled only after a month is picked, because checking
                            // this radio left it disabled.
                            binding.btnEdoCuentaDownload.isEnabled = true
                            binding.btnEdoCuentaDownload.setBackgroundColor(
                                resources.getColor(R.color.colorPrimary, null)
                            )
                            // Returning false reports the click as not consumed by this listener.
                            false
                        }

                        popupMenu.show()
                    }

                } else {
                    // Hides the month field. monthIdSelected keeps whatever it last held.
                    binding.lySpinnerEdoCuenta.visibility = View.GONE
                }
            }
            // Click handler to get PDF
            binding.btnEdoCuentaDownload.setOnClickListener {
                // Sends the card id with the current month id. The reply comes back as
                // OnGetEdoCuenta or OnErrorGetEdoCuenta.
                viewModel.executeAction(
                    EdoCuentaContract.EdoCuentaActions.GetEdoCuenta(
                        card.id.toString(), monthIdSelected
                    )
                )
            }
        }
    }

    /**
     * Get label by key from dynamic labels list
     * @param key key to search
     */
    private fun getLabelValueByKey(key: String): String =
        labelsEdocuenta.find {
            // Returns the first entry whose key matches, or "" when none does, so callers can
            // chain ifEmpty fallbacks.
            it.key == key
        }?.value
            ?: ""


    /**
     * Load labels to textviews
     */
    private fun loadValues() {
        // Each text shows the label value when present and the string resource otherwise.
        binding.tvEdoCuentaTitle.text = getLabelValueByKey(
            "STATEMENT_ACCOUNT_SELECT_PERIOD_TEXT"
        ).ifEmpty {
            getString(R.string.text_edo_cuenta_title)
        }
        binding.tvEdoCuentaSubtitle.text = getLabelValueByKey(
            "STATEMENT_ACCOUNT_SELECT_PERIOD_TEXT2"
        ).ifEmpty {
            getString(R.string.text_edo_cuenta_subtitle)
        }
        binding.btnEdoCuentaDownload.text = getLabelValueByKey(
            "STATEMENT_ACCOUNT_DOWNLOAD_BUTTON"
        ).ifEmpty {
            getString(R.string.download)
        }
        binding.tvEdoCuentaPaperlessTitle1.text = getLabelValueByKey(
            "PAPERLESS_TITLE_1"
        ).ifEmpty {
            getString(R.string.paperless_title_program)
        }

        binding.tvEdoCuentaPaperlessTitle2.text = getLabelValueByKey(
            "PAPERLESS_TITLE_2"
        ).ifEmpty {
            getString(R.string.paperless_title_paperless)
        }


        // The placeholder and the error image are the same drawable, chosen from the upper-cased
        // product type. Every cache layer is enabled.
        Glide
            .with(binding.ivEdoCuentaCardLogo.context)
            .load(Uri.parse(card.cardImage.toString()))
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
            .into(binding.ivEdoCuentaCardLogo)

        // The virtual badge is only ever shown here, never hidden.
        if (card.isVirtual == true) {
            binding.ivEdoCuentaCardLogoVirtual.visibility = View.VISIBLE
        }
        binding.tvEdoCuentaCardName.text = card.displayName


        binding.tvEdoCuentaCardNumber.text =
            card.shortCardNumber


        // Manage paperless perform logic
        when (card.paperlessStatus) {
            "0" -> {
                binding.tvPaperlessSubscribedEmail.visibility = View.GONE
                binding.ivPaperlessNavigate.visibility = View.VISIBLE
                binding.tvPaperlessDescription.text =
                    getLabelValueByKey("PAPERLESS_RECIBE").ifEmpty {
                        getString(R.string.ayuda_al_medio_ambiente_recibiendo_por_correo_electr_nico_tu_estado_de_cuenta)
                    }
                // Only the "0" status opens PaperlessFragment with this card.
                binding.ivPaperlessNavigate.setOnClickListener {
                    ScreenManager.getInstance().showFragmentAnimation(
                        PaperlessFragment.newInstance(this.card),
                        "PaperlessFragment"
                    )
                }
            }
            "1" -> {
                binding.tvPaperlessDescription.text = getString(R.string.account_status_msg_1)
                binding.tvPaperlessSubscribedEmail.visibility = View.VISIBLE
                binding.tvPaperlessSubscribedEmail.text = this.card.paperlessEmail.toString()
                    .lowercase()
                // The error layout appears only for a non-null email that fails isValidEmail. A
                // null email hides it.
                this.card.paperlessEmail.let {
                    if (it != null && !it.isValidEmail()) {
                        binding.lySubscribedWithError.visibility = View.VISIBLE
                    } else {
                        binding.lySubscribedWithError.visibility = View.GONE
                    }
                }
                binding.ivPaperlessNavigate.visibility = View.GONE
            }
            "2" -> {
                binding.tvPaperlessDescription.text = getString(R.string.account_status_msg_4)
                binding.tvPaperlessSubscribedEmail.visibility = View.GONE
                binding.lySubscribedWithError.visibility = View.GONE
                binding.ivPaperlessNavigate.visibility = View.GONE
            }
            "3", "4" -> {
                binding.tvPaperlessDescription.text = getString(R.string.account_status_msg_4_2)
                binding.tvPaperlessSubscribedEmail.visibility = View.GONE
                binding.lySubscribedWithError.visibility = View.GONE
                binding.ivPaperlessNavigate.visibility = View.GONE
            }
            "5" -> {
                // With status "5", the email view and the error layout appear only when the email
                // fails isValidEmail and also contains the given text. Every other case, a null
                // email included, shows the same message as "3" and "4".
                this.card.paperlessEmail?.let {
                    if (!it.isValidEmail() && this.card.paperlessEmail.toString()
                            .contains("FAVOR DE ACUDIR A CREDITO PARA CAPTURAR SU EMAIL")
                    ) {
                        binding.tvPaperlessDescription.text =
                            getString(R.string.account_status_msg_1)
                        binding.tvPaperlessSubscribedEmail.visibility = View.VISIBLE
                        binding.tvPaperlessSubscribedEmail.text =
                            this.card.paperlessEmail.toString()
                                .lowercase()
                        binding.lySubscribedWithError.visibility = View.VISIBLE
                    } else {
                        binding.lySubscribedWithError.visibility = View.GONE
                        binding.tvPaperlessDescription.text =
                            getString(R.string.account_status_msg_4_2)
                        binding.tvPaperlessSubscribedEmail.visibility = View.GONE
                        binding.lySubscribedWithError.visibility = View.GONE
                        binding.ivPaperlessNavigate.visibility = View.GONE
                    }
                } ?: run {
                    binding.lySubscribedWithError.visibility = View.GONE
                    binding.tvPaperlessDescription.text = getString(R.string.account_status_msg_4_2)
                    binding.tvPaperlessSubscribedEmail.visibility = View.GONE
                    binding.lySubscribedWithError.visibility = View.GONE
                    binding.ivPaperlessNavigate.visibility = View.GONE
                }
            }
            else -> {
                binding.tvPaperlessDescription.text = getString(R.string.account_status_msg_4_3)
                binding.tvPaperlessSubscribedEmail.visibility = View.GONE
                binding.lySubscribedWithError.visibility = View.GONE
                binding.ivPaperlessNavigate.visibility = View.GONE
            }
        }

        // Category "6" logs an analytics tag and shows the blocked-card notice. Its helper opens a
        // bottom sheet whose title falls back to a fixed text when the label is missing.
        if (card.cardBlockingCategory == "6") {
            DetailCardAnalytics.logEdoCuentaCardTag(
                card.productType.toString(),
                card.holderType.toString(),
                card.shortCardNumber.toString(),
                "Actualiza domicilio"
            )
            binding.cvCardBlockedCat6.visibility = View.VISIBLE
            binding.tvHelperCat6.setOnClickListener {
                val title = getLabelValueByKey("DETAIL_CARD_LOCK_CAT_6_EDO_CTA_TITLE")
                // The sheet is shown through the current activity's support fragment manager, not
                // this fragment's own.
                BottomSheetInformativeFragment.newInstance(
                    title = title.ifEmpty { "Actualiza tu domicilio" },
                    description = getString(R.string.text_description_card_blocked_cat_6)
                ).show(
                    AppContext.getInstance().currentActivity.supportFragmentManager,
                    "BottomSheetCardOptionsFragment"
                )
            }
        } else {
            binding.cvCardBlockedCat6.visibility = View.GONE
        }
    }

    /**
     * Method which manages loading screen
     */
    private fun showLoading() {
        // The shimmer replaces the scroll content and the download card until hideLoading runs.
        binding.lyShimmerEdoCuenta.visibility = View.VISIBLE
        binding.lyShimmerEdoCuenta.showShimmer(true)
        binding.svEdoCuenta.visibility = View.GONE
        binding.cvEdoCuentaDownloadButton.visibility = View.GONE
    }

    /**
     * Method which hides loading
     */
    private fun hideLoading() {
        binding.lyShimmerEdoCuenta.visibility = View.GONE
        binding.lyShimmerEdoCuenta.hideShimmer()
        binding.svEdoCuenta.visibility = View.VISIBLE
        binding.cvEdoCuentaDownloadButton.visibility = View.VISIBLE
    }

    /**
     * Method which handles error screen when fails service response
     */
    private fun showErrorScreen(error: String?) {
        Log.e("EdoCuentaFragment", "showErrorScreen: $error")
        hideProgressDialog()
        // Any message containing "labels" takes this path, which only refreshes the texts with
        // whatever labels are stored. Every other message alerts the user and disables the
        // controls.
        if (error != null && error.contains("labels")) {
            loadValues()
        } else {
            showErrorAlertNotification(
                getLabelValueByKey("STATEMENT_ACCOUNT_ERROR_MSG_DEFAULT").ifEmpty {
                    getString(R.string.error_service_response)
                }
            )
            // After an error the download button and both radios stay disabled; nothing here
            // re-enables them.
            binding.btnEdoCuentaDownload.isEnabled = false
            binding.rbtnLastEdoCuenta.isEnabled = false
            binding.rbtnPreviousPeriodsEdoCuenta.isEnabled = false
            binding.btnEdoCuentaDownload.setBackgroundColor(
                resources.getColor(R.color.btn_disabled_new, null)
            )
        }
    }

    /**
     * Save dynamic credit labels
     */
    private fun labelsSuccess(labelsEdocuenta: List<LabelCredit2DTO>) {
        // Stored before loadValues because loadValues reads this field.
        this.labelsEdocuenta = labelsEdocuenta
        loadValues()
    }

    override fun onResume() {
        super.onResume()
        // Clears any progress dialog still showing when the fragment returns to the foreground.
        hideProgressDialog()
        interactionListener.initCustomHeader(
            true, false, false,
            false, false, getString(R.string.gift_registry_account_status),
            false
        )
        // Records a page view under "ACCOUNT STATEMENT" on each resume.
        LanvoTro.sendNewPageNamed("ACCOUNT STATEMENT")
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
        binding.lyShimmerEdoCuenta.hideShimmer()
        // Clears the listener reference set up by the base class.
        interactionListener = null
        // Deletes the credit_statements directory under the app files dir, with everything in it,
        // when it exists.
        val dir = File(
            ShoppingAppApplication.appContext?.filesDir,
            "credit_statements"
        )
        if (dir.exists()) {
            dir.deleteRecursively()
        }
    }

    override fun onDestroyView() {
        // Observers are removed and the shared LiveData reset, because the activity-scoped view
        // model outlives this view and LiveData hands its latest value to any new observer.
        viewModel.edoCuenta.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }
}
