/*
 * Shows the confirmation screen after deferred payments are confirmed, filling it from the
 * confirmed list and validation data passed to the constructor and from labels loaded through the
 * activity-scoped view model. Each text uses a label looked up by key, or a string resource when
 * that key is absent. The screen is drawn by loadData twice: once as soon as the view starts,
 * while labels are still empty, and again when the view model delivers a successful labels result.
 * The grouped flag decides whether the selected-movements list is shown and how many fragments the
 * finish button pops. Destroying the view clears the shared view model's live data and values.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsValidationDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsConfirmationModel
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.adapter.DeferredPaymentsConfirmedListAdapter
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.adapter.DeferredPaymentsConfirmedMovementsListAdapter
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDeferredPaymentsConfirmationBinding
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The confirmed list, validation data and grouped flag are held only as constructor properties;
 * newInstance passes them straight through.
 */
class DeferredPaymentsConfirmationFragment(
    private val confirmedDeferredPayments: List<CreditDeferredPaymentsConfirmationModel>,
    private val validationData: DeferredPaymentsValidationDataDTO,
    private val grouped: Boolean,
) : BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentCreditDeferredPaymentsConfirmationBinding

    private val cacheManager: CreditCacheManager by inject()

    /**
     * Evaluated once, on first use in loadData. If the switches data is missing or has no entry
     * with this key, the total stays visible; only a matching entry with enabled false hides it.
     */
    private val isVisibleTotalToPay by lazy {
        cacheManager.getSwitchesFunctionalities().data?.switches?.find { dto ->
            dto.key == "FUNCTIONALITY_DEFERRED_PAYMENT_CONFIRMATION_TOTAL"
        }?.enabled ?: true
    }

    /**
     * Stays empty until labels arrive, so getLabelValueByKey returns an empty string on the first
     * draw and every text falls back to its string resource.
     */
    private var localLabelList: List<LabelCredit2DTO> = emptyList()

    /**
     * Shared with the other deferred-payment fragments in the same activity, which is where
     * getCard, getSelectedMovements and detailCardAtFinish get their values.
     */
    private val viewModel: DeferredPaymentsViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditDeferredPaymentsConfirmationBinding.inflate(inflater,container, false)
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // withStarted runs the block once, as soon as the view lifecycle is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                // Observers are registered before GetLabels is sent, so the labels result is not
                // emitted before anything listens for it.
                loadObservers()
                viewModel.executeAction(DeferredPaymentsContract.DeferredPaymentsActions.GetLabels)
                // Draws the screen right away with fallback texts, without waiting for the labels
                // request.
                loadData()
            }
        }
    }

    private fun loadObservers(){
        viewModel.deferredPayments.observe(viewLifecycleOwner){ state ->
            when (state){
                is DeferredPaymentsContract.DeferredPaymentsStates.Loader -> {
                    // The loader stays up until loadData calls hideProgressDialog, which happens
                    // when a successful labels result triggers a redraw.
                    showProgressDialog(" ")
                }
                is DeferredPaymentsContract.DeferredPaymentsStates.OnGetLabels -> {
                    // A non-success labels result is ignored, so the screen keeps the fallback
                    // texts from the first draw.
                    if (state.result is Result.Success){
                        // Any null along the chain gives an empty list, which again means fallback
                        // texts.
                        val labelList = state.result.data.labels?.data?.labels ?: emptyList()
                        labelsSuccess(labelList)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Stores the labels and redraws everything. The redraw builds new adapters and sets new click
     * listeners, replacing those from the first pass.
     */
    private fun labelsSuccess(localLabels: List<LabelCredit2DTO>) {
        localLabelList = localLabels
        loadData()
    }

    private fun loadData(){
        // Sets the header title from the label, or the string resource when the label is missing;
        // onResume repeats this call.
        interactionListener.initCustomHeader(
            true, false,
            false, false,
            false,
            getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_TITLE").ifEmpty { getString(R.string.text_tittle_deferred_payments) }, false
        )
        hideProgressDialog()
        with(binding){
            tvDeferredPaymentsConfirmationScreenTitle.text =
                getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_SUBTITLE").ifEmpty { getString(R.string.text_deferred_payments_confirmation_success_title) }
            tvDeferredPaymentsConfirmationScreenSectionTitle.apply {
                text = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_SECTION_TITLE").ifEmpty {  getString(R.string.text_deferred_payments_confirmation_screen_section_title) }
                // Toggles the confirmed list. The up arrow is shown while the list is visible and
                // the down arrow while it is hidden.
                setOnClickListener {
                    rvDeferredPaymentsConfirmationScreenList.let { list ->
                        if (list.visibility == View.GONE){
                            list.visibility = View.VISIBLE
                            setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_up_cat,0)
                        }else{
                            list.visibility = View.GONE
                            setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_down_cat,0)
                        }
                    }
                }
            }
            rvDeferredPaymentsConfirmationScreenList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // The adapter gets the current labels and the total switch, so the rebuild after
                // labels load shows labelled rows.
                adapter = DeferredPaymentsConfirmedListAdapter(
                    confirmedDeferredPayments,
                    localLabelList,
                    isVisibleTotalToPay
                )
            }
            // Only a grouped confirmation shows the second section, listing the movements selected
            // earlier in the view model.
            if (grouped){
                tvDeferredPaymentsConfirmationScreenSecondSectionTitle.apply {
                    text = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_SECTION_PURCHASES_TITLE").ifEmpty {
                        getString(R.string.text_deferred_payments_confirmation_screen_second_section_title)
                    }
                    setOnClickListener {
                        rvDeferredPaymentsConfirmationScreenMovementsList.let { list ->
                            if (list.visibility == View.GONE){
                                list.visibility = View.VISIBLE
                                setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_up_cat,0)
                            }else{
                                list.visibility = View.GONE
                                setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_down_cat,0)
                            }
                        }
                    }
                }
                rvDeferredPaymentsConfirmationScreenMovementsList.apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = DeferredPaymentsConfirmedMovementsListAdapter(viewModel.getSelectedMovements())
                }
            }else{
                rvDeferredPaymentsConfirmationScreenMovementsList.visibility = View.GONE
                tvDeferredPaymentsConfirmationScreenSecondSectionTitle.visibility = View.GONE
            }
            tvDeferredPaymentsConfirmationScreenCardNumberHint.text =
                getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_CARD_NUMBER_HINT").ifEmpty { getString(R.string.text_deferred_payments_card_end) }
            // The card comes from the shared view model, not from the constructor data.
            tvDeferredPaymentsConfirmationScreenCardNumber.text = viewModel.getCard().shortCardNumber
            tvDeferredPaymentsConfirmationScreenReferenceHint.text =
                getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_REFERENCE").ifEmpty { getString(R.string.text_deferred_payments_reference) }
            tvDeferredPaymentsConfirmationScreenReference.text = validationData.folio
            tvDeferredPaymentsConfirmationScreenDateHint.text =
                getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_DATE").ifEmpty { getString(R.string.text_deferred_payments_date_parcialization) }
            // When the validation data has no date, the current time from CreditUtilities is shown
            // with " hrs." appended.
            tvDeferredPaymentsConfirmationScreenDate.text = validationData.fecha.ifEmpty { CreditUtilities.obtenerHoraActual() + " hrs." }
            tvDeferredPaymentsConfirmationScreenFooterDisclaimer.text =
                getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_FOOTER_DISCLAIMER").ifEmpty { getString(R.string.text_deferred_payments_confirmation_screen_footer_disclaimer) }
            tvDeferredPaymentsConfirmationScreenHelpNumber.text =
                getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_HELP_INFO").ifEmpty { getString(R.string.text_deferred_payments_confirmation_screen_help_info) }
            tvDeferredPaymentsConfirmationScreenShareButton.apply {
                text = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_SHARE_VOUCHER").ifEmpty { getString(R.string.text_deferred_payments_share_voucher) }
                // Opens PdfPif with the voucher under the "base64_pdf" extra. If the fragment has
                // no activity, the click does nothing.
                setOnClickListener {
                    activity?.let {
                        val intent = Intent(it, PdfPif::class.java)
                        intent.putExtra("base64_pdf", validationData.voucher)
                        it.startActivity(intent)
                    }
                }
            }
            btnButtonsDeferredPaymentsConfirmationScreen.apply {
                text = getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_BUTTON_END").ifEmpty { getString(R.string.return_decline_button) }
                setOnClickListener {
                    // When the flow started from a card detail, a fixed number of fragments is
                    // popped: 4 for grouped, for example, and 3 otherwise. Otherwise the app only
                    // returns to LandingFragment, selects the credit tab and removes the progress
                    // dialog when the current activity is a MainActivity; in any other activity
                    // the click does nothing.
                    if (viewModel.detailCardAtFinish) {
                        ScreenManager.getInstance().popFragment(
                            if (grouped) 4 else 3
                        )
                    } else if (AppContext.getInstance().currentActivity is MainActivity) {
                        (ScreenManager.getInstance().popBackToFragment("LandingFragment"))
                        (AppContext.getInstance().currentActivity as MainActivity).onClickOnTab("credit")
                        ScreenManager.getInstance().deleteProgressDialog()
                    }
                }
            }
        }
    }

    /**
     * Returns the value of the first label whose key matches. A missing label or a null value
     * gives an empty string, which callers replace through ifEmpty.
     */
    private fun getLabelValueByKey(keyLabel: String): String {
        return localLabelList.find { label ->
            label.key == keyLabel
        }?.value.orEmpty()
    }

    /**
     * Hands the whole current view to TabStacker to keep for this tab.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view // Saving the entire view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onTabFragmentPresented(why: TabStacker.PresentReason) {
        // Ignore
    }

    override fun onTabFragmentDismissed(why: TabStacker.DismissReason) {
        // Ignore
    }

    /**
     * Restores the header title on each resume, using whatever labels are loaded at that point.
     */
    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(
            true, false,
            false, false,
            false,
            getLabelValueByKey("DEFERRED_PAYMENTS_CONFIRMATION_TITLE").ifEmpty { getString(R.string.text_tittle_deferred_payments) }, false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener reference when the fragment itself is destroyed.
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers are removed before the shared state is reset. Because the view model belongs
        // to the activity and outlives this fragment, setLiveDataNull and cleanValues keep this
        // flow's state from carrying over to the next fragment that uses it.
        viewModel.deferredPayments.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        viewModel.cleanValues()
        super.onDestroyView()
    }

    companion object {
        /**
         * grouped defaults to false, which hides the movements section and makes the finish button
         * pop 3 fragments.
         */
        fun newInstance(
            confirmedDeferredPayments: List<CreditDeferredPaymentsConfirmationModel>,
            validationData: DeferredPaymentsValidationDataDTO,
            grouped: Boolean = false
        ): DeferredPaymentsConfirmationFragment {
            return DeferredPaymentsConfirmationFragment(confirmedDeferredPayments,validationData,grouped)
        }
    }
}
