/*
 * Shows a credit card's movements for a chosen billing period, with a local filter by charges or
 * credits and an optional deferred-payments button. onCreate reads the card argument and sets the
 * period to "A". onViewCreated registers the observer and then asks the activity-scoped view model
 * for movements and labels. The observer sends each state to the loading skeleton, the error
 * alert, the movement list or the label handling. Each movements response is kept in localData:
 * the charge filter re-filters that copy without a new request, while the date filter requests the
 * chosen period again.
 */
package mx.com.zaltavan.shoppingapp.creditv2.cardMovements

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvotro.instrument.LanvoTro

import fr.arnaudguyon.tabstacker.TabStacker

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements.CardMovementsDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements.CardTransactionsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.CreditCardMovements
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsContract.CardMovementsActions
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsContract.CardMovementsStates
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsSelectOptionFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditCardMovementsBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CardMovementsFragment : BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentCreditCardMovementsBinding

    /**
     * Scoped to the activity, so the view model outlives this fragment's view; onDestroyView
     * therefore removes this view's observers and calls setLiveDataNull.
     */
    private val viewModel: CardMovementsViewModel by activityViewModel()

    /**
     * Stays empty until a labels state with data arrives, so label lookups return "" and the
     * string-resource fallbacks are used until then.
     */
    private var localListLabels: List<LabelCredit2DTO> = listOf()
    /**
     * Last movements response received; the charge filter, the totals and the clickable state of
     * the charge filter all read from it.
     */
    private var localData: CardMovementsDataDTO = CardMovementsDataDTO()
    private lateinit var card: DataCardDetailsDTO
    private lateinit var period: String
    /**
     * Maps each period code sent to the service to the popup title shown for it; the date filter
     * finds the code by matching the chosen title against these values.
     */
    private val periods: HashMap<String, String> = HashMap()

    //  Cache manager
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Read once when the fragment is constructed, so switch values stay fixed for the fragment's
     * lifetime.
     */
    private val switchesList = cacheManager.getSwitchesFunctionalities()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if no "card" parcelable was supplied; newInstance always puts one under
        // this key.
        card = requireArguments().getParcelable("card")!!

        periods["A"] = "Periodo actual"
        periods["S"] = "Periodo anterior"
        periods["P"] = "Periodos previos"
        // Default code, whose title is "Periodo actual", used for the first request.
        period = "A"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditCardMovementsBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // Also called again from loadMovementsData; setOnClickListener replaces the earlier
        // listener, so clicks are not handled twice.
        setListeners()

        // Analytics
        CardMovementsAnalytics.logCardMovementsScreenTag(
            card.productType.toString(),
            card.holderType.toString(),
            card.cardNumber.toString().takeLast(4)
        )

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once the view lifecycle is at least CREATED; observers are registered
            // before the two requests so their states reach loadObservers.
            viewLifecycleOwner.lifecycle.withCreated {
                loadObservers()
                viewModel.executeAction(
                    CardMovementsActions.GetMovements(
                        card.id.toString(),
                        period
                    )
                )
                viewModel.executeAction(CardMovementsActions.GetLabels)
            }
        }
    }

    private fun loadObservers() {
        // A success whose payload is not CreditCardMovements, or that has no movements data, goes
        // to showErrorScreen with an empty message, so nothing is logged.
        viewModel.cardMovements.observe(viewLifecycleOwner) { states ->
            when (states) {
                is CardMovementsStates.Loading -> showLoading()
                is CardMovementsStates.OnErrorGetCardMovements -> showErrorScreen(states.result)
                is CardMovementsStates.OnGetCardMovements ->
                    when (states.result) {
                        is Result.Success -> (states.result.data as? CreditCardMovements)?.movements?.data
                            ?.let { loadMovementsData(it) } ?: showErrorScreen("")
                        else -> showErrorScreen((states.result as Result.Error).exception.message.toString())
                    }
                is CardMovementsStates.OnGetLabels ->
                    when (states.result) {
                        is Result.Success -> {
                            val labels = (states.result.data as CreditLabels).labels?.data?.labels
                            // A null label list anywhere in the chain still runs loadLabelsValues
                            // with the labels already stored, so the deferred button is decided
                            // either way.
                            if (labels != null) {
                                labelsSuccess(labels)
                            } else loadLabelsValues()
                        }
                        else -> loadLabelsValues()
                    }
            }
        }
    }

    private fun setListeners() {
        binding.tvMovementsFilterByDate.setOnClickListener {
            val popupMenu = PopupMenu(requireContext(), it)
            popupMenu.menu.add("Periodo actual")
            popupMenu.menu.add("Periodo anterior")
            popupMenu.menu.add("Periodos previos")

            popupMenu.setOnMenuItemClickListener { filter ->
                val res = periods.filter { per -> filter.title.toString().equals(per.value, true) }
                // Looks up the code for the tapped title (case-insensitive), for example "Periodo
                // anterior" gives "S"; first() throws if no value matches, so the menu titles
                // above must stay equal to the periods values.
                period = res.keys.first()
                viewModel.executeAction(
                    CardMovementsActions.GetMovements(
                        card.id.toString(),
                        period
                    )
                )
                binding.tvMovementsFilterByDate.text = filter.title
                false
            }

            popupMenu.show()
        }

        binding.tvMovementsFilterByCharge.setOnClickListener {
            val popupMenu = PopupMenu(requireContext(), it)
            popupMenu.menu.add("Todos")
            popupMenu.menu.add("Cargos")
            popupMenu.menu.add("Abonos")

            popupMenu.setOnMenuItemClickListener { filter ->
                filterMovementsLocal(filter.title.toString(), localData.transactions)
                binding.tvMovementsFilterByCharge.text = filter.title
                false
            }

            popupMenu.show()
        }
    }

    private fun filterMovementsLocal(
        filter: String,
        transactions: List<CardTransactionsDTO>,
    ) {
        val listFiltered = when (filter) {
            "Cargos" -> transactions.filter { it.transactionType == "D" }
            "Abonos" -> transactions.filter { it.transactionType == "C" }
            else -> transactions
        }
        loadMovementsFiltered(listFiltered, filter)
    }

    private fun showLoading() {
        binding.lyMovementsListSkeleton.visibility = View.VISIBLE
        binding.lyMovementsListSkeleton.showShimmer(true)
        binding.cvMovementsList.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.lyMovementsListSkeleton.visibility = View.GONE
        binding.lyMovementsListSkeleton.hideShimmer()
        binding.cvMovementsList.visibility = View.VISIBLE
    }

    private fun loadMovementsFiltered(
        listFiltered: List<CardTransactionsDTO>,
        filter: String,
    ) {
        // The charge total shows the credits field unless the filter is "Abonos", and payments
        // show the debits field unless the filter is "Cargos". Debits get a "-" prefix unless they
        // contain "$0.00", so "$150.00" is shown as "-$150.00".
        binding.tvMovementsTotalChargeAmount.text =
            if (filter == "Abonos") "$0.00" else localData.credits
        binding.tvMovementsPayments.text =
            if (filter == "Cargos") "$0.00"
            else if (localData.debits.contains("$0.00")) "${localData.debits}" else "-${localData.debits}"

        // An empty filtered list shows the no-movements layout; the charge filter stays clickable
        // whenever the unfiltered list has items, so the user can switch back from an empty
        // "Cargos" view.
        if (listFiltered.isEmpty()) {
            showEmptyTransactions()
        } else hideEmptyTransactions()

        // A new adapter and layout manager are built on every filter change rather than updating
        // the current list.
        val adapter = CreditMovementsAdapter(listFiltered, card)
        binding.rvMovementsList.layoutManager =
            LinearLayoutManager(AppContext.getInstance().getContext(), RecyclerView.VERTICAL, false)
        binding.rvMovementsList.setHasFixedSize(true)
        // The count check keeps repeated calls from stacking a second divider on the list.
        if (binding.rvMovementsList.itemDecorationCount == 0) binding.rvMovementsList.addItemDecoration(
            DividerItemDecoration(getContext(), RecyclerView.VERTICAL)
        )
        binding.rvMovementsList.adapter = adapter
    }

    @SuppressLint("SetTextI18n")
    private fun loadMovementsData(
        wsData: CardMovementsDataDTO,
    ) {
        // Rebinds both popup listeners each time a new response arrives.
        setListeners()
        localData = wsData

        binding.tvMovementsTotalChargeAmount.text = wsData.credits
        binding.tvMovementsPayments.text = wsData.debits

        // Expects day, unpadded month and four-digit year separated by slashes, and shows the day
        // with the full Spanish month name; on a ParseException the cut-date text keeps its
        // previous value.
        val inputFormat: DateFormat = SimpleDateFormat("dd/M/yyyy")
        try {
            val outputfomart: DateFormat = SimpleDateFormat("dd MMMM", Locale("es", "ES"))
            val today = inputFormat.parse(wsData.cutOffDate)
            val outputText: String = outputfomart.format(today)
            binding.tvMovementsCutDate.text = outputText
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        //  filter by default
        binding.tvMovementsFilterByCharge.text = "Filtrar por: "
        // Each new response resets the charge filter to show all transactions, matching the reset
        // label above.
        filterMovementsLocal("Todos", localData.transactions)

        // The skeleton is hidden here, after the list and totals are filled.
        hideLoading()
    }

    private fun hideEmptyTransactions() {
        binding.lyNoMovements.visibility = View.GONE
        binding.rvMovementsList.visibility = View.VISIBLE
        binding.tvMovementsFilterByCharge.isClickable =
            localData.transactions.isNotEmpty()
    }

    private fun showEmptyTransactions() {
        binding.lyNoMovements.visibility = View.VISIBLE
        binding.rvMovementsList.visibility = View.GONE
        binding.tvMovementsFilterByCharge.isClickable =
            localData.transactions.isNotEmpty()
    }

    private fun showErrorScreen(message: String) {
        // An empty message skips the log, but the user always sees the same generic service-error
        // alert.
        if (message.isNotEmpty()) Log.e(
            "CardMovementsFragment",
            "showErrorScreen: Called with message : $message"
        )
        showErrorAlertNotification(getString(R.string.error_service_response))
    }

    private fun labelsSuccess(
        labels: List<LabelCredit2DTO>,
    ) {
        localListLabels = labels
        loadLabelsValues()
    }

    private fun loadLabelsValues() {
        // The button shows only if the switch is enabled (false when the switch is missing), the
        // card's bin entry allows Android (true when absent) and strategyFlag is exactly true. A
        // card without binsInternal but with the switch on and the flag set still gets the button.
        if (switchesOn("FUNCTIONALITY_DEFERRED_PAYMENT")
            && binsOn(CreditUtilities.BinsByFunctionalities.DeferredPayments.bin, true)
            && card.strategyFlag == true
        ) {
            with(binding.btnMovementsDeferredPayments) {
                visibility = View.VISIBLE
                // Uses the service label when present, otherwise the local string resource.
                text = getLabelValueByKey("MOVEMENTS_BUTTON_DEFER")
                    .ifEmpty { CreditUtilities.securelyGetString(R.string.credit_card_info_label_deferred_payments) }

                setOnClickListener {
                    ScreenManager.getInstance()
                        .showFragmentAnimation(
                            DeferredPaymentsSelectOptionFragment.newInstance(card),
                            "DeferredPaymentsSelectOptionFragment",
                            true,
                            null
                        )
                }
            }
        } else {
            binding.btnMovementsDeferredPayments.visibility = View.GONE
        }
    }

    //  Lifecycle
    override fun onResume() {
        super.onResume()

        // On the first resume the labels have usually not arrived yet, so the string-resource
        // title is used.
        val title = getLabelValueByKey("MOVEMENTS_NAVIGATION_TITLE")
            .ifEmpty { getString(R.string.credit_card_info_label_latest_movements) }

        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            title,
            false
        )

        //  Analytics
        LanvoTro.sendNewPageNamed("BANK_TRANSACTIONS")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.lyMovementsListSkeleton.hideShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers are removed before super.onDestroyView so the view model's LiveData holds no
        // reference to the destroyed view's owner.
        viewModel.cardMovements.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Returns the value of the first label with this key, or "" when no label matches so that
     * callers can fall back with ifEmpty.
     */
    private fun getLabelValueByKey(key: String): String =
        localListLabels.firstOrNull { it.key == key }?.value ?: ""

    //  Functionalities
    private fun switchesOn(key: String, default: Boolean = false): Boolean {
        // A null data payload, a null switch list or a missing key all return the given default.
        return switchesList.data?.switches?.firstOrNull { it.key == key }?.enabled ?: default
    }

    private fun binsOn(bin: Int, default: Boolean = false): Boolean {
        // Matches the bin id against the card's internal bins; a null list or an unknown id
        // returns the default.
        return card.binsInternal?.firstOrNull { it.id == bin }?.android ?: default
    }

    companion object {
        /**
         * Stores the card under the same "card" key that onCreate reads back with
         * requireArguments.
         */
        fun newInstance(card: DataCardDetailsDTO) = CardMovementsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("card", card)
            }
        }
    }

    // TabStackInterface
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? { return view }
    /**
     * The tab restore, present and dismiss callbacks do nothing; saving hands back the current
     * view.
     */
    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {}
    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {}
    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {}
}
