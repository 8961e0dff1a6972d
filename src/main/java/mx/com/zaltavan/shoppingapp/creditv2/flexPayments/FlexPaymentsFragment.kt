/*
 * Shows the flexible-payments offer for the holder's eligible cards and passes the chosen card on
 * to the pay-card screen. newInstance filters the cards into a companion-level list that every
 * instance reads, so it must run before the view loads. Once the view is started, the fragment
 * observes the activity-scoped view model and asks it for labels. Every label result, good or bad,
 * ends in loadValues, which fills the texts from labels with resource fallbacks and wires either a
 * one-card layout or a card picker. Tapping pay requests card details through the view model; a
 * good answer opens PayCardFragment, and an error redraws this screen.
 */
package mx.com.zaltavan.shoppingapp.creditv2.flexPayments

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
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
import java.util.Locale
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.detail.CreditCardDetails
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.FlexPaymentsSeoFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditFlexPaymentsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements TabStacker.TabStackInterface so the tab stack can keep and reuse this fragment's
 * view; only the save callback has a body.
 */
class FlexPaymentsFragment : BaseFragment(), TabStacker.TabStackInterface {

    private lateinit var binding: FragmentCreditFlexPaymentsBinding
    /**
     * Holds the labels from the view model. It stays empty until they arrive, so until then every
     * lookup falls back to string resources.
     */
    private var localLabelList: List<LabelCredit2DTO> = ArrayList()
    /**
     * The view model is scoped to the activity, so it and its LiveData outlive this fragment's
     * view.
     */
    internal val viewModel by activityViewModel<FlexPaymentsViewModel>()
    /**
     * Used only by the create button, to drop the cached card summary and the chosen card's
     * details.
     */
    private val cacheManager by inject<CreditCacheManager>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentCreditFlexPaymentsBinding.inflate(inflater, container, false)

        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block runs once the view lifecycle reaches STARTED, so observers are registered and
        // labels requested only when the view can show the result. It is bound to
        // viewLifecycleOwner and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                viewModel.executeAction(FlexPaymentsContract.FlexPaymentsActions.GetLabels)
            }
        }

    }

    /**
     * Every branch of the label result ends in loadValues, so the screen is built even when labels
     * fail or come back null, using resource strings.
     */
    internal fun loadObservers() {
        viewModel.flexPayments.observe(viewLifecycleOwner) { data ->
            when (data) {
                is FlexPaymentsContract.FlexPaymentsStates.Loading -> { showLoading() }
                is FlexPaymentsContract.FlexPaymentsStates.Loader -> { showProgressDialog("") }
                is FlexPaymentsContract.FlexPaymentsStates.OnGetLabels -> {
                    // let calls labelsSuccess only for a non-null list. labelsSuccess returns
                    // Unit, so the elvis branch is reached only when some step of the chain is
                    // null.
                    when (val res = data.result) {
                        is Result.Success -> res.data.labels?.data?.labels?.let { labelsSuccess(it) } ?: loadValues()
                        else -> { loadValues() }
                    }
                }
                is FlexPaymentsContract.FlexPaymentsStates.OnGetCardDetails -> {
                    // The shimmer is hidden before branching, so both navigation and the error
                    // path leave the content card visible.
                    hideLoading()
                    when (val res = data.result) {
                        is Result.Success -> {
                            // A success that carries no card data is handled like an error: the
                            // screen is redrawn and does not navigate.
                            when(val cards = res.data.cardDetails?.data) {
                                null -> showErrorScreen("Error al obtener los datos")
                                else -> loadDetailCardValues(cards)
                            }
                        }
                        else -> showErrorScreen((res as Result.Error).exception.message.toString())
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Stores the labels, then calls onResume by hand so the header title is rebuilt with the
     * FLEXIPAYMENTS_TITLE label, which was absent at the real resume.
     */
    private fun labelsSuccess(localLabelList: List<LabelCredit2DTO>) {
        this.localLabelList = localLabelList
        onResume()
        loadValues()
    }

    /**
     * The message is only logged and the user sees nothing. loadValues then rebuilds the screen,
     * which in the multi-card case also disables the pay button again.
     */
    private fun showErrorScreen(toString: String) {
        Log.e("FlexPaymentsFragment", "showErrorScreen: $toString")
        hideLoading()
        loadValues()
    }

    /**
     * The shimmer and the content card are always toggled in opposite directions, here and in
     * hideLoading.
     */
    private fun showLoading() {
        binding.shimmerLyFlexPayments.visibility = View.VISIBLE
        binding.shimmerLyFlexPayments.showShimmer(true)
        binding.cvFlexPayments.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.shimmerLyFlexPayments.visibility = View.GONE
        binding.shimmerLyFlexPayments.hideShimmer()
        binding.cvFlexPayments.visibility = View.VISIBLE
    }

    private fun getDetailDTP(cardFlexPayments: CardsListDTO) {
        // The card id is sent as a string. The answer comes back as OnGetCardDetails in
        // loadObservers.
        viewModel.executeAction( FlexPaymentsContract.FlexPaymentsActions.GetCardDetails(cardFlexPayments.id.toString()) )
    }

    private fun loadDetailCardValues(dto: DataCardDetailsDTO) {
        // Pushes the pay-card screen with the fetched details through the shared ScreenManager.
        ScreenManager.getInstance()
            .showFragmentAnimation(PayCardFragment.newInstance(dto), "PayCardFragment")
    }

    /**
     * Can run several times: after labels arrive and after each failed detail request. Each
     * setOnClickListener replaces the earlier listener, and the pay button starts disabled on
     * every call.
     */
    private fun loadValues() {

        // This is the card that the later and create buttons report and clear the cache for. Their
        // click listeners capture it. In the multi-card case it stays a blank CardsListDTO until a
        // card is picked from the menu; otherwise it is the only card.
        var cardFlexPayments = CardsListDTO()

        binding.btnPayToCreateFlexPayments.isEnabled = false
        binding.btnPayToCreateFlexPayments.setBackgroundColor(
            resources.getColor(R.color.btn_disabled_new, null)
        )

        binding.tvFlexPaymentsGoToSeo.setOnClickListener {
            ScreenManager.getInstance().showFragmentAnimation(
                FlexPaymentsSeoFragment.newInstance(), "FlexPaymentsSeoFragment")
        }

        //Banner
        Glide.with(binding.ivFlexPaymentBanner.context)
            .load(R.drawable.ic_flex_payments_banner)
            .into(binding.ivFlexPaymentBanner)

        // getLabelValueByKey returns "" for a missing key, so a missing label and an empty label
        // both reach the ifEmpty resource fallback. The texts below follow the same pattern.
        binding.tvTitleFlexPayments.text =
            getLabelValueByKey("FLEXIPAYMENTS_TITLE_HEADER").ifEmpty {
                getString(R.string.text_flex_payments_banner_title)
            }

        binding.tvFlexPaymentsDescription2.text =
            getLabelValueByKey("FLEXIPAYMENTS_FOOTER").ifEmpty {
                getString(R.string.text_flex_payments_description2)
            }

        binding.tvFlexPaymentsInfo.text =
            getLabelValueByKey("FLEXIPAYMENTS_DISCLAIMER").ifEmpty {
                getString(R.string.hint_flex_payments_info)
            }

        binding.btnPayToCreateFlexPayments.text =
            getLabelValueByKey("FLEXIPAYMENTS_BUTTON_CONTINUE").ifEmpty {
                getString(R.string.button_text_pay_to_create_flex_payments)
            }

        binding.btnLaterFlexPayments.text = getLabelValueByKey("FLEXIPAYMENTS_BUTTON_CANCEL").ifEmpty {
            getString(R.string.button_text_later_flex_payments)
        }

        binding.tvFlexPaymentBottomDisclaimerTitle.text =
            getLabelValueByKey("FLEXIPAYMENTS_BOTTOM_DISCLAIMER_TITLE").ifEmpty {
                getString(R.string.text_flex_payments_bottom_disclaimer_title)
            }

        binding.tvFlexPaymentBottomDisclaimerDescription.text =
            getLabelValueByKey("FLEXIPAYMENTS_BOTTOM_DISCLAIMER_DESCRIPTION").ifEmpty {
                getString(R.string.text_flex_payments_bottom_disclaimer_description)
            }

        // The list is empty when newInstance filtered every card out. The user gets an alert, and
        // the screen leaves before any button is wired.
        if (listFlexPayments.isEmpty()) {
            showErrorAlertNotification("Por el momento no tienes tarjetas que cuentan con esta oportunidad.")
            goBack()
            return
        }

        hideLoading()

        binding.lyButtonsFlexPayments.visibility = View.VISIBLE
        binding.btnPayToCreateFlexPayments.visibility = View.VISIBLE
        binding.btnLaterFlexPayments.visibility = View.VISIBLE

        // With two or more cards, the pay button stays disabled until a card is picked from the
        // popup menu.
        if (listFlexPayments.size >= 2) {
            binding.imgCard1FlexPayments.visibility = View.VISIBLE
            binding.imgCard2FlexPayments.visibility = View.VISIBLE

            Glide.with(binding.imgCardSelectedFlexPayments.context)
                .load(R.drawable.ic_dilisa)
                .into(binding.imgCardSelectedFlexPayments)

            // INVISIBLE keeps the selected-card slot's space. On a pick, it swaps with the two
            // preview images.
            binding.imgCardSelectedFlexPayments.visibility = View.INVISIBLE
            binding.lyManyCardsFlexPayments.visibility = View.VISIBLE

            var textHtml = getLabelValueByKey("FLEXIPAYMENTS_DESCRIPTION_MULTIPLE")

            // Labels carry literal "\n" sequences; turn them into HTML line breaks
            textHtml = textHtml.replace("\\n", "<br/>")

            binding.tvFlexPaymentsDescription1.text = HtmlCompat.fromHtml(
                textHtml.ifEmpty {
                    getString(R.string.text_flex_payments_description1_2)
                },
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            val listCardsString: MutableList<String> = ArrayList()
            listFlexPayments.forEach {
                // This menu text also serves as the key back to the card. For example, a card
                // number ending 1234 gives "Terminación 1234".
                val shortNumberCard = "Terminación ${it.cardNumber.toString().takeLast(4)}"
                listCardsString.add(shortNumberCard)
            }

            binding.edtSpinnerFlexPayments.setOnClickListener {
                // A new PopupMenu is built on each tap from the entries computed above.
                val popup = PopupMenu(requireContext(), binding.edtSpinnerFlexPayments)
                listCardsString.forEach {
                    popup.menu.add(it)
                }
                popup.setOnMenuItemClickListener { data: MenuItem ->
                    val cardSelected = listCardsString.firstOrNull { it == data.title }

                    binding.edtSpinnerFlexPayments.setText(cardSelected)

                    binding.btnPayToCreateFlexPayments.isEnabled = true
                    binding.btnPayToCreateFlexPayments.setBackgroundColor(
                        resources.getColor(R.color.colorPrimary, null)
                    )

                    // Reverses the entry format: "Terminación 1234" becomes "1234", which is
                    // matched against each card's last four digits. Two cards ending in the same
                    // digits give identical entries, and both resolve to the first such card.
                    val lastFourDigits = cardSelected?.replace("Terminación ", "")
                    // The !! relies on the title coming from listCardsString, which is built from
                    // this same list.
                    val cardFP = listFlexPayments.firstOrNull { card ->
                        card.cardNumber.toString().takeLast(4) == lastFourDigits
                    }!!.also { cardFlexPayments = it }

                    // Rebound on each pick, so pay always uses the last chosen card. It logs the
                    // opportunity and pay-card analytics, then requests the details.
                    binding.btnPayToCreateFlexPayments.setOnClickListener {

                        OpportunitiesAnalytics.logFlexPaymentsButtonSelected(
                            binding.btnPayToCreateFlexPayments.text.toString(),
                            cardFP.cardNumber.toString().takeLast(4)
                        )

                        DetailCardAnalytics.logPayCardTag(
                            cardFP.productType.toString(),
                            cardFP.holderType.toString(),
                            cardFP.shortCardNumber.toString())

                        getDetailDTP(cardFP)
                    }

                    // Once a card is picked, the footer switches to the selected-state label or
                    // its resource.
                    val textHtml2 = getLabelValueByKey("FLEXIPAYMENTS_FOOTER_SELECTED")

                    binding.tvFlexPaymentsDescription2.text = textHtml2.ifEmpty {
                        getString(R.string.text_flex_payments_description2_2)
                    }

                    binding.imgCard1FlexPayments.visibility = View.INVISIBLE
                    binding.imgCard2FlexPayments.visibility = View.INVISIBLE
                    binding.imgCardSelectedFlexPayments.visibility = View.VISIBLE

                    //Image card selected
                    Glide.with(binding.imgCardSelectedFlexPayments.context)
                        .load(
                            if (cardFP.cardImage != null) {
                                // A null image URL passes null to Glide. The same product-type
                                // drawable serves as placeholder and error, so loading, missing
                                // and failed images all show it.
                                Uri.parse(cardFP.cardImage)
                            } else {
                                null
                            }
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(
                            CreditUtilities.getCardImageDrawableByTypeLabel(
                                cardFP.productType.toString().uppercase(Locale.ROOT)
                            )
                        )
                        .error(
                            CreditUtilities.getCardImageDrawableByTypeLabel(
                                cardFP.productType.toString().uppercase(Locale.ROOT)
                            )
                        )
                        .into(binding.imgCardSelectedFlexPayments)

                    // Returning false reports the click as not consumed by this listener.
                    return@setOnMenuItemClickListener false
                }
                popup.show()
            }

            //Image card 1
            Glide.with(binding.imgCard1FlexPayments.context)
                .load(
                    if (listFlexPayments[0].cardImage != null) {
                        // The previews always use indices 0 and 1, which the size check guarantees
                        // exist. Any further cards appear only in the menu.
                        Uri.parse(listFlexPayments[0].cardImage)
                    } else {
                        null
                    }
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(
                    CreditUtilities.getCardImageDrawableByTypeLabel(
                        listFlexPayments[0].productType.toString().uppercase(Locale.ROOT)
                    )
                )
                .error(
                    CreditUtilities.getCardImageDrawableByTypeLabel(
                        listFlexPayments[0].productType.toString().uppercase(Locale.ROOT)
                    )
                )
                .into(binding.imgCard1FlexPayments)

            //Image card 2
            Glide.with(binding.imgCard2FlexPayments.context)
                .load(
                    if (listFlexPayments[1].cardImage != null) {
                        Uri.parse(listFlexPayments[1].cardImage)
                    } else {
                        null
                    }
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(
                    CreditUtilities.getCardImageDrawableByTypeLabel(
                        listFlexPayments[1].productType.toString().uppercase(Locale.ROOT)
                    )
                )
                .error(
                    CreditUtilities.getCardImageDrawableByTypeLabel(
                        listFlexPayments[1].productType.toString().uppercase(Locale.ROOT)
                    )
                )
                .into(binding.imgCard2FlexPayments)
        } else {

            // With one card there is nothing to choose, so pay is enabled at once and bound to
            // that card.
            binding.btnPayToCreateFlexPayments.isEnabled = true
            binding.btnPayToCreateFlexPayments.setBackgroundColor(
                resources.getColor(R.color.colorPrimary, null)
            )

            binding.btnPayToCreateFlexPayments.setOnClickListener {
                DetailCardAnalytics.logPayCardTag(
                    listFlexPayments[0].productType.toString(),
                    listFlexPayments[0].holderType.toString(),
                    listFlexPayments[0].shortCardNumber.toString())

                getDetailDTP(listFlexPayments[0])
            }

            binding.lyManyCardsFlexPayments.visibility = View.GONE

            cardFlexPayments = listFlexPayments[0]

            val textHtml = getLabelValueByKey("FLEXIPAYMENTS_DESCRIPTION").ifEmpty {
                getString(R.string.text_flex_payments_description1)
            }

            // The colour is read from a string resource so it can be embedded in the font tag
            // below.
            val colorPrimaryText = AppContext.getInstance().context.getString(R.string.colorPrimaryText)

            // {0} becomes the coloured last four digits. For example, with a card number ending
            // 9876, "Tarjeta {0}" becomes "Tarjeta <font color='...'>9876</font>".
            binding.tvFlexPaymentsDescription1.text = HtmlCompat.fromHtml(
                textHtml.replace(
                    "{0}",
                    "<font color='$colorPrimaryText'>" + listFlexPayments[0].cardNumber.toString()
                        .takeLast(4) + "</font>"
                ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

            binding.btnPayToCreateFlexPayments.visibility = View.VISIBLE
            binding.btnLaterFlexPayments.visibility = View.VISIBLE
        }

        // Logs the button text and the last four digits of cardFlexPayments, which is still the
        // blank card in the multi-card case if nothing was picked, then leaves.
        binding.btnLaterFlexPayments.setOnClickListener {
            OpportunitiesAnalytics.logFlexPaymentsButtonSelected(
                binding.btnLaterFlexPayments.text.toString(),
                cardFlexPayments.cardNumber.toString().takeLast(4)
            )
            goBack()
        }

        // Removes the cached cards summary and the chosen card's details, logs the pay button's
        // text, then calls goBack twice to pop two screens.
        binding.btnCreateFlexPayments.setOnClickListener {
            cacheManager.removeCardsSummary()
            cacheManager.removeCardDetails(cardFlexPayments.id)
            OpportunitiesAnalytics.logFlexPaymentsButtonSelected(
                binding.btnPayToCreateFlexPayments.text.toString(),
                cardFlexPayments.cardNumber.toString().takeLast(4)
            )
            goBack()
            goBack()
        }
    }

    private fun getLabelValueByKey(key: String): String {
        // Linear search in which the first match wins on duplicate keys. It gives "" for a missing
        // key or before labels have arrived.
        return localLabelList.firstOrNull { it.key == key }?.value ?: ""
    }

    //Load header title
    override fun onResume() {
        super.onResume()
        // Runs on every resume and again from labelsSuccess. The title comes from the
        // FLEXIPAYMENTS_TITLE label, with a resource fallback.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getLabelValueByKey("FLEXIPAYMENTS_TITLE").ifEmpty { getString(R.string.felx_payments_screen_title) },
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit and set in onCreateView; the listener is cleared after the shimmer
        // stops.
        binding.shimmerLyFlexPayments.stopShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // LiveData hands its latest value to each new observer, and the view model is scoped to
        // the activity. So observers are detached and setLiveDataNull is called before the view
        // goes away.
        viewModel.flexPayments.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    override fun onSaveTabFragmentInstance(savedInstanceState: Bundle?): View? {
        // Returns the current view so TabStacker can keep it while the tab is stashed; the
        // restore, presented and dismissed callbacks do nothing.
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {

    }

    companion object {

        /**
         * Lives in the companion: newInstance sets it and every instance's loadValues reads it.
         * Reading it before any newInstance call in the process throws
         * UninitializedPropertyAccessException, and a later call replaces it for all instances.
         */
        private lateinit var listFlexPayments: List<CardsListDTO>

        /**
         * Keeps only the cards of the account holder that offer flexible payments
         * and creates a new instance of this fragment.
         */
        fun newInstance(cardsList: List<CardsListDTO>): FlexPaymentsFragment {

            // Keeps a card only if oportunitiesFlexPayments is true (null counts as false) and the
            // holder type is "Titular" in any case. In addition, its FlexPayments bin entry must
            // be missing or have an android value that is true or null. A card whose matching bin
            // entry has android false is dropped.
            listFlexPayments = cardsList
                .filter { card ->
                    val oportunitiY =
                        card.oportunitiesFlexPayments == true && card.holderType.equals(
                            "Titular",
                            ignoreCase = true
                        )
                    // Cards without a flexible payments bin setting are allowed
                    oportunitiY && (card.binsInternal?.firstOrNull {
                        it.id == CreditUtilities.BinsByFunctionalities.FlexPayments.bin
                    }?.android ?: true)
                }.toMutableList()

            return FlexPaymentsFragment()
        }

    }

}
