/*
 * Runs the payment hub screen for one credit card, with a pay tab of biller categories, a
 * scheduled-payments tab and a history tab. Once the view is started, it observes the
 * activity-scoped view model's paymentHub LiveData and requests labels. Any labels outcome then
 * requests billers, and a billers success builds the tabs and category list. Unless the card is
 * blocked, it also wires the tab listener, which fetches scheduled or historic data on first
 * selection and reuses the cached copy after that. Edit, delete and enable-toggle choices from the
 * scheduled list go back to the view model, and their results clear the scheduled cache and reload
 * it.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.lanvotro.instrument.LanvoTro
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.paymentHub.BillerScheduledPaymentDataDTO
import mx.com.zaltavan.data.credit.paymentHub.HistoricBillersDataDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersDataDTO
import mx.com.zaltavan.data.credit.paymentHub.ScheduledBillersDataDTO
import mx.com.zaltavan.data.credit.paymentHub.ScheduledBillersPaymentsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters.HistoricBillersMonthsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters.PaymentHubCategoriesAdapter
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.adapters.ScheduledBillersAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.SeoPaymentHubFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditPaymentHubBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements ItemMenuListener so showScheduledBillers can pass this fragment to
 * ScheduledBillersAdapter, which reports menu choices through itemSelected.
 */
class PaymentHubFragment : BaseFragment(), TabStacker.TabStackInterface,
    PaymentHubContract.ItemMenuListener {
    private lateinit var binding: FragmentCreditPaymentHubBinding
    /**
     * Read from the arguments in onCreate, so it is available in every later callback; its id is
     * sent as a string with each scheduled or historic request.
     */
    private lateinit var card: DataCardDetailsDTO
    /**
     * localHistoric and localScheduled work as per-tab caches: null means the next selection of
     * that tab fetches from the view model, and non-null means it is redrawn without a request.
     */
    private var localHistoric: HistoricBillersDataDTO? = null
    private var localScheduled: ScheduledBillersDataDTO? = null
    /**
     * Filled only by labelsSuccess, so after a failed or empty labels load getLabelValueByKey
     * finds nothing and callers fall back to string resources.
     */
    private var localLabelsList: List<LabelCredit2DTO> = ArrayList()
    /**
     * Scoped to the activity, so the view model and its LiveData outlive this fragment's view;
     * onDestroyView detaches the observer for that reason.
     */
    private val viewModel: PaymentHubViewModel by activityViewModel()
    /**
     * Registered as a field initializer, which runs while the fragment is being constructed, as
     * AndroidX requires before the fragment is started. Only a RESULT_OK from the blocked-card
     * modal leads to goBack.
     */
    private val activity01Launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                goBack()
            }
        }

    /**
     * Holds "pagar", "programados" or "historial" for the current tab; it is handed to the
     * categories adapter and to the tab analytics call.
     */
    private var itemSelectedTabBar = ""

    companion object {
        /**
         * The only way shown to supply the "card" argument that onCreate requires.
         */
        fun newInstance(card: DataCardDetailsDTO): PaymentHubFragment {
            val fragment = PaymentHubFragment()
            val b = Bundle()
            b.putParcelable("card", card)
            fragment.arguments = b
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without the "card" parcelable, so build it through
        // newInstance.
        card = requireArguments().getParcelable("card")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditPaymentHubBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // With ADJUST_PAN the window pans to keep the focused field visible when the keyboard
        // opens, instead of resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // withStarted runs the block once, when the view lifecycle reaches STARTED, so the
            // observer is registered and labels are requested only after the view is at least
            // started.
            viewLifecycleOwner.lifecycle.withStarted {
                // Set before any billers load because showBillers passes this value to the
                // categories adapter.
                itemSelectedTabBar = "pagar"
                loadObservers()
                // Starts the chain: the labels result triggers the billers request, and the
                // billers result builds the screen.
                viewModel.executeAction(PaymentHubContract.PaymentHubActions.GetLabels("PAYMENTS_HUB"))
            }
        }
    }

    private fun loadObservers() {
        // Every response reaches this one observer as a state. Each branch either draws data or
        // routes to one of three error handlers, chosen by which tab the request belongs to.
        viewModel.paymentHub.observe(viewLifecycleOwner) { states ->
            when (states) {
                is PaymentHubContract.PaymentHubStates.Loading -> {
                    // Loading is the full-screen shimmer that hides the tabs, while Loader below
                    // only shows a progress dialog over the current content.
                    showLoading()
                }

                is PaymentHubContract.PaymentHubStates.Loader -> {
                    showProgressDialog("")
                }

                is PaymentHubContract.PaymentHubStates.OnGetLabels -> {
                    if (states.result is Result.Success) {
                        // The view model gets the label list, or an empty list when any level is
                        // null. The fragment copy is set only through labelsSuccess.
                        viewModel.localLabelsList =
                            (states.result.data as CreditLabels).labels?.data?.labels
                                ?: ArrayList()
                        if ((states.result.data as CreditLabels).labels?.data?.labels != null) {
                            labelsSuccess(
                                (states.result.data as CreditLabels).labels?.data?.labels ?: ArrayList()
                            )
                        } else {
                            // Both the missing-labels and failure paths still request billers, so
                            // the screen loads without labels.
                            showOfflineLabels()
                        }
                    } else {
                        showOfflineLabels()
                    }
                }

                is PaymentHubContract.PaymentHubStates.OnGetBillers -> {
                    if (states.result is Result.Success) {
                        // A success is drawn only when data is present and its groups list is
                        // non-empty; an empty groups list goes to the error path.
                        if (states.result.data.billers.data != null && !states.result.data.billers.data?.groups.isNullOrEmpty()) {
                            showBillers(states.result.data.billers.data!!)
                        } else {
                            // Inside a Success branch the cast to Result.Error throws, so the
                            // catch runs and passes an empty message; showErrorScreen shows the
                            // generic error whatever the message.
                            try {
                                showErrorScreen((states.result as Result.Error).exception.message)
                            } catch (ex: Exception) {
                                showErrorScreen("")
                            }
                        }
                    } else {
                        try {
                            showErrorScreen((states.result as Result.Error).exception.message)
                        } catch (ex: Exception) {
                            showErrorScreen("")
                        }
                    }
                }

                is PaymentHubContract.PaymentHubStates.OnGetScheduledBillers -> {
                    if (states.result is Result.Success) {
                        // A payload with null data is handled like a failure, but it goes to the
                        // scheduled-tab error handler, which also switches that tab to its empty
                        // state.
                        if (states.result.data.scheduledBillers.data != null) {
                            showScheduledBillers(states.result.data.scheduledBillers.data)
                        } else {
                            try {
                                // Here too the result is a Success, so the cast throws and the
                                // catch sends "", which showErrorScheduledBillersScreen maps to
                                // the generic error.
                                showErrorScheduledBillersScreen((states.result as Result.Error).exception.message)
                            } catch (ex: Exception) {
                                showErrorScheduledBillersScreen("")
                            }
                        }
                    } else {
                        try {
                            showErrorScheduledBillersScreen((states.result as Result.Error).exception.message)
                        } catch (ex: Exception) {
                            showErrorScheduledBillersScreen("")
                        }
                    }
                }

                is PaymentHubContract.PaymentHubStates.OnGetHistoricBillers -> {
                    if (states.result is Result.Success) {
                        // Null history data goes to the history-tab error handler; an empty months
                        // list counts as data and shows the empty history view.
                        if (states.result.data.historicBillers.data != null) {
                            showHistoricBillers(states.result.data.historicBillers.data)
                        } else {
                            try {
                                showErrorHistoricBillersScreen((states.result as Result.Error).exception.message)
                            } catch (ex: Exception) {
                                showErrorHistoricBillersScreen("")
                            }
                        }
                    } else {
                        try {
                            showErrorHistoricBillersScreen((states.result as Result.Error).exception.message)
                        } catch (ex: Exception) {
                            showErrorHistoricBillersScreen("")
                        }
                    }
                }

                is PaymentHubContract.PaymentHubStates.OnUpdateBiller -> {
                    if (states.result is Result.Success) {
                        // A successful update with data shows the confirmation and reloads the
                        // scheduled tab through successScheduledPayment.
                        if (states.result.data.updatescheduledBillers.data != null) {
                            successScheduledPayment(states.result.data.updatescheduledBillers.data)
                        } else {
                            try {
                                showErrorScreen((states.result as Result.Error).exception.message)
                            } catch (ex: Exception) {
                                showErrorScreen("")
                            }
                        }
                    } else {
                        try {
                            showErrorScreen((states.result as Result.Error).exception.message)
                        } catch (ex: Exception) {
                            showErrorScreen("")
                        }
                    }
                }

                is PaymentHubContract.PaymentHubStates.OnDeleteBiller -> {
                    if (states.result is Result.Success) {
                        // A delete success carries no payload to show, so a newly built DTO stands
                        // in for it; successScheduledPayment picks its message from that DTO's
                        // type.
                        successScheduledPayment(BillerScheduledPaymentDataDTO())
                    } else {
                        // "delete" is a key, not a message: the scheduled error handler turns it
                        // into the deletion-failure text.
                        showErrorScheduledBillersScreen("delete")
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Called only from the unblocked branch of showBillers, so a blocked card gets no footer or
     * snackbar actions.
     */
    private fun setListeners() {
        binding.lyPaymentHubTabPay.tvFooterBillersMoreInfo.setOnClickListener {
            ScreenManager.getInstance().showFragmentAnimation(SeoPaymentHubFragment.newInstance(), "SeoPaymentHubFragment")
        }
        binding.lyPaymentHubTabPay.ivClosePaymentHubSnackbar.setOnClickListener {
            // Only hides the snackbar card; hideLoading makes it visible again the next time it
            // runs.
            binding.lyPaymentHubTabPay.cvBottomSnackbarPaymentHub.visibility = View.GONE
        }
    }

    /**
     * showLoading and hideLoading toggle the same four views in opposite directions, so the
     * shimmer and the real content are never visible together.
     */
    private fun showLoading() {
        binding.shimmerLyPaymentHub.showShimmer(true)
        binding.shimmerLyPaymentHub.visibility = View.VISIBLE
        binding.tblySelectPaymentHub.visibility = View.GONE
        binding.lyPaymentHub.visibility = View.GONE
        binding.lyPaymentHubTabPay.cvBottomSnackbarPaymentHub.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.shimmerLyPaymentHub.stopShimmer()
        binding.shimmerLyPaymentHub.visibility = View.GONE
        binding.tblySelectPaymentHub.visibility = View.VISIBLE
        binding.lyPaymentHubTabPay.cvBottomSnackbarPaymentHub.visibility = View.VISIBLE
        binding.lyPaymentHub.visibility = View.VISIBLE
    }

    private fun showBillers(billers: PaymentHubBillersDataDTO) {
        // getTabAt returns null for a missing index, and null?.text.toString() gives "null", which
        // differs from the title. On the first call all three tabs are therefore added, and on
        // later calls a tab that already has the expected title is not added again.
        if (this.binding.tblySelectPaymentHub.getTabAt(0)?.text.toString() != "Pagar") {
            this.binding.tblySelectPaymentHub.addTab(this.binding.tblySelectPaymentHub.newTab()
                .setText("Pagar"))
            this.binding.tblySelectPaymentHub.getTabAt(0)
                ?.setIcon(R.drawable.ic_payment_hub_pay_selected)
        }
        if (this.binding.tblySelectPaymentHub.getTabAt(1)?.text.toString() != "Programados") {
            this.binding.tblySelectPaymentHub.addTab(this.binding.tblySelectPaymentHub.newTab()
                .setText("Programados"))
            this.binding.tblySelectPaymentHub.getTabAt(1)?.setIcon(R.drawable.ic_payment_hub_programmed_unselected)
        }
        if (this.binding.tblySelectPaymentHub.getTabAt(2)?.text.toString() != "Historial") {
            this.binding.tblySelectPaymentHub.addTab(this.binding.tblySelectPaymentHub.newTab()
                .setText("Historial"))
            this.binding.tblySelectPaymentHub.getTabAt(2)?.setIcon(R.drawable.ic_payment_hub_history_unselected)
        }
        this.binding.lyPaymentHubTabPay.rvBillerCategories.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter gets the value of itemSelectedTabBar at this moment; later tab changes do
        // not reach this adapter instance.
        this.binding.lyPaymentHubTabPay.rvBillerCategories.adapter = PaymentHubCategoriesAdapter(billers.groups, card, itemSelectedTabBar)
        this.binding.lyPaymentHubTabPay.rvBillerCategories.addItemDecoration(DividerItemDecoration(requireContext(), (this.binding.lyPaymentHubTabPay.rvBillerCategories.layoutManager as LinearLayoutManager).orientation))
        // The card counts as blocked when its blocking category is one of the four listed codes,
        // or when paymentHub.isBlocked is true; a null paymentHub counts as not blocked.
        if (card.cardBlockingCategory !in listOf("3", "5", "6", "7") && card.paymentHub?.isBlocked != true) {
            setListeners()
            // Tab switching is wired only here, so on a blocked card the tab bar shows but
            // selecting a tab does not change the content.
            this.binding.tblySelectPaymentHub.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> {
                            // Each case sets all three icons and all three panels, so the result
                            // does not depend on which tab was left.
                            itemSelectedTabBar = "pagar"
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(0)
                                ?.setIcon(R.drawable.ic_payment_hub_pay_selected)
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(1)
                                ?.setIcon(R.drawable.ic_payment_hub_programmed_unselected)
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(2)
                                ?.setIcon(R.drawable.ic_payment_hub_history_unselected)
                            this@PaymentHubFragment.binding.lyPaymentHubTabPay.clPaymentHubTabPay.visibility =
                                View.VISIBLE
                            this@PaymentHubFragment.binding.lyPaymentHubTabProgrammed.clPaymentHubTabProgrammed.visibility =
                                View.GONE
                            this@PaymentHubFragment.binding.lyPaymentHubTabHistory.clPaymentHubTabHistory.visibility =
                                View.GONE
                            tagActionTabBarPaymentHubScreen(itemSelectedTabBar)
                        }

                        1 -> {
                            itemSelectedTabBar = "programados"
                            // First visit: show a dialog and request data, and the
                            // OnGetScheduledBillers state fills the tab later. Later visits redraw
                            // from the cache at once.
                            if (localScheduled == null) {
                                showProgressDialog(" ")
                                viewModel.executeAction(
                                    PaymentHubContract.PaymentHubActions.GetScheduledBillers(
                                        card.id.toString()
                                    )
                                )
                            } else {
                                // The icons and panel visibility below switch right away, even
                                // while a fetch is still pending.
                                showScheduledBillers(localScheduled)
                            }
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(0)
                                ?.setIcon(R.drawable.ic_payment_hub_pay_unselected)
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(1)
                                ?.setIcon(R.drawable.ic_payment_hub_programmed_selected)
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(2)
                                ?.setIcon(R.drawable.ic_payment_hub_history_unselected)
                            this@PaymentHubFragment.binding.lyPaymentHubTabPay.clPaymentHubTabPay.visibility =
                                View.GONE
                            this@PaymentHubFragment.binding.lyPaymentHubTabProgrammed.clPaymentHubTabProgrammed.visibility =
                                View.VISIBLE
                            this@PaymentHubFragment.binding.lyPaymentHubTabHistory.clPaymentHubTabHistory.visibility =
                                View.GONE
                            tagActionTabBarPaymentHubScreen(itemSelectedTabBar)
                        }

                        2 -> {
                            itemSelectedTabBar = "historial"
                            // Same lazy pattern as the scheduled tab, using localHistoric and the
                            // OnGetHistoricBillers state.
                            if (localHistoric == null) {
                                showProgressDialog(" ")
                                viewModel.executeAction(
                                    PaymentHubContract.PaymentHubActions.GetHistoricBillers(
                                        card.id.toString()
                                    )
                                )
                            } else {
                                showHistoricBillers(localHistoric)
                            }
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(0)
                                ?.setIcon(R.drawable.ic_payment_hub_pay_unselected)
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(1)
                                ?.setIcon(R.drawable.ic_payment_hub_programmed_unselected)
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(2)
                                ?.setIcon(R.drawable.ic_payment_hub_history_selected)
                            this@PaymentHubFragment.binding.lyPaymentHubTabPay.clPaymentHubTabPay.visibility =
                                View.GONE
                            this@PaymentHubFragment.binding.lyPaymentHubTabProgrammed.clPaymentHubTabProgrammed.visibility =
                                View.GONE
                            this@PaymentHubFragment.binding.lyPaymentHubTabHistory.clPaymentHubTabHistory.visibility =
                                View.VISIBLE
                            tagActionTabBarPaymentHubScreen(itemSelectedTabBar)
                        }
                    }
                }

                // Resets only the icon of the tab being left; onTabSelected has already set all
                // three icons, so this repeats the same unselected icon.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> {
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(0)
                                ?.setIcon(R.drawable.ic_payment_hub_pay_unselected)
                        }

                        1 -> {
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(1)
                                ?.setIcon(R.drawable.ic_payment_hub_programmed_unselected)
                        }

                        2 -> {
                            this@PaymentHubFragment.binding.tblySelectPaymentHub.getTabAt(2)
                                ?.setIcon(R.drawable.ic_payment_hub_history_unselected)
                        }
                    }
                }

                // Tapping the current tab again does nothing, so it neither refreshes nor
                // refetches.
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

            })
            // Shows the tab bar, the content and the snackbar, none of which showLoading left
            // visible.
            hideLoading()
        } else {
            // Blocked card: show the blocking modal instead of the payment tabs
            val intent = Intent(
                AppContext.getInstance().currentActivity,
                BlockedHubModalServicesActivity::class.java
            )
            try {
                // A failed launch is only logged, and the screen stays on the billers view behind
                // it.
                activity01Launcher.launch(intent)
            } catch (ex: Exception) {
                Log.e("PaymentHubFragment", "showBillers: ${ex.message}")
            }
            // Applies the slide-up enter animation to the activity that launched the modal.
            AppContext.getInstance().currentActivity.overridePendingTransition(
                R.anim.push_up_in,
                R.anim.hold
            )
            // Also runs on the blocked path, so the shimmer stops even though a modal covers the
            // screen.
            hideLoading()
        }
    }

    /**
     * Caches its argument first, so reselecting the tab reuses this data; successScheduledPayment
     * and the edit action clear the cache to force a reload.
     */
    private fun showScheduledBillers(scheduledBillersDataDTO: ScheduledBillersDataDTO?) {
        localScheduled = scheduledBillersDataDTO
        // Hides the progress dialog 600 ms later instead of at once. It uses the current thread's
        // looper, or the main looper when the thread has none.
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({ hideProgressDialog() }, 600)
        // A null or empty payments list shows the empty state. Every other case goes to the
        // list branch, which needs payments to be non-null.
        if (scheduledBillersDataDTO?.payments.isNullOrEmpty()) {
            binding.lyPaymentHubTabProgrammed.lyNoBillersScheduled.visibility = View.VISIBLE
            binding.lyPaymentHubTabProgrammed.lyBillersScheduled.visibility = View.GONE
            binding.lyPaymentHubTabProgrammed.rvScheduledBillers.visibility = View.GONE
        } else {
            binding.lyPaymentHubTabProgrammed.lyNoBillersScheduled.visibility = View.GONE
            binding.lyPaymentHubTabProgrammed.lyBillersScheduled.visibility = View.VISIBLE
            binding.lyPaymentHubTabProgrammed.rvScheduledBillers.visibility = View.VISIBLE
            binding.lyPaymentHubTabProgrammed.rvScheduledBillers.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Passing this as the listener routes the adapter's menu choices to itemSelected.
            binding.lyPaymentHubTabProgrammed.rvScheduledBillers.adapter =
                ScheduledBillersAdapter(scheduledBillersDataDTO?.payments!!, this)
        }
    }

    private fun showHistoricBillers(historicBillersDataDTO: HistoricBillersDataDTO?) {
        localHistoric = historicBillersDataDTO
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({ hideProgressDialog() }, 600)
        // The empty history view is chosen only when months is present and empty; every other
        // value takes the list branch, which needs months to be non-null.
        if (historicBillersDataDTO?.months?.isEmpty() == true) {
            binding.lyPaymentHubTabHistory.lyNoBillersHistoric.visibility = View.VISIBLE
            binding.lyPaymentHubTabHistory.lyBillersHistoric.visibility = View.GONE
            binding.lyPaymentHubTabHistory.rvHistoricBillers.visibility = View.GONE
        } else {
            binding.lyPaymentHubTabHistory.lyNoBillersHistoric.visibility = View.GONE
            binding.lyPaymentHubTabHistory.lyBillersHistoric.visibility = View.VISIBLE
            binding.lyPaymentHubTabHistory.rvHistoricBillers.visibility = View.VISIBLE
            binding.lyPaymentHubTabHistory.rvHistoricBillers.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.lyPaymentHubTabHistory.rvHistoricBillers.adapter =
                HistoricBillersMonthsAdapter(historicBillersDataDTO?.months!!)
        }
    }

    /**
     * Returns the fragment's current view, which is null once the view has been destroyed; the
     * restore, present and dismiss hooks below are left empty.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {

    }

    private fun successScheduledPayment(billerScheduledPaymentDataDTO: BillerScheduledPaymentDataDTO?) {
        hideProgressDialog()
        // Takes the deletion message when the DTO's type prints as empty text, and the update
        // message otherwise; both pass 0 as the second argument.
        if (billerScheduledPaymentDataDTO?.type.toString().isEmpty()) {
            showDoneAlertNotification(
                "Pago programado eliminado correctamente",
                0
            )
        } else {
            showDoneAlertNotification("Se ha actualizado correctamente el pago programado.", 0)
        }
        // The cache is cleared before the tab is selected, so onTabSelected cannot redraw stale
        // scheduled data.
        localScheduled = null
        // When tab 1 is already selected, TabLayout calls onTabReselected, which does nothing, so
        // the explicit request below is what reloads the list.
        binding.tblySelectPaymentHub.selectTab(binding.tblySelectPaymentHub.getTabAt(1))
        showProgressDialog(" ")
        viewModel.executeAction(
            PaymentHubContract.PaymentHubActions.GetScheduledBillers(
                card.id.toString()
            )
        )
    }

    /**
     * Keeps the labels for getLabelValueByKey and then requests billers, the same next step as
     * showOfflineLabels.
     */
    private fun labelsSuccess(localLabels: List<LabelCredit2DTO>) {
        localLabelsList = localLabels
        viewModel.executeAction(PaymentHubContract.PaymentHubActions.GetBillers)
    }

    private fun showOfflineLabels() {
        viewModel.executeAction(PaymentHubContract.PaymentHubActions.GetBillers)
    }

    private fun showErrorScheduledBillersScreen(errorMsg: String?) {
        hideProgressDialog()
        // Maps known codes to user text: "1010" gives the label value or, if blank, the string
        // resource; "delete" and "404" give fixed texts; any other value passes through.
        // errorMsg.toString() turns null into "null", so a null message takes the else branch.
        var errorGetBillersScheduledMsg = when (errorMsg.toString()) {
            "1010" -> {
                var result = getLabelValueByKey("PAYMENTS_HUB_SCHEDULED_CREATE_FAILED_TWO")
                if (result.isEmpty()) {
                     result = getString(
                        R.string.text_payment_hub_1010_updates_limit
                    )
                }
                result
            }

            "delete" -> {
                "No fue posible eliminar tu pago programado, inténtalo más tarde."
            }

            "404" -> {
                "No fue posible obtener tus pagos programados, inténtalo más tarde."
            }

            else -> {
                errorMsg
            }
        }
        // Overrides the mapping with the generic error for an empty message, one containing
        // "Internal Server Error" in any case, or one containing "502". For example, "502 Bad
        // Gateway" shows the generic text, and "1010" shows the label text.
        if (errorMsg.toString().isEmpty() || errorMsg.toString()
                .contains("Internal Server Error", ignoreCase = true) || errorMsg.toString()
                .contains("502")
        ) {
            showErrorAlertNotification(
                AppContext.getInstance().context.getString(
                    R.string.generic_error
                )
            )
        } else {
            showErrorAlertNotification(errorGetBillersScheduledMsg)
        }
        // Every error leaves the scheduled tab on its empty state, whatever message was shown.
        binding.lyPaymentHubTabProgrammed.lyNoBillersScheduled.visibility = View.VISIBLE
        binding.lyPaymentHubTabProgrammed.lyBillersScheduled.visibility = View.GONE
        binding.lyPaymentHubTabProgrammed.rvScheduledBillers.visibility = View.GONE
    }

    /**
     * Returns the value of the first label whose key matches, or "" when none matches or the value
     * is null; the list is empty unless labelsSuccess ran.
     */
    private fun getLabelValueByKey(key: String): String {
        return this.localLabelsList.firstOrNull {
            it.key == key
        }?.value ?: ""
    }

    /**
     * Uses the same mapping and generic-error override as the scheduled handler, with a
     * history-specific "404" text and no "delete" case.
     */
    private fun showErrorHistoricBillersScreen(errorMsg: String?) {
        hideProgressDialog()
        var errorGetBillersHistoricMsg = when (errorMsg.toString()) {
            "1010" -> {
                var result = getLabelValueByKey("PAYMENTS_HUB_SCHEDULED_CREATE_FAILED_TWO")
                if (result.isEmpty()) {
                    result = getString(
                        R.string.text_payment_hub_1010_updates_limit
                    )
                }
                result
            }

            "404" -> {
                "No fue posible obtener tu historial de servicios, inténtalo más tarde."
            }

            else -> {
                errorMsg
            }
        }
        if (errorMsg.toString().isEmpty() || errorMsg.toString()
                .contains("Internal Server Error", ignoreCase = true) || errorMsg.toString()
                .contains("502")
        ) {
            showErrorAlertNotification(
                AppContext.getInstance().context.getString(
                    R.string.generic_error
                )
            )
        } else {
            showErrorAlertNotification(errorGetBillersHistoricMsg)
        }
        binding.lyPaymentHubTabHistory.lyNoBillersHistoric.visibility = View.VISIBLE
        binding.lyPaymentHubTabHistory.lyBillersHistoric.visibility = View.GONE
        binding.lyPaymentHubTabHistory.rvHistoricBillers.visibility = View.GONE
        // Replaces the empty-history text with an error text, so the error state reads differently
        // from a real empty history.
        binding.lyPaymentHubTabHistory.tvNoHistoricBillers.text =
            AppContext.getInstance().context.getString(R.string.text_payment_hub_no_historic_billers_error)
    }

    /**
     * The message is only logged; the user always sees the generic error string.
     */
    private fun showErrorScreen(message: String?) {
        Log.e("PaymentHubFragment", "showErrorScreen: $message")
        showErrorAlertNotification(getString(R.string.generic_error))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header and title are set again after returning from a
        // pushed screen such as ScheduleBillerFragment.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.credit_card_info_label_hub),
            false
        )
        // Reports the page name each time the fragment resumes.
        LanvoTro.sendNewPageNamed("PAY_SERVICES")
    }

    override fun onPause() {
        super.onPause()
        // Stops only the animation; the shimmer's visibility stays as showLoading or hideLoading
        // left it.
        binding.shimmerLyPaymentHub.stopShimmer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still showing from a pending tab fetch before the fragment goes
        // away.
        hideProgressDialog()
        binding.shimmerLyPaymentHub.hideShimmer()
        interactionListener = null
        // Drops both tab caches, though a new fragment instance starts with empty caches anyway.
        localScheduled = null
        localHistoric = null
    }

    override fun onDestroyView() {
        // The observer is removed before super.onDestroyView, while viewLifecycleOwner can still
        // be read; the shared LiveData is then reset through setLiveDataNull.
        viewModel.paymentHub.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Title strings from the adapter choose the action: "Editar" opens the edit screen, "Eliminar"
     * deletes, and any other title toggles the enabled flag.
     */
    override fun itemSelected(title: String, model: ScheduledBillersPaymentsDTO) {
        when (title) {
            "Editar" -> {
                // Clearing the cache means the scheduled tab fetches fresh data the next time it
                // is selected after the edit screen.
                localScheduled = null
                val screenManager = ScreenManager.getInstance()
                screenManager.showFragmentAnimation(
                    ScheduleBillerFragment.newInstanceEdit(card, model),
                    "ScheduleBillerFragment"
                )
            }

            "Eliminar" -> {
                // Sends the card id with the biller id and service number, as strings, to identify
                // the scheduled payment; the result arrives as OnDeleteBiller.
                val cardId = card.id.toString()
                val billerId = model.billerId.toString()
                val serviceNumber = model.serviceNumber.toString()
                viewModel.executeAction(
                    PaymentHubContract.PaymentHubActions.DeleteBiller(cardId, billerId, serviceNumber)
                )
            }

            else -> {
                val cardId = card.id.toString()
                val billerId = model.billerId.toString()
                val serviceNumber = model.serviceNumber.toString()
                val alias = model.alias.toString()
                // Sends the opposite of the current flag as text, for example enabled true gives
                // "false". It requires enabled to be non-null, and the result arrives as
                // OnUpdateBiller.
                val isEnabled = (!model.enabled!!).toString()
                viewModel.executeAction(
                    PaymentHubContract.PaymentHubActions.UpdateScheduleBiller(cardId, billerId, serviceNumber, alias, isEnabled)
                )
            }
        }
    }
}
