/*
 * Lets the user pick card movements to defer for the card and option already chosen and stored in
 * the activity-scoped DeferredPaymentsViewModel. Once the view starts, it observes the view
 * model's single state stream and requests the movements and the labels; each response comes back
 * as a DeferredPaymentsStates value and is routed to a handler. Movements fill a RecyclerView
 * whose adapter reports the current selection through a callback into selectedMovements, which
 * drives the total, the select-all checkbox and whether the continue button is enabled. Grouped
 * results continue to term selection. Ungrouped results send the request and, once validation
 * succeeds, open a confirmation screen.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.Locale
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsMovement
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsMovementsDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsPlan
import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsValidationDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.deferredPayments.CreditDeferredPaymentsConfirmationModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsContract.DeferredPaymentsActions
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsContract.DeferredPaymentsActions.SendDeferredPayments
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsContract.DeferredPaymentsStates
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.adapter.DeferredPaymentsMovementsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDeferredPaymentsMovementsSelectionBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DeferredPaymentsSelectMovementsFragment : BaseFragment(), TabStacker.TabStackInterface {
    private lateinit var binding: FragmentCreditDeferredPaymentsMovementsSelectionBinding
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Read once, on first use, from the cached functionality switches; it falls back to true when
     * the switch or the cached data is missing, and is passed to the movements adapter.
     */
    private val isVisibleTotalToPayModal by lazy { cacheManager.getSwitchesFunctionalities().data?.switches?.firstOrNull { item -> item.key == "FUNCTIONALITY_DEFERRED_PAYMENT_MODAL_TOTAL" }?.enabled ?: true }
    private val viewModel: DeferredPaymentsViewModel by activityViewModel()
    /**
     * Both lazies read the view model shared with the activity, so they resolve to whatever the
     * previous screen stored; they are first touched in onViewCreated.
     */
    private val cardSelected by lazy { viewModel.getCard() }
    private val optionSelected by lazy { viewModel.getStrategySelected() }
    /**
     * Stays empty until GetLabels succeeds, so every label lookup returns "" until then and
     * callers fall back to string resources.
     */
    private var localLabelList: List<LabelCredit2DTO> = listOf()
    /**
     * Minimum total that the selected amounts must reach, enforced only when the list is grouped;
     * 0.0 when the response value does not parse.
     */
    private var accumulated : Double = 0.0
    /**
     * Taken from the movements response, but forced to false for options whose name contains
     * "cross"; it decides the continue flow and which footer is shown.
     */
    private var grouped = false
    /**
     * Replaced as a whole by the adapter callback, cleared by select-all unchecking, and read by
     * the continue button and the confirmation builder.
     */
    private val selectedMovements : MutableList<DeferredPaymentsMovement> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditDeferredPaymentsMovementsSelectionBinding.inflate(inflater, container, false)
        // Hides the bottom navigation and sets pan mode on the activity window, so the setting
        // persists after this fragment leaves.
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once the view lifecycle reaches STARTED; observers are attached
            // before the two requests are dispatched so their resulting states reach this screen.
            viewLifecycleOwner.withStarted {
                loadObservers()
                // Both ids are sent as strings built from the lazily read option and card.
                viewModel.executeAction(DeferredPaymentsActions.GetDeferredPaymentsMovements(optionSelected.id.toString(), cardSelected.id.toString()))
                viewModel.executeAction(DeferredPaymentsActions.GetLabels)
                // The header depends only on the card, so it is filled without waiting for either
                // response.
                loadHeader()
            }
        }
    }

    private fun loadObservers(){
        viewModel.deferredPayments.observe(viewLifecycleOwner){
            // Error branches cast to Result.Error, so any non-success result is expected to be
            // that type.
            when(it){
                is DeferredPaymentsStates.Loader -> showSkeleton()
                is DeferredPaymentsStates.OnGetLabels -> when(it.result){
                    is Result.Success -> labelsSuccess(it.result.data?.labels?.data?.labels ?: listOf())
                    else -> loadOfflineLabes((it.result as Result.Error).exception.message.toString())
                }
                is DeferredPaymentsStates.OnGetDeferredMovements -> when(it.result){
                    is Result.Success -> {
                        // Needs response data plus non-empty transactions and plans; otherwise the
                        // generic error message is shown and the screen goes back.
                        if(it.result.data?.movementsData?.data != null
                            && it.result.data?.movementsData?.data?.transactions?.isNotEmpty() == true
                            && it.result.data?.movementsData?.data?.plans?.isNotEmpty() == true) {
                            // Every movement starts with the last plan of the list as its term;
                            // with plans [A, B, C] each transaction gets C. The copy holds the
                            // same movement objects, so loadMovements sees the assigned terms.
                            it.result.data?.movementsData?.data?.transactions?.toMutableList()?.forEach { movement ->
                                movement.termSelected = it.result.data?.movementsData?.data?.plans!!.last()
                            }
                            loadMovements(it.result.data?.movementsData?.data!!)
                        }
                        else {
                            handleError("")
                        }
                    }
                    else -> {
                        // An empty description makes handleError use the default error text.
                        handleError((it.result as Result.Error).httpError?.status?.errorDescription?: "" )
                    }
                }
                is DeferredPaymentsStates.OnValidateDeferredPayments -> when(it.result){
                    is Result.Success -> {
                        if(it.result.data?.validationData?.data != null)
                            // Reached only when validation data is present; otherwise the generic
                            // error is shown.
                            handleSuccessValidation(it.result.data?.validationData!!.data!!)
                        else
                            handleError("")
                    }
                    else -> {
                        handleError((it.result as Result.Error).httpError?.status?.errorDescription?: "" )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Builds one confirmation row per selected movement, using the option name and the selected
     * term number, and formats every amount with Toolbox before opening the confirmation fragment
     * with the validation data.
     */
    private fun handleSuccessValidation(validationDto: DeferredPaymentsValidationDataDTO) {
        hideProgressDialog()
        val list = ArrayList<CreditDeferredPaymentsConfirmationModel>()
        val predicateConsecutives: (DeferredPaymentsPlan) -> Boolean = {selectedMovements.map { term -> term.termSelected.term }.contains(it.term)}
        val selectedTerms: MutableList<DeferredPaymentsPlan> = mutableListOf()
        viewModel.getTerms().filter(predicateConsecutives).forEach { if(!selectedTerms.contains(it)) selectedTerms.add(it) }
        selectedMovements.forEach {
                movement ->
            val selectedPlan = movement.compareTerms.terms?.firstOrNull { it.plan == movement.termSelected.plan }
            // Strips thousands separators and the dollar sign before parsing: "$1,250.50" gives
            // 1250.5, unparseable text gives 0.00.
            val amount = movement.amount.toString().replace(",","").replace("$","").trim().toDoubleOrNull() ?: 0.00
            // A null plan field turns into the text "null", which fails to parse and gives 0.00.
            val total = selectedPlan?.totalAmount.toString().replace(",","").toDoubleOrNull() ?: 0.00
            val commission = selectedPlan?.monthlyAmount.toString().replace(",","").toDoubleOrNull() ?: 0.00
            val deposit = selectedPlan?.commissionAmount.toString().replace(",","").toDoubleOrNull() ?: 0.00
            val iva = selectedPlan?.ivaAmount.toString().replace(",","").toDoubleOrNull() ?: 0.00
            // The constructor takes these values by position: option name, amount, term, then
            // totalAmount, monthlyAmount, commissionAmount and ivaAmount in that order.
            list.add(
                CreditDeferredPaymentsConfirmationModel(
                    viewModel.getStrategySelected().name,
                    Toolbox.formatToCurrency(amount),
                    movement.termSelected.term.toString(),
                    Toolbox.formatToCurrency(total),
                    Toolbox.formatToCurrency(commission),
                    Toolbox.formatToCurrency(deposit),
                    Toolbox.formatToCurrency(iva)
                )
            )
        }
        ScreenManager.getInstance().showFragmentAnimation(DeferredPaymentsConfirmationFragment.newInstance(list, validationDto), "DeferredPaymentsConfirmationFragment")
    }

    /**
     * Any error closes this screen through goBack and shows an alert with the given message, or
     * the default deferred-payments error text when it is empty.
     */
    private fun handleError(error: String){
        hideProgressDialog()
        goBack()
        showErrorAlertNotification(if (error.isEmpty()) CreditUtilities.securelyGetString(R.string.text_deferred_payments_error_alert) else error)
    }

    private fun loadMovements(movementlist: DeferredPaymentsMovementsDataDTO) {
        grouped = movementlist.grouped
        // Case-insensitive match: an option named "CROSS" or containing "cross" always uses the
        // ungrouped flow.
        if(optionSelected.name.toString().contains("cross",true))
            grouped = false
        // Repeats the observer's guard so this method also exits safely when called with empty
        // data.
        if(movementlist.transactions.isNullOrEmpty() || movementlist.plans.isNullOrEmpty()) {
            handleError("")
            hideSkeleton()
            return
        }
        // A threshold of "5000" makes the subtitle read "<label before first colon> mayores a
        // <5000 formatted>:"; 0.0 or unparseable text leaves the subtitle unchanged.
        accumulated = movementlist.accumulated.toDoubleOrNull() ?: 0.0
        if(accumulated != 0.0) {
            var accumulatedLabel = getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_MOVEMENTS_SUBTITLE")
            accumulatedLabel = accumulatedLabel.ifEmpty { CreditUtilities.securelyGetString(R.string.hint_fixed_movements_selection_subtitle) }
            // Keeps only the part before the first colon; a label without a colon is used whole.
            val label = accumulatedLabel.split(":")[0]
            val text = "$label mayores a ${Toolbox.formatToCurrency(accumulated)}:"
            binding.tvDeferredPaymentsMovementsSelectionSubtitle.text = text
        }
        // Terms must be saved before the adapter is built, because the adapter receives
        // viewModel.getTerms().
        viewModel.saveTerms(movementlist.plans!!.toMutableList())
        loadRecyclerviewWithData(movementlist, grouped)
        // Grouped lists show the running total card; ungrouped lists show the terms-and-conditions
        // footer instead.
        if (grouped){
            binding.cvDeferredPaymentsMovementsSelectionTotal.visibility = View.VISIBLE
            binding.lyDeferredPaymentsMovementsNotGroupedFooter.visibility = View.GONE
        } else{
            binding.cvDeferredPaymentsMovementsSelectionTotal.visibility = View.GONE
            binding.lyDeferredPaymentsMovementsNotGroupedFooter.visibility = View.VISIBLE
            loadNotGroupedData()
        }
        hideSkeleton()
        with(binding.btnContinueDeferredPaymentsMovementsSelection){
            var continueLabel = getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_MOVEMENTS_CONTINUE")
            continueLabel = continueLabel.ifEmpty { CreditUtilities.securelyGetString(R.string.continuar)}
            text = continueLabel
            setOnClickListener {
                // The selection is stored in the shared view model so the next screen can read it.
                viewModel.saveSelectedMovements(selectedMovements)
                if(grouped) {
                    // Sums the selected amounts after stripping "," and "$": "$1,000.00" and "500"
                    // give 1500.0; a zero sum becomes null and is then passed as 0.0.
                    val totalAmount : Double? = selectedMovements.sumOf { it.amount?.replace(",","")?.replace("$","")?.trim()?.toDoubleOrNull() ?: 0.00 }.takeUnless { it == 0.0 }
                    ScreenManager.getInstance().showFragmentAnimation(DeferredPaymentsTermSelectionFragment.newInstance(totalAmount ?: 0.0), "DeferredPaymentsTermSelectionFragment")
                } else {
                    // The progress dialog stays until an observer branch hides it, either on error
                    // or on successful validation.
                    showProgressDialog(" ")
                    viewModel.executeAction(SendDeferredPayments(grouped))
                }
            }
        }
        hideSkeleton()
    }

    /**
     * Each label replaces the layout's default text only when it exists and is rendered as compact
     * HTML; it also wires the expand toggle and the acceptance checkbox.
     */
    private fun loadNotGroupedData(){
        if(getLabelValueByKey("DEFERRED_PAYMENTS_TERMS_HEADER").isNotEmpty())
            binding.tvDeferredPaymentsMovementsNotGroupedFooterDisclaimer.text = HtmlCompat.fromHtml(getLabelValueByKey("DEFERRED_PAYMENTS_TERMS_HEADER"), HtmlCompat.FROM_HTML_MODE_COMPACT)
        if(getLabelValueByKey("DEFERRED_PAYMENTS_TERMS_TITLE").isNotEmpty()) {
            binding.chbxAcceptTerms.text = HtmlCompat.fromHtml(getLabelValueByKey("DEFERRED_PAYMENTS_TERMS_TITLE"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Makes links inside the checkbox HTML clickable and colors them with the primary
            // color.
            binding.chbxAcceptTerms.movementMethod = LinkMovementMethod.getInstance()
            binding.chbxAcceptTerms.setLinkTextColor(ContextCompat.getColor(AppContext.getInstance().context, R.color.colorPrimary))
        }
        if(getLabelValueByKey("DEFERRED_PAYMENTS_TERMS_DESCRIPTION").isNotEmpty())
            binding.tvDeferredPaymentsMovementsSelectionTermsConditionsDescription.text = HtmlCompat.fromHtml(getLabelValueByKey("DEFERRED_PAYMENTS_TERMS_DESCRIPTION"), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.ivDeferredPaymentsMovementsSelectionExpandTerms.setOnClickListener {
             if (binding.tvDeferredPaymentsMovementsSelectionTermsConditionsDescription.isGone) {
                binding.tvDeferredPaymentsMovementsSelectionTermsConditionsDescription.visibility = View.VISIBLE
                binding.ivDeferredPaymentsMovementsSelectionExpandTerms.setImageResource(R.drawable.ic_arrow_up_cat)
                 // Scrolls after the next layout pass, so the newly visible description is
                 // measured before scrolling to the bottom.
                 binding.svMovementsData.post {
                     binding.svMovementsData.fullScroll(View.FOCUS_DOWN)
                 }
            } else {
                binding.tvDeferredPaymentsMovementsSelectionTermsConditionsDescription.visibility = View.GONE
                binding.ivDeferredPaymentsMovementsSelectionExpandTerms.setImageResource(R.drawable.ic_arrow_down_cat)
            }
        }
         // Checking the terms alone is not enough: the selection must also be non-empty and the
         // threshold met.
         binding.chbxAcceptTerms.setOnCheckedChangeListener { _, isChecked ->
             binding.btnContinueDeferredPaymentsMovementsSelection.isEnabled = isChecked && selectedMovements.isNotEmpty() && accumulatedCompleted()
        }
        hideSkeleton()
    }

    /**
     * With accumulated 3000, selections of 1200 and 1500 sum to 2700 and return false; ungrouped
     * lists always pass.
     */
    private fun accumulatedCompleted(): Boolean {
        return if(grouped){
            val total = selectedMovements.sumOf { it.amount?.replace(",","")?.replace("$","")?.trim()?.toDoubleOrNull() ?: 0.00 }
            total >= accumulated
        }else
            true
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadRecyclerviewWithData(movementListDto: DeferredPaymentsMovementsDataDTO, grouped: Boolean) {
        // The adapter and the select-all listener mutate these same movement objects.
        val movements = movementListDto.transactions?.toMutableList()!!
        // false while the select-all checkbox is updated from the adapter, so its listener does not clear the selection
        var flag = true
        val adapter =
            DeferredPaymentsMovementsAdapter(grouped, movements, viewModel.getTerms(), isVisibleTotalToPayModal) {
                    localMovements ->
                selectedMovements.clear()
                selectedMovements.addAll(localMovements)
                flag = false
                // With 5 movements and 4 selected the box is unchecked, and because flag is false
                // the listener keeps the 4 selections.
                binding.chbxDeferredPaymentsAllMovements.isChecked = selectedMovements.filter { it.selected }.size == movements.size
                flag = true
                // Grouped lists need a non-empty selection reaching the threshold; the hint is
                // dimmed to 0.3 alpha while nothing is selected.
                if(grouped) {
                    if (selectedMovements.isEmpty()) {
                        binding.tvDeferredPaymentsMovementsSelectionTotalHint.alpha = 0.3F
                        binding.btnContinueDeferredPaymentsMovementsSelection.isEnabled = false
                    } else {
                        binding.tvDeferredPaymentsMovementsSelectionTotalHint.alpha = 1.0F
                        binding.btnContinueDeferredPaymentsMovementsSelection.isEnabled = selectedMovements.isNotEmpty() && accumulatedCompleted()
                    }
                    // A zero sum is passed to formatToCurrency as null.
                    binding.tvDeferredPaymentsMovementsSelectionTotal.text = Toolbox.formatToCurrency(selectedMovements.sumOf { it.amount?.replace(",","")?.replace("$","")?.trim()?.toDoubleOrNull() ?: 0.00 }.takeUnless { it == 0.0 })
                }
                else{
                    if(selectedMovements.isEmpty()){
                        binding.tvDeferredPaymentsMovementsSelectionTotalHint.alpha = 0.3F
                        binding.btnContinueDeferredPaymentsMovementsSelection.isEnabled = false
                    }else {
                        binding.tvDeferredPaymentsMovementsSelectionTotalHint.alpha = 1.0F
                        // Ungrouped lists also require the terms checkbox to be checked.
                        binding.btnContinueDeferredPaymentsMovementsSelection.isEnabled = binding.chbxAcceptTerms.isChecked && selectedMovements.isNotEmpty() && accumulatedCompleted()
                    }
                }
            }
        binding.rvDeferredPaymentsMovements.adapter = adapter
        binding.rvDeferredPaymentsMovements.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL, false)
        binding.rvDeferredPaymentsMovements.addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
        // Checking marks every movement selected and refreshes the adapter; unchecking clears
        // everything only when the user did it, which is when flag is true.
        binding.chbxDeferredPaymentsAllMovements.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                movements.forEach {
                    it.selected = isChecked
                }
                adapter.notifyDataSetChanged()
                adapter.updateItems()
            }else{
                if(flag) {
                    flag = true
                    selectedMovements.clear()
                    movements.forEach {
                        it.selected = false
                    }
                    adapter.notifyDataSetChanged()
                    adapter.updateItems()
                }
            }
        }
        hideSkeleton()
    }

    /**
     * Swaps the shimmer placeholder for the real content layout; showSkeleton below does the
     * reverse.
     */
    private fun hideSkeleton(){
        binding.shimmerDeferredPaymentsMovements.hideShimmer()
        binding.shimmerDeferredPaymentsMovements.visibility = View.GONE
        binding.lyDeferredPaymentsMovements.visibility = View.VISIBLE
    }

    private fun showSkeleton(){
        binding.shimmerDeferredPaymentsMovements.showShimmer(true)
        binding.shimmerDeferredPaymentsMovements.visibility = View.VISIBLE
        binding.lyDeferredPaymentsMovements.visibility = View.GONE
    }

    private fun labelsSuccess(localLabels: List<LabelCredit2DTO>){
        // Labels are stored before loadValues, because every text lookup reads localLabelList.
        localLabelList = localLabels
        loadValues()
    }

    private fun loadValues(){
        // Each text falls back to a string resource when its label key is missing.
        this.interactionListener.initCustomHeader(true, false, false, false, false,
            getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_OPTION_HEADER_TITLE").ifEmpty { getString(R.string.text_tittle_deferred_payments) }, false)
        hideProgressDialog()
        binding.tvDeferredPaymentsMovementsSelectionTitle.text = optionSelected.name
        binding.tvDeferredPaymentsMovementsSelectionSubtitle.text = getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_MOVEMENTS_SUBTITLE").ifEmpty { CreditUtilities.securelyGetString(R.string.hint_fixed_movements_selection_subtitle)}
        binding.chbxDeferredPaymentsAllMovements.text = getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_MOVEMENTS_SELECT_ALL").ifEmpty { CreditUtilities.securelyGetString(R.string.text_deferred_payments_select_all_movements)}
    }

    private fun loadHeader(){
        // Uses the card image URL, or a URL by product type when that is empty; placeholder and
        // error both use the drawable for the upper-cased product type.
        Glide.with(binding.ivDeferredPaymentsLogoHeaderMovementsSelection.context).
        load(cardSelected.cardImage.toString().ifEmpty { CreditUtilities.getCardImageUrlByTypeLabel(cardSelected.productType) }).
        diskCacheStrategy(DiskCacheStrategy.ALL).
        placeholder(CreditUtilities.getCardImageDrawableByTypeLabel(cardSelected.productType.toString().uppercase(Locale.ROOT))).
        error(CreditUtilities.getCardImageDrawableByTypeLabel(cardSelected.productType.toString().uppercase(Locale.ROOT))).
        into(binding.ivDeferredPaymentsLogoHeaderMovementsSelection)
        binding.tvDeferredPaymentsCardNameMovementsSelectionHeader.text = cardSelected.displayName
        // Prefers the short card number, otherwise "*" followed by the last four digits of the
        // full number.
        binding.tvDeferredPaymentsCardEndMovementsSelectionHeader.text = cardSelected.shortCardNumber.toString().ifEmpty { "*"+cardSelected.cardNumber.toString().takeLast(4) }
    }

    private fun getLabelValueByKey(key: String): String {
        // Returns the first label with this key, or "" when it is missing or labels are not
        // loaded.
        return localLabelList.firstOrNull { it.key == key}?.value ?: ""
    }

    /**
     * Logs the failure and loads the texts, which then all come from string resources because the
     * label list stays empty.
     */
    private fun loadOfflineLabes(error: String){
        hideProgressDialog()
        Log.e("DeferredPaymentsSelectMovementsFragment", "loadOfflineLabes: $error")
        loadValues()
    }

    /**
     * Hands TabStacker the current view to keep for this tab.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onResume() {
        super.onResume()
        // Sets the header again on each resume, so it is restored when this fragment returns to
        // the front.
        this.interactionListener.initCustomHeader(true, false, false, false, false,
            getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_OPTION_HEADER_TITLE").ifEmpty { getString(R.string.text_tittle_deferred_payments) }, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener reference when the fragment is destroyed.
        this.interactionListener = null
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {}

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {}

    override fun onDestroyView() {
        // The view model belongs to the activity and outlives this view, so observers are removed
        // and setLiveDataNull is called before the view is torn down.
        viewModel.deferredPayments.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    companion object{
        fun newInstance() = DeferredPaymentsSelectMovementsFragment()
    }
}
