/*
 * Shows the pay-card screen for the credit card passed in the arguments. The user either picks a
 * saved debit card and enters its expiry and CVV, or reads the transfer instructions along with
 * the card's CLABE. Once the view is started it requests labels, attaches one observer to the
 * activity-scoped view model's payCard LiveData, requests the debit cards and builds the two tabs.
 * Observed states drive the shimmer, the card list and the error alerts. The adapter calls back
 * through the three contract interfaces; the full-data callback stores the selection that the
 * continue button forwards to the amount screen.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.lanvotro.instrument.LanvoTro
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.DebitCardDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.CreditAlertsDialogsFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.DialogClickListener
import mx.com.zaltavan.shoppingapp.creditv2.payCard.adapters.DebitCardsAdapter
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditPayCardBinding
import org.apache.commons.lang3.BooleanUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The fragment is its own click, data-filled and delete listener, so DebitCardsAdapter receives
 * `this` for all three; for TabStacker it hands back its current view and ignores the other
 * callbacks.
 */
class PayCardFragment : BaseFragment(), TabStacker.TabStackInterface,
    PayCardContract.CardItemClickedListener, PayCardContract.CardItemDataFilled,
    PayCardContract.DebitCardOptions {

    private lateinit var binding: FragmentCreditPayCardBinding
    /**
     * Scoped to the activity, so the view model and its LiveData outlive this fragment's view;
     * onDestroyView detaches the observers for that reason.
     */
    private val viewModel: PayCardViewModel by activityViewModel()
    /**
     * Assigned only in onCardFullData, together with expireDate and cvv; endDebitCardSelection
     * reads all three.
     */
    private lateinit var itemSelected: DebitCardDTO
    private lateinit var card: DataCardDetailsDTO

    private lateinit var expireDate: String
    private lateinit var cvv: String
    private var isSPEI: Boolean = false

    /**
     * Empty until an OnGetLabels success arrives, so label lookups return "" before then.
     */
    private var localLabelsList: List<LabelCredit2DTO> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //validacion de apagado el feature
        isSPEI = !BooleanUtils.toBoolean(FirebaseManager.getInstance().isSpeiPaymentOnCreditEnabled())
        // Reads the key that newInstance writes; `!!` throws if the argument is absent, so the
        // fragment must be built through newInstance.
        card = requireArguments().getParcelable("card")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditPayCardBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // Pans the window instead of resizing it when the keyboard opens over the form.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once the view lifecycle reaches STARTED, in this order: labels
            // request, observer, cards request, tab setup.
            viewLifecycleOwner.lifecycle.withStarted {
                viewModel.executeAction(PayCardContract.PayCardActions.GetLabels("DETAIL_CARD"))
                loadObservers()
                viewModel.executeAction(PayCardContract.PayCardActions.GetDebitCards)
                loadValues()
            }
        }
    }

    private fun loadObservers() {
        // A single observer handles every state; any state not matched below is ignored.
        viewModel.payCard.observe(viewLifecycleOwner, { state ->
            when (state) {
                is PayCardContract.PayCardStates.OnGetLabels -> {
                    val result = state.result
                    if (result is Result.Success) {
                        // If any level of the nested nullable chain is null, nothing is stored and
                        // the label lookups keep returning "".
                        result.data.labels?.data?.labels?.run { labelsSuccess(this) }
                    }
                }

                is PayCardContract.PayCardStates.OnDeleteDebitCard -> {
                    val result = state.result
                    // On success, successDeleteCard reloads the list; on failure the loading
                    // indicators are cleared and an error alert is shown.
                    if (result is Result.Success) { successDeleteCard() }
                    else {
                        Log.e("PayCardFragment", "loadObservers: $state exception message: $result")
                        showErrorScreen(AppContext.getInstance().context.getString(R.string.error_msg_delete_card))
                    }
                }

                is PayCardContract.PayCardStates.OnGetDebitCards -> {
                    val result = state.result
                    if (result is Result.Success) {
                        loadCards(result.data.debitCards.data?.debitCards!!)
                    } else {
                        Log.e("PayCardFragment", "loadObservers: $state exception message: $result")
                        showErrorScreen(AppContext.getInstance().context.getString(R.string.cards_service_error))
                    }
                }

                is PayCardContract.PayCardStates.Loading -> {
                    // Loading swaps the main layout for the shimmer, while Loader shows a progress
                    // dialog with an empty message.
                    showLoading()
                }

                is PayCardContract.PayCardStates.Loader -> {
                    showProgressDialog("")
                }
                else -> {}
            }
        })
    }

    private fun labelsSuccess(data: List<LabelCredit2DTO>) {
        localLabelsList = data
    }

    private fun getLabelValueByKey(key: String): String {
        // Returns the first label whose key matches, or "" when there is none or no labels have
        // loaded yet; callers treat "" as "keep the layout's text".
        return localLabelsList.find { it.key == key }?.value ?: ""
    }

    private fun loadCards(
        debitCards: List<DebitCardDTO>
    ) {
        hideLoading()
        // Listeners are wired only after a successful card load, and each load replaces the
        // previous click listeners.
        setListeners()
        val cvCardNotFound = view?.findViewById<CardView>(R.id.cv_credit_debit_no_cards)
        val rvCards = view?.findViewById<RecyclerView>(R.id.rv_debit_cards_options)
        // With an empty list, the no-cards panel replaces the list and the continue button is
        // disabled and greyed.
        if (debitCards.isEmpty()) {
            cvCardNotFound?.visibility = View.VISIBLE
            rvCards?.visibility = View.GONE

            val endPaySelect = view?.findViewById<MaterialButton>(R.id.btn_end_pay_card_select_debit)
            endPaySelect?.isEnabled = false
            endPaySelect?.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))

        } else {
            cvCardNotFound?.visibility = View.GONE
            rvCards?.visibility = View.VISIBLE
            rvCards?.layoutManager = LinearLayoutManager(
                AppContext.getInstance().currentFragment.requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            // Each load builds a new adapter around the received list.
            rvCards?.adapter = DebitCardsAdapter(
                debitCards,
                debitClickedListener = this,
                filledListener = this,
                debitCardOptions = this
            )
        }
    }

    private fun loadValues() {

        // Tab positions matter: 0 is debit card and 1 is SPEI; the listener and the getTabAt calls
        // below rely on them.
        binding.tblySelectDebitCards.addTab(binding.tblySelectDebitCards.newTab().setText("Pago con tarjeta de\ndébito"))
        binding.tblySelectDebitCards.addTab(binding.tblySelectDebitCards.newTab().setText("Pago con transferencia\nSPEI"))

        binding.tblySelectDebitCards.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    if (card.productType.equals("K04", true) && card.productType.equals("L09", true)) {
                        return
                    }
                    // Shows the debit list and hides both SPEI panels.
                    binding.lyPayCardTabDebitCards.visibility = View.VISIBLE
                    binding.lyPayCardTabSpei.visibility = View.GONE
                    binding.lyPayCardTabSpeiError.visibility = View.GONE
                } else if (tab.position == 1) {
                    binding.lyPayCardTabDebitCards.visibility = View.GONE

                    //if we disable the feature show error
                    if(!BooleanUtils.toBoolean(FirebaseManager.getInstance().isSpeiPaymentOnCreditEnabled())){
                        // A disabled flag and a missing CLABE both lead to the same error panel;
                        // the flag is read again on every selection.
                        binding.lyPayCardTabSpei.visibility = View.GONE
                        binding.lyPayCardTabSpeiError.visibility = View.VISIBLE
                        return
                    }

                    //if there is no CLABE show error
                    if (TextUtils.isEmpty(card.clabe)) {
                        binding.lyPayCardTabSpei.visibility = View.GONE
                        binding.lyPayCardTabSpeiError.visibility = View.VISIBLE
                        return
                    }

                    // Labels are read when the tab is selected. If tab 1 opens before labels
                    // arrive, both values are "" and the text views keep their layout text.
                    val mainSteps: String = getLabelValueByKey("DETAIL_CARD_PAY_SPEI_INSTRUCTIONS")
                    val stepsFooter: String = getLabelValueByKey("DETAIL_CARD_PAY_SPEI_FOOTER")

                    if (mainSteps.isNotEmpty())
                        // The label values are rendered as HTML in legacy mode.
                        binding.tvSpeiSteps.text = HtmlCompat.fromHtml(mainSteps, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    if (stepsFooter.isNotEmpty())
                        binding.tvSpeiStepsFooter.text = HtmlCompat.fromHtml(stepsFooter, HtmlCompat.FROM_HTML_MODE_LEGACY)

                    binding.lyPayCardTabSpei.visibility = View.VISIBLE
                    val clabe = view?.findViewById<TextView>(R.id.tv_pay_card_spei_clabe)
                    clabe?.text = card.clabe
                    binding.lyPayCardTabSpeiError.visibility = View.GONE
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })

        // Product type K04 or L09, compared case-insensitively, opens on the SPEI tab and disables
        // tapping the debit tab.
        if (card.productType.equals("K04", true) || card.productType.equals("L09", true)) {
            binding.tblySelectDebitCards.getTabAt(1)?.select()
            binding.tblySelectDebitCards.getTabAt(0)?.view?.isEnabled = false
        } else {
            // The first addTab already selected tab 0, so this call reports a reselection, which
            // does nothing here; the debit panel's starting visibility then comes from the layout.
            binding.tblySelectDebitCards.getTabAt(0)?.select()
            binding.tblySelectDebitCards.getTabAt(0)?.view?.isEnabled = true
        }

    }

    private fun setListeners() {
        val btnCopyClabe = view?.findViewById<MaterialButton>(R.id.btn_pay_card_spei_copy_clabe)
        val btnEndPaySelect = view?.findViewById<MaterialButton>(R.id.btn_end_pay_card_select_debit)
        val cvAddNewCard = view?.findViewById<CardView>(R.id.cv_payment_options_add_debit_card)

        btnCopyClabe?.setOnClickListener{
            copyClabeToClipboard()
        }

        cvAddNewCard?.setOnClickListener {
            openAddDebitCard()
        }

        btnEndPaySelect?.setOnClickListener {
            endDebitCardSelection()
        }
    }

    private fun copyClabeToClipboard(){
        val clipboard: ClipboardManager? =
            ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)

        // Puts the card's CLABE on the clipboard as plain text labelled "clabe", then shows a
        // confirmation alert.
        val clip = ClipData.newPlainText("clabe", card.clabe)
        clipboard?.setPrimaryClip(clip)
        showDoneAlertNotification(getString(R.string.text_clabe_spei_clipboard_copied_done), 0)
    }

    private fun openAddDebitCard(){
        // Logs the analytics event, then pushes the add-card screen with an animation.
        PayCardAnalytics.logSelectAddDebitCard("PayCardFragment")
        ScreenManager.getInstance()
            .showFragmentAnimation(AddDebitCardFragment.newInstance(), "AddDebitCardFragment")
    }

    private fun endDebitCardSelection(){
        // Logs the last four characters of the card number, then passes the credit card, expiry,
        // CVV and selected debit card to the amount screen.
        PayCardAnalytics.logEndSelectionDebitCard("PayCardFragment", itemSelected.cardNumber.toString().takeLast(4))
        ScreenManager.getInstance().showFragmentAnimation(
            PayCardAmountSelectionFragment.newInstance(card, expireDate, cvv, itemSelected),
            "PayCardAmountSelectionFragment"
        )
    }

    private fun showErrorScreen(message: String) {
        // Clears both the shimmer and the progress dialog before showing the alert.
        hideLoading()
        hideProgressDialog()
        showErrorAlertNotification(message)
    }

    private fun showLoading() {
        // The shimmer and the main layout are shown one at a time, so hideLoading reverses each
        // step here.
        binding.shimmerLyPayCard.visibility = View.VISIBLE
        binding.shimmerLyPayCard.showShimmer(true)
        binding.lyPayCard.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.shimmerLyPayCard.visibility = View.GONE
        binding.shimmerLyPayCard.hideShimmer()
        binding.lyPayCard.visibility = View.VISIBLE
    }

    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        // Hands TabStacker the current view to keep while the tab is stacked.
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) { }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) { }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) { }

    private fun successDeleteCard() {
        showDoneAlertNotification("Se ha eliminado la tarjeta con exito", 0)
        val endPaySelect = view?.findViewById<MaterialButton>(R.id.btn_end_pay_card_select_debit)
        // Disables the continue button, then requests the list again; the refreshed list arrives
        // through OnGetDebitCards.
        endPaySelect?.isEnabled = false
        endPaySelect?.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
        viewModel.executeAction(PayCardContract.PayCardActions.GetDebitCards)
    }

    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.text_pay_card_screen_title),
            false
        )
        LanvoTro.sendNewPageNamed("PAY_MY_CARD")
    }

    override fun onPause() {
        super.onPause()
        // Stops the shimmer animation while the fragment is not in the foreground.
        binding.shimmerLyPayCard.stopShimmer()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
        binding.shimmerLyPayCard.hideShimmer()
        // Clears the listener so no header calls are made after destruction.
        interactionListener = null
    }

    override fun onDestroyView() {
        // Detaches this view's observers and calls setLiveDataNull before the view is torn down,
        // because the activity-scoped view model outlives this view.
        viewModel.payCard.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(card: DataCardDetailsDTO): PayCardFragment {
            val args = Bundle()
            // Stores the card under "card", the key onCreate reads back.
            args.putParcelable("card", card)
            return PayCardFragment().apply { arguments = args }
        }
    }

    //cards clicked listener
    override fun onCardItemClick() {
        // Posting the refresh defers it until RecyclerView is not computing a layout or scrolling,
        // when RecyclerView rejects adapter notifications; every row is then rebound.
        PayCardAnalytics.logSelectDebitCard("PayCardFragment")
        val rvDebitCards2 = view?.findViewById<RecyclerView>(R.id.rv_debit_cards_options)
        rvDebitCards2?.post {
            rvDebitCards2.adapter?.notifyDataSetChanged()
        }
    }

    //data filled listener
    override fun onCardFullData(item: DebitCardDTO, date: String, cvv: String) {
        // The adapter reports the current entry. For example, a filled date with an empty cvv
        // leaves the button disabled and grey; once both are non-empty it is enabled and shown in
        // colorPrimary.
        itemSelected = item
        expireDate = date
        this.cvv = cvv
        val endPaySelect = view?.findViewById<MaterialButton>(R.id.btn_end_pay_card_select_debit)
        endPaySelect?.isEnabled = date.isNotEmpty() && cvv.isNotEmpty()
        endPaySelect?.setBackgroundColor(
            if (endPaySelect?.isEnabled != true)
                resources.getColor(R.color.btn_disabled_new, null)
            else
                resources.getColor(R.color.colorPrimary, null)
        )
    }

    //delete option
    override fun onDelete(item: DebitCardDTO) {
        // Asks for confirmation and names the card's shortCardNumber; only the right button sends
        // DeleteDebitCard with the repositoryId as a string, and the left button just closes the
        // dialog.
        val builder = CreditAlertsDialogsFragment.createDialog(
            "Eliminar tarjeta",
            "¿Estás seguro que deseas eliminar esta tarjeta con terminación ${item.shortCardNumber}?",
            "Cancelar",
            "Aceptar",
            object: DialogClickListener {
                override fun onRightButtonClick() {
                    viewModel.executeAction(PayCardContract.PayCardActions.DeleteDebitCard(item.repositoryId.toString()))
                }
                override fun onLeftButtonClick() { }
            }
        )
        builder.show()
    }
}
