/*
 * Shows the success screen after a deferred-payments membership is hired, filling it from the
 * membership data and card id passed in at construction. When the view is created and the
 * lifecycle reaches STARTED, the fragment subscribes to the activity-shared view model and
 * requests the credit labels. Whatever label result arrives, the screen fills its captions from
 * those labels, using string resources as fallbacks. It then removes the card's cached details,
 * shows the totals, dates and reference, and wires the finish and share buttons. The header title
 * is set separately on each resume from the same label list.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.core.text.HtmlCompat
import com.dynatrace.android.callback.Callback
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsHiredMembershipDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsContract.DeferredPaymentsActions
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsContract.DeferredPaymentsStates
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDeferredPaymentsHiredMembershipBinding
import mx.com.zaltavan.shoppingapp.showPDF.view.PdfPif
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Takes its content from the constructor arguments, not from a Bundle; newInstance only forwards
 * them.
 */
class DeferredPaymentsHiredMembershipFragment(private val data: DeferredPaymentsHiredMembershipDataDTO, private val cardId: String) : BaseFragment(),
    TabStacker.TabStackInterface {

    private lateinit var binding: FragmentCreditDeferredPaymentsHiredMembershipBinding

    /**
     * Scoped to the activity, so the same instance and its LiveData are shared with other
     * fragments of that activity.
     */
    internal val viewModel: DeferredPaymentsViewModel by activityViewModel()

    /**
     * Starts empty, so every label lookup returns "" and falls back to a string resource until
     * loadValues stores a successful result.
     */
    private var localLabelsList: List<LabelCredit2DTO> = mutableListOf()

    private val cacheManager: CreditCacheManager by inject()

    companion object {

        fun newInstance(data: DeferredPaymentsHiredMembershipDataDTO, cardId: String) =
            DeferredPaymentsHiredMembershipFragment(data, cardId)
    }

    /**
     * Hands the current view to TabStacker so the tab stack can keep it instead of rebuilding it.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {}

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditDeferredPaymentsHiredMembershipBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // The block runs once the view lifecycle is at least STARTED, so observers and the label
        // request never start before the screen is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                initObservers()
                // Sent after initObservers so the Loader and OnGetLabels states it posts reach
                // this fragment's observer.
                viewModel.executeAction(DeferredPaymentsActions.GetLabels)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the labels are usually not loaded yet, so this normally falls back
        // to the string resource title.
        val customTitle = getLabelValueByKey(
            "DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_SCREEN_TITLE"
        ).ifEmpty { getString(R.string.text_deferred_payments_hired_membership_screen_title) }
        interactionListener.initCustomHeader(true, false, false, false, false, customTitle, false)
    }

    //region - Observers -//
    internal fun initObservers() {
        // Only Loader and OnGetLabels change the screen; every other state, including null, is
        // ignored here.
        viewModel.deferredPayments.observe(viewLifecycleOwner) { states: DeferredPaymentsStates? ->
            when (states) {
                is DeferredPaymentsStates.Loader -> {
                    showProgressDialog("")
                }

                is DeferredPaymentsStates.OnGetLabels -> {
                    loadValues(states.result)
                }

                else -> {}
            }
        }
    }
    //endregion - Observers -//

    private fun finalScreen() {
        hideProgressDialog()
        // Drops the cached details for this card so later screens read them again after the
        // membership was hired.
        cacheManager.removeCardDetails(cardId)
        binding.lyDeferredPaymentsContentHiredMembership.visibility = View.VISIBLE
        hideProgressDialog()


        // Strips commas and the dollar sign before parsing, e.g. "$1,234.50" becomes "1234.50" and
        // then 1234.5. Text that still isn't a number gives null and is shown as 0.0.
        val total = data.membershipTotal.toString()
            .replace(",", "")
            .replace("$", "")
            .toDoubleOrNull()
        binding.tvDeferredPaymentsTotalHiredMembership.text = Toolbox.formatToCurrency(total ?: 0.0)

        // A null or blank IVA hides both the caption and the value instead of showing an empty
        // row.
        if (data.iva.isNullOrBlank()){
            binding.tvDeferredPaymentsIvaHiredMembershipHint.visibility = View.GONE
            binding.tvDeferredPaymentsIvaHiredMembership.visibility = View.GONE
        }else {
            binding.tvDeferredPaymentsIvaHiredMembershipHint.visibility = View.VISIBLE
            binding.tvDeferredPaymentsIvaHiredMembership.visibility = View.VISIBLE

            // Parsed as given, without removing separators, so any text that is not a plain number
            // is shown as 0.0.
            val iva = data.iva?.toDoubleOrNull()
            binding.tvDeferredPaymentsIvaHiredMembership.text = Toolbox.formatToCurrency(iva ?: 0.0)
        }

        binding.tvDeferredPaymentsReferenceHiredMembership.text = data.reference
        val date = data.contractDate.orEmpty()

        // Without a contract date, the current time is shown instead
        binding.tvDeferredPaymentsDateHiredMembership.text = if (date.isEmpty())
            "${CreditUtilities.obtenerHoraActual()} hrs."
        else
            date

        // As with IVA, a missing end date hides its caption and value together.
        if (data.expirationDate.isNullOrBlank()){
            binding.tvDeferredPaymentsEndDateHiredMembershipHint.visibility = View.GONE
            binding.tvDeferredPaymentsEndDateHiredMembership.visibility = View.GONE
        }else {
            binding.tvDeferredPaymentsEndDateHiredMembershipHint.visibility = View.VISIBLE
            binding.tvDeferredPaymentsEndDateHiredMembership.visibility = View.VISIBLE

            binding.tvDeferredPaymentsEndDateHiredMembership.text = data.expirationDate.orEmpty()
        }

        // Pops this fragment from ScreenManager's stack, then goBack() navigates back from this
        // screen.
        binding.btnEndDeferredPaymentsHiredMembership.setOnClickListener { view ->
            Callback.onClick_enter(view)
            // The finally block makes sure onClick_exit always pairs with onClick_enter, even if
            // navigation throws.
            try {
                ScreenManager.getInstance().popFragment()
                goBack()
            } finally {
                Callback.onClick_exit()
            }
        }

        binding.tvDeferredPaymentsShareHiredMembership.setOnClickListener { view ->
            Callback.onClick_enter(view)
            try {
                // Does nothing if the fragment is detached. Otherwise it passes the voucher to
                // PdfPif under the "base64_pdf" extra for display.
                activity?.let {
                    val intent = Intent(it, PdfPif::class.java)
                    intent.putExtra("base64_pdf", data.voucher)
                    it.startActivity(intent)
                }
            } finally {
                Callback.onClick_exit()
            }
        }
    }

    private fun loadValues(result: Result<CreditLabels>) {
        when(result) {
            is Result.Success -> {
                // Any null along the nested label path leaves an empty list, so all captions below
                // use their string resource fallbacks.
                localLabelsList = result.data.labels?.data?.labels ?: mutableListOf()

                binding.tvTitleDeferredPaymentsHiredMembership.text =
                    getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_TITLE").ifEmpty { getString(R.string.text_deferred_payments_hired_membership_title) }
                binding.tvSubtitleDeferredPaymentsHiredMembership.text =
                    getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_SUBTITLE").ifEmpty { getString(R.string.text_deferred_payments_hired_membership_subtitle) }
                binding.tvDeferredPaymentsTotalHiredMembershipHint.text =
                    getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_TOTAL").ifEmpty { getString(R.string.text_deferred_payments_total_hired_membership) }
                binding.tvDeferredPaymentsIvaHiredMembershipHint.text =
                    getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_IVA").ifEmpty { getString(R.string.text_deferred_payments_iva_hired_membership) }
                binding.tvDeferredPaymentsReferenceHiredMembershipHint.text =
                    getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_REFERENCE").ifEmpty { getString(R.string.text_deferred_payments_reference) }
                binding.tvDeferredPaymentsDateHiredMembershipHint.text =
                    getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_DATE").ifEmpty { getString(R.string.text_deferred_payments_date_hired_membership) }
                binding.tvDeferredPaymentsEndDateHiredMembershipHint.text =
                    getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_END_DATE").ifEmpty { getString(R.string.text_deferred_payments_end_date_hired_membership) }
                binding.tvDeferredPaymentsSecondSectionTitleHiredMembership.text =
                    getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_SECOND_SECTION_TITLE").ifEmpty { getString(R.string.importante) }
                binding.tvDeferredPaymentsShareHiredMembership.text =
                    getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_SHARE_BUTTON").ifEmpty { getString(R.string.txt_personal_loans_share) }
                binding.btnEndDeferredPaymentsHiredMembership.text =
                    getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_END_BUTTON").ifEmpty { getString(R.string.return_decline_button) }


                // The disclaimer and the second-section text are rendered as compact HTML and only
                // replaced when the label is not blank, so otherwise the layout's own text stays.
                if (getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_DISCLAIMER").isNotBlank()) binding.tvDeferredPaymentsDisclaimerHiredMembership.text = HtmlCompat.fromHtml(getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_DISCLAIMER"), HtmlCompat.FROM_HTML_MODE_COMPACT)
                if (getLabelValueByKey("DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_SECOND_SECTION_INFORMATION").isNotBlank()) binding.tvDeferredPaymentsSecondSectionImportantInfoHiredMembership.text = HtmlCompat.fromHtml(getLabelValueByKey(
                    "DEFERRED_PAYMENTS_HIRED_MEMBERSHIP_SUCCESS_SECOND_SECTION_INFORMATION"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }

            else -> {}
        }
        // Runs for Success and every other result alike, so a failed label request still shows the
        // data, with default captions.
        finalScreen()
    }

    // Value of the first label with the given key, or empty if there is none
    private fun getLabelValueByKey(key: String) = localLabelsList.firstOrNull { it.key == key }?.value.orEmpty()
}
