/*
 * Shows a credit-line increase offer for the cards passed to newInstance, lets the user pick a
 * card, and submits the acceptance through an activity-scoped view model. Once the view is
 * started, onViewCreated registers the state observer and then requests labels. Either label
 * outcome leads to loadValues, which fills the texts and branches on how many cards there are.
 * Choosing a card requests its details, and the details state is the only place that enables the
 * accept button. An accepted increase swaps the panel to the success view and clears the cached
 * card data. The card list lives in the companion object, so every instance reads whatever the
 * last newInstance call stored.
 */
package mx.com.zaltavan.shoppingapp.creditv2.increaseline

import android.os.Bundle
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.PopupMenu
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.increaseLine.IncreaseLineDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditIncreaseLineBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment that also takes part in TabStacker tab stacks. The screen has a shimmer while labels
 * load, an offer card, a card picker for multiple cards and a success card.
 */
class IncreaseLineFragment: BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentCreditIncreaseLineBinding
    /**
     * Set either by the single-card branch of loadValues or by a picker selection. Accept and
     * lineIncreased read it without an initialization check, while the "later" button checks
     * first.
     */
    private lateinit var cardSelected: CardsListDTO
    /**
     * Scoped to the activity, so its LiveData outlives this view. That is why onDestroyView nulls
     * it and the observer ignores a null state.
     */
    internal val viewModel: IncreaseLineViewModel by activityViewModel()
    /**
     * Empty until labels arrive, and stays empty when label loading fails. In either case
     * getLabelValueByKey returns an empty string and each text falls back to a string resource.
     */
    private var localLabelList: List<LabelCredit2DTO> = ArrayList()
    /**
     * True when fewer than two cards were given. hideCardDataLoading uses it once to hide the main
     * shimmer, then clears it.
     */
    private var singleCard: Boolean = false

    private val cacheManager: CreditCacheManager by inject()

    companion object{
        // Shared by all instances. Being lateinit, reading it before any newInstance call throws
        // UninitializedPropertyAccessException.
        private lateinit var listIncreaseLine: List<CardsListDTO>
        // Stores the list statically instead of in an arguments Bundle, then returns a new
        // fragment with no arguments.
        fun newInstance(cardsList: List<CardsListDTO>): IncreaseLineFragment {
            listIncreaseLine = cardsList
            return IncreaseLineFragment()
        }
    }



    /**
     * Runs after the labels result, whether it succeeded or failed. Label keys are looked up here,
     * so localLabelList must already be set.
     */
    private fun loadValues() {
        hideLoading()
        binding.btnAcceptIncreaseLine.setOnClickListener {
            // Logs the button text and the last four digits of the card before sending the accept
            // action with the card id. The button is only enabled after a details result, and each
            // details request is issued in the same handler that sets cardSelected.
            OpportunitiesAnalytics.logIncreaseLineButtonSelected(binding.btnAcceptIncreaseLine.text.toString(), cardSelected.cardNumber.toString().takeLast(4))
            viewModel.executeAction(IncreaseLineContract.IncreaseLineActions.AcceptIncreaseLine(cardSelected.id.toString()))
        }
        binding.btnLaterIncreaseLine.setOnClickListener {
            // With several cards the user can leave before picking one, so the last four digits
            // are replaced by an empty string when no card is set.
            OpportunitiesAnalytics.logIncreaseLineButtonSelected(binding.btnLaterIncreaseLine.text.toString(), if (::cardSelected.isInitialized) cardSelected.cardNumber.toString().takeLast(4) else "")
            goBack()
        }
        // Accept stays disabled with the disabled colour until a card's details load.
        binding.btnAcceptIncreaseLine.isEnabled = false
        binding.btnAcceptIncreaseLine.setBackgroundColor(resources.getColor(R.color.btn_disabled_new,null))

        // Header banner from a label URL, with a bundled drawable shown through error() when the
        // load fails.
        Glide.with(binding.ivIncreaseLineBanner.context).load(Uri.parse(getLabelValueByKey("INCREASE_LINE_HEADER_IMG")))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_increase_line)
            .into(binding.ivIncreaseLineBanner)

        Glide.with(binding.ivBannerIncreaseLineAccepted.context).load(Uri.parse(getLabelValueByKey("INCREASE_LINE_SUCCESS_HEADER_IMG")))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_increase_line_accepted)
            .into(binding.ivBannerIncreaseLineAccepted)

        // Each text takes the remote label when it is non-empty, otherwise the matching string
        // resource.
        binding.tvTittleIncreaseLine.text = getLabelValueByKey("INCREASE_LINE_HEADER_TITLE").ifEmpty { getString(R.string.text_increase_line_tittle) }
        binding.btnAcceptIncreaseLine.text = getLabelValueByKey("INCREASE_LINE_BUTTON_ACCEPT").ifEmpty { getString(R.string.button_text_increase_line_accept) }
        binding.btnLaterIncreaseLine.text = getLabelValueByKey("INCREASE_LINE_BUTTON_CANCEL").ifEmpty { getString(R.string.button_text_increase_line_cancel) }
        binding.btnBackToOpportunities.text = getLabelValueByKey("INCREASE_LINE_SUCCESS_BUTTON_ACCEPT").ifEmpty { getString(R.string.button_text_increase_line_back) }
        binding.tvHintIncreaseLineCardSelected.text = getLabelValueByKey("INCREASE_LINE_BOX_TITLE").ifEmpty { getString(R.string.text_tittle_increase_credit_line_card_selected) }
        binding.tvTittleIncreaseLineAccepted.text = getLabelValueByKey("INCREASE_LINE_SUCCESS_TITLE").ifEmpty { getString(R.string.text_increase_thank_you) }
        binding.tvDescriptionIncreaseLineAccepted.text = getLabelValueByKey("INCREASE_LINE_SUCCESS_DESCRIPTION").ifEmpty { getString(R.string.hint_increase_line_accepted_description) }
        binding.tvYourNewAmountHint.text = getLabelValueByKey("INCREASE_LINE_SUCCESS_NEW_LINE").ifEmpty { getString(R.string.text_your_new_amount_increase_line) }
        binding.tvIncreaseAcceptedAssitance.text = getLabelValueByKey("INCREASE_LINE_SUCCESS_FOOTER").ifEmpty { getString(R.string.hint_assistance_increase_line) }
        binding.tvIncreseAcceptedPhoneAssistance.text = getLabelValueByKey("INCREASE_LINE_SUCCESS_FOOTER_LINK").ifEmpty { getString(R.string.hint_phone_assistance) }


        when {
            // No cards: shows the notification and navigates back without rendering a card.
            listIncreaseLine.isEmpty() -> {
                showErrorAlertNotification("Por el momento no tienes tarjetas que cuentan con esta oportunidad.")
                goBack()
            }
            // Two or more cards: hides the amount rows and shows the picker plus previews of the
            // first two cards until one is chosen.
            listIncreaseLine.size >= 2 -> {
                binding.shimmerCardData.visibility = View.GONE
                binding.shimmerCardData.hideShimmer()
                binding.btnAcceptIncreaseLine.isEnabled = false
                binding.btnAcceptIncreaseLine.setBackgroundColor(resources.getColor(R.color.btn_disabled_new,null))
                binding.tvIncreaseLineNewAmount.visibility = View.GONE
                binding.tvIncreaseLineActualCreditAmount.visibility = View.GONE
                binding.tvHintIncreaseLineCardSelected.visibility = View.GONE
                binding.lyManyCardsIncreaseLine.visibility = View.VISIBLE
                binding.imgCard1IncreaseLine.visibility = View.VISIBLE
                binding.imgCard2IncreaseLine.visibility = View.VISIBLE
                // Loads a default drawable but keeps the view INVISIBLE, which keeps its layout
                // space, until a selection replaces it.
                Glide.with(binding.imgCardSelectedIncreaseLine.context).load(R.drawable.ic_dilisa)
                    .into(binding.imgCardSelectedIncreaseLine)
                binding.imgCardSelectedIncreaseLine.visibility = View.INVISIBLE
                // The replace runs before ifEmpty, so the resource fallback applies only when the
                // label is empty. A non-empty label gets a line break after "tarjetas. ".
                binding.tvDescriptionIncreaseLine.text =
                    getLabelValueByKey("INCREASE_LINE_HEADER_DESCRIPTION_SELECT").replace("tarjetas. ", "tarjetas.\n").ifEmpty { getString(R.string.hint_description_increase_line_multiple) }

                // One entry per card: "Terminación " plus the last four digits. For example, a
                // card number ending in 9876 gives "Terminación 9876", and a null number gives
                // "Terminación null".
                val cardNumbers = ArrayList<String>()
                listIncreaseLine.forEach{card->
                    cardNumbers.add("Terminaci\u00f3n ${card.cardNumber?.takeLast(4)}")
                }


                // The popup is rebuilt on every tap from the entries captured above.
                binding.edtSpinnerIncreaseLine.setOnClickListener{
                    val context = requireContext()
                    PopupMenu(context, binding.edtSpinnerIncreaseLine).apply {

                        cardNumbers.forEach {  cardNumber -> menu.add(cardNumber)  }
                        setOnMenuItemClickListener {menuItem->
                            val cardSelectedString = cardNumbers.find{ it==menuItem.title }
                            // Every entry was built from a card in this list, so this match by
                            // last four digits finds one. When two cards share the same last four
                            // digits, the first in list order wins.
                            val cardSelected: CardsListDTO? = listIncreaseLine.find { cardSelectedString.toString().takeLast(4) == it.cardNumber.toString().takeLast(4)}
                            // Details are requested first, and accept is then disabled until the
                            // details state re-enables it.
                            getDetailDTP(cardSelected!!)
                            binding.btnAcceptIncreaseLine.isEnabled = false
                            binding.btnAcceptIncreaseLine.setBackgroundColor(resources.getColor(R.color.btn_disabled_new,null))
                            // The local at the line above shadows the field, so this second lookup
                            // assigns the field. It matches by a case-insensitive "contains" of
                            // the last four digits in the menu title.
                            this@IncreaseLineFragment.cardSelected= listIncreaseLine.find {menuItem.title.toString().contains(it.cardNumber?.takeLast(4).toString(),true)}!!
                            binding.edtSpinnerIncreaseLine.setText(cardSelectedString)
                            // Uses the card's image URL, with a placeholder and error drawable
                            // chosen by the uppercased product type.
                            Glide.with(binding.imgCardSelectedIncreaseLine.context).load(cardSelected.cardImage?.let { Uri.parse(it) })
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(CreditUtilities.getCardImageDrawableByTypeLabel(cardSelected.productType.toString().uppercase()))
                                .error(CreditUtilities.getCardImageDrawableByTypeLabel(cardSelected.productType.toString().uppercase()))
                                .into(binding.imgCardSelectedIncreaseLine)
                            binding.imgCardSelectedIncreaseLine.visibility = View.VISIBLE
                            // The two previews are replaced by the single selected-card image and
                            // its hint.
                            binding.imgCard1IncreaseLine.visibility = View.INVISIBLE
                            binding.imgCard2IncreaseLine.visibility = View.INVISIBLE
                            binding.tvHintIncreaseLineCardSelected.visibility = View.VISIBLE

                            // Returns false, reporting the menu click as not consumed.
                            false
                        }
                    }.show()
                }

                // The size check above guarantees indices 0 and 1 exist. Cards beyond the second
                // get no preview.
                Glide.with(binding.imgCard1IncreaseLine.context).load(listIncreaseLine[0].cardImage?.let { Uri.parse(it) })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(CreditUtilities.getCardImageDrawableByTypeLabel(listIncreaseLine[0].productType.toString().uppercase()))
                    .error(CreditUtilities.getCardImageDrawableByTypeLabel(
                        listIncreaseLine[0].productType.toString().uppercase()
                    ))
                    .into(binding.imgCard1IncreaseLine)

                Glide.with(binding.imgCard2IncreaseLine.context).load(listIncreaseLine[1].cardImage?.let { Uri.parse(it) })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(CreditUtilities.getCardImageDrawableByTypeLabel(listIncreaseLine[1].productType.toString().uppercase()))
                    .error(CreditUtilities.getCardImageDrawableByTypeLabel(listIncreaseLine[1].productType.toString().uppercase()))
                    .into(binding.imgCard2IncreaseLine)
            }
            else -> {
                // Exactly one card: its details are requested immediately, with no picker.
                getDetailDTP(listIncreaseLine[0])
                binding.lyManyCardsIncreaseLine.visibility = View.GONE
                // "{0}" in the description becomes "*" plus the last four digits inside a coloured
                // font tag. For example, a card ending in 4321 yields "<font
                // color='…'>*4321</font>", rendered in legacy HTML mode.
                binding.tvDescriptionIncreaseLine.text = HtmlCompat.fromHtml(
                    getLabelValueByKey("INCREASE_LINE_HEADER_DESCRIPTION")
                        .ifEmpty { getString(R.string.hint_description_increase_line_dummy) }.replace(
                            "{0}",
                            "<font color='" + AppContext.getInstance().context.getString(R.string.colorPrimaryText) + "'>*" + listIncreaseLine[0].cardNumber.toString()
                                .takeLast(4) + "</font>"
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                // Makes the only card the selection used by accept and lineIncreased.
                cardSelected = listIncreaseLine[0]
            }
        }
    }

    /**
     * Hides the bottom navigation and sets the window to adjust-pan while this screen is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditIncreaseLineBinding.inflate(inflater, container,false)
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Also true for an empty list, though that case navigates back from loadValues.
        if(listIncreaseLine.size <2) singleCard=true
        // withStarted suspends until the view lifecycle reaches STARTED. The observer is attached
        // before the labels request, so the result has a registered observer.
        viewLifecycleOwner.lifecycleScope.launch{
            viewLifecycleOwner.withStarted{
                loadObservers()
                viewModel.executeAction(IncreaseLineContract.IncreaseLineActions.GetLabels)
            }
        }
    }

    /**
     * Maps each view-model state to UI work. A non-success result is cast to Error and only its
     * message is used.
     */
    internal fun loadObservers() {
        viewModel.increaseLine.observe(viewLifecycleOwner) {
            when(it){
                is IncreaseLineContract.IncreaseLineStates.Loading->{ showLoading() }
                is IncreaseLineContract.IncreaseLineStates.LoadingCardDetails->{ showCardDataLoading() }
                is IncreaseLineContract.IncreaseLineStates.Loader->{ showProgressDialog("") }
                is IncreaseLineContract.IncreaseLineStates.OnGetLabels->{
                    (it.result as? Result.Success)?.let {
                        // A missing label list becomes an empty list, so every text uses its
                        // resource fallback.
                        labelsSuccess(it.data.labels?.data?.labels ?: ArrayList())
                    } ?: run {
                        // The failure message is only logged, and the screen still renders through
                        // loadValues.
                        loadOfflineLabes(((it.result) as? Result.Error)!!.exception.message.toString())
                    }
                }
                is IncreaseLineContract.IncreaseLineStates.OnGetCardDetails->{
                    hideLoading()
                    (it.result as? Result.Success)?.let {
                        // Card details switch the amount rows on and enable accept.
                        hideCardDataLoading(it.data.cardDetails?.data!!)
                    } ?: run {
                        showErrorScreen(((it.result) as? Result.Error)!!.exception.message.toString())
                    }
                }
                is IncreaseLineContract.IncreaseLineStates.OnAcceptIncrease->{
                    hideLoading()
                    (it.result as? Result.Success)?.let {
                        // Acceptance succeeded: switch to the success panel.
                        lineIncreased(it.data.increaseLineDataDTO)
                    } ?: run {
                        showErrorScreen(((it.result) as? Result.Error)!!.exception.message.toString())
                    }
                }
                // The null that the previous view's onDestroyView left (setLiveDataNull).
                else -> {}
            }
        }
    }

    /**
     * Stores the labels, then calls onResume so the header title can use the label, then renders
     * the rest.
     */
    private fun labelsSuccess(labelCredit2: List<LabelCredit2DTO>) {
        localLabelList = labelCredit2
        onResume()
        loadValues()
    }

    /**
     * Removes the cached cards summary and the selected card's cached details, logs the new limit,
     * and swaps the offer card and buttons for the success card and assistance texts.
     */
    private fun lineIncreased(increaseLine: IncreaseLineDataDTO) {
        hideProgressDialog()
        cacheManager.removeCardsSummary()
        cacheManager.removeCardDetails(cardSelected.id)
        OpportunitiesAnalytics.logIncreaseLineAccepted(increaseLine.newCreditLimit.toString())
        binding.lyButtonsIncreaseLine.visibility = View.GONE
        binding.cvIncreaseCreditLine.visibility = View.GONE
        binding.cvIncreaseCreditLineAccepted.visibility = View.VISIBLE
        binding.tvIncreaseAcceptedAssitance.visibility = View.VISIBLE
        binding.tvIncreseAcceptedPhoneAssistance.visibility = View.VISIBLE
        binding.btnBackToOpportunities.setOnClickListener {
            // Two pops, one for this screen and one more for the screen below it on the
            // ScreenManager stack.
            ScreenManager.getInstance().popFragment()
            ScreenManager.getInstance().popFragment()
        }
        if (increaseLine.newCreditLimit.toString().isNotEmpty()){
            binding.tvIncreaseLineNewAmountAccepted.text = Toolbox.formatToCurrency(increaseLine.newCreditLimit.toString().toDouble())
        }
    }

    /**
     * Sends GetCardDetails with the card id as a string. The result comes back as the
     * LoadingCardDetails and OnGetCardDetails states.
     */
    private fun getDetailDTP(cardsList: CardsListDTO) {
        viewModel.executeAction(IncreaseLineContract.IncreaseLineActions.GetCardDetails(cardsList.id.toString()))
    }

    /**
     * First label with a matching key. A missing key or a null value yields an empty string.
     */
    private fun getLabelValueByKey(key: String): String {
        return localLabelList.firstOrNull{it.key == key}?.value.orEmpty()
    }

    /**
     * Shows the main shimmer and hides the offer card and buttons. hideLoading below reverses
     * exactly these four changes.
     */
    private fun showLoading(){
        binding.shimmerLyIncreaseLine.visibility = View.VISIBLE
        binding.shimmerLyIncreaseLine.showShimmer(true)
        binding.cvIncreaseCreditLine.visibility = View.GONE
        binding.lyButtonsIncreaseLine.visibility = View.GONE
    }
    private fun hideLoading(){
        binding.shimmerLyIncreaseLine.visibility = View.GONE
        binding.shimmerLyIncreaseLine.hideShimmer()
        binding.cvIncreaseCreditLine.visibility = View.VISIBLE
        binding.lyButtonsIncreaseLine.visibility = View.VISIBLE
    }

    /**
     * The message is only logged, and the user sees the generic service-error string. The picker
     * is unlocked and accept stays disabled, so choosing a card again retries the details request.
     */
    private fun showErrorScreen(message: String) {
        Log.e("IncreaseLineFragment", "showErrorScreen: $message")
        hideProgressDialog()
        AppContext.getInstance().currentActivity.showErrorAlertNotification(getString(R.string.error_service_response))
        binding.edtSpinnerIncreaseLine.isClickable = true
        binding.btnAcceptIncreaseLine.isEnabled = false
        binding.btnAcceptIncreaseLine.setBackgroundColor(resources.getColor(R.color.btn_disabled_new,null))
    }

    /**
     * The label list stays empty, so loadValues renders every text from string resources.
     */
    private fun loadOfflineLabes(message: String) {
        hideLoading()
        Log.e("IncreaseLineFragment", "loadOfflineLabes: $message")
        loadValues()
    }

    /**
     * Locks the picker and accept while details load, so no second request or accept can start
     * meanwhile.
     */
    private fun showCardDataLoading(){
        binding.edtSpinnerIncreaseLine.isClickable = false
        binding.btnAcceptIncreaseLine.isEnabled = false
        binding.btnAcceptIncreaseLine.setBackgroundColor(resources.getColor(R.color.btn_disabled_new,null))
        binding.shimmerCardData.visibility = View.VISIBLE
        binding.shimmerCardData.showShimmer(true)
        binding.lyCardData.visibility = View.GONE
    }

    /**
     * Runs on each details result; in single-card mode the first call also hides the main shimmer
     * once.
     */
    private fun hideCardDataLoading(cardDetail: DataCardDetailsDTO){
        if(singleCard){
            singleCard=false
            hideLoading()
        }
        binding.edtSpinnerIncreaseLine.isClickable = true
        OpportunitiesAnalytics.logIncreaseLineCardSelected(cardDetail.cardNumber.toString().takeLast(4),
            (cardDetail.increaseCreditLine?.initialAmount).toString(),
            (cardDetail.increaseCreditLine?.finalAmount).toString())
        binding.tvIncreaseLineNewAmount.text=(cardDetail.increaseCreditLine?.finalAmount).toString().toDoubleOrNull()?.let { Toolbox.formatToCurrency(it)+" M.N." }.orEmpty()
        binding.tvIncreaseLineNewAmount.visibility = View.VISIBLE
        // "{0}" in the resource string receives the formatted initial amount, or nothing when that
        // amount is missing or non-numeric.
        binding.tvIncreaseLineActualCreditAmount.text=
            getString(R.string.text_increase_line_actual_credit).replace("{0}", (cardDetail.increaseCreditLine?.initialAmount).toString().toDoubleOrNull()?.let { Toolbox.formatToCurrency(it) }.orEmpty())
        binding.tvIncreaseLineActualCreditAmount.visibility = View.VISIBLE
        binding.shimmerCardData.visibility = View.GONE
        binding.shimmerCardData.hideShimmer()
        binding.lyCardData.visibility = View.VISIBLE
        // The only place accept becomes enabled, with the primary colour.
        binding.btnAcceptIncreaseLine.isEnabled = true
        binding.btnAcceptIncreaseLine.setBackgroundColor(resources.getColor(R.color.colorPrimary,null))
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {  }
    /**
     * Returns the current view as the saved tab state.
     */
    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        return view
    }
    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason) {  }
    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason) {  }

    /**
     * Sets the custom header title from the label, or from the string resource before labels load.
     * labelsSuccess calls this again to refresh it.
     */
    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(true, false, false, false, false,
            getLabelValueByKey("INCREASE_LINE_TITLE").ifEmpty { getString(R.string.text_tittle_increase_credit_line) }, false)
    }

    /**
     * Stops the main shimmer and drops the interaction listener when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLyIncreaseLine.stopShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Detaches this view's observers and nulls the shared LiveData, so a later view does not
        // replay the last result from the activity-scoped model.
        viewModel.increaseLine.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }


}
