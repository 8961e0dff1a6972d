/*
 * Lets the user choose which of their cards to defer payments on, then fetches that card's details
 * and opens either the deferral options screen or an identity check. `newInstance` stores the card
 * list in the companion object before the fragment exists. `onViewCreated` registers the observer,
 * fills the screen with string-resource fallbacks and requests server labels. When the labels
 * arrive, `labelsSuccess` stores them and runs `loadValues` again. The accept button sends
 * `GetCardDetails`, and the result reaches `handleSecureCard`. `cardSelected` and `cardDetail`
 * carry the chosen card across these callbacks.
 */
package mx.com.zaltavan.shoppingapp.creditv2.deferredPayments

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.dynatrace.android.callback.Callback
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDeferredPaymentsBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.ArrayList

/**
 * Hosted in a `TabStacker` tab, with empty save/restore/present/dismiss hooks. It also acts as the
 * `PreviousAction` that `FirstTouchFragment` calls back through `onSuccessIdentityValidation` once
 * identity is confirmed.
 */
class DeferredPaymentsSelectCardFragment : BaseFragment(), TabStacker.TabStackInterface,
    FirstTouchFragment.PreviousAction {
    /**
     * Scoped to the host activity rather than this fragment, so its state and live data outlive
     * this fragment's view.
     */
    val viewModel: DeferredPaymentsViewModel by activityViewModel()
    private lateinit var binding: FragmentCreditDeferredPaymentsBinding
    /**
     * Stays empty until a successful `OnGetLabels` result, so every `getLabelValueByKey` lookup
     * returns "" and each text falls back to its string resource.
     */
    private var localLabelList: List<LabelCredit2DTO> = ArrayList()
    /**
     * Set to true when the list holds zero or one card.
     */
    private var singleCard: Boolean = false
    /**
     * Set either by the single-card branch of `loadValues` or by picking a popup menu item. In
     * multi-card mode the accept button stays disabled until a pick, so its click handler can read
     * this without an initialization check.
     */
    private lateinit var cardSelected: CardsListDTO
    /**
     * Written by `handleSecureCard` before navigating, and read later by
     * `onSuccessIdentityValidation`.
     */
    private lateinit var cardDetail: DataCardDetailsDTO


    companion object {
        /**
         * Static, so every instance shares the list the last `newInstance` call stored. Reading it
         * before any `newInstance` call throws `UninitializedPropertyAccessException`.
         */
        private lateinit var listDeferredPayments: List<CardsListDTO>
        fun newInstance(cardsList: List<CardsListDTO>): DeferredPaymentsSelectCardFragment {
            listDeferredPayments = cardsList
            return DeferredPaymentsSelectCardFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditDeferredPaymentsBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        // Changes the soft-input mode of the whole host window, not just this view, and nothing
        // here restores it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True for an empty list as well as for exactly one card.
        if (listDeferredPayments.size < 2) {
            singleCard = true
        }

        // withStarted runs the block once the view reaches STARTED. Observers are registered
        // before GetLabels is sent so its result is seen. On first creation localLabelList is
        // still empty here, so loadValues uses the string-resource fallbacks; labels arriving
        // later refresh the header and run loadValues again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                loadValues()
                viewModel.executeAction(DeferredPaymentsContract.DeferredPaymentsActions.GetLabels)
            }
        }
    }

    /**
     * Runs twice: once on start and again after labels arrive. Each run rewires both click
     * listeners and resets the accept button to disabled. Only the single-card branch re-enables
     * it, so in multi-card mode a second run leaves it disabled until a card is picked again.
     */
    fun loadValues() {
        binding.btnLaterDeferredPayments.setOnClickListener { view ->
            Callback.onClick_enter(view)
            try {
                // The initialization check covers the multi-card case where no card has been
                // picked yet. The blank check stops a null number from being logged as "null".
                if (::cardSelected.isInitialized && cardSelected.cardNumber.isNullOrBlank().not()){
                    /**
                     * OPPORTUNITIES EVENTS
                     */
                    OpportunitiesAnalytics.logDeferredPaymentsButtonSelected(
                        binding.btnLaterDeferredPayments.text.toString(),
                        "${cardSelected.cardNumber}".takeLast(4)
                    )
                }
                // Leaves the screen whether or not a card was selected.
                goBack()
            } finally {
                Callback.onClick_exit()
            }
        }
        viewModel.detailCardAtFinish = false
        binding.btnAcceptDeferredPayments.setOnClickListener { view ->
            Callback.onClick_enter(view)
            try {
                /**
                 * OPPORTUNITIES EVENTS
                 */
                OpportunitiesAnalytics.logDeferredPaymentsButtonSelected(
                    binding.btnAcceptDeferredPayments.text.toString(),
                    "${cardSelected.cardNumber}".takeLast(4)
                )
                // The result comes back as `OnGetCardDetails` to the observer in `loadObservers`,
                // which hides the progress dialog and either navigates or shows an error.
                viewModel.executeAction(
                    DeferredPaymentsContract.DeferredPaymentsActions.GetCardDetails(
                        cardSelected.id.toString()
                    )
                )
            } finally {
                Callback.onClick_exit()
            }
        }
        // Disabled by default; the branches below decide whether it becomes enabled now or only
        // after a card is picked.
        binding.btnAcceptDeferredPayments.isEnabled = false
        binding.btnAcceptDeferredPayments.setBackgroundColor(
            resources.getColor(
                R.color.btn_disabled_new,
                null
            )
        )
        // Loads the banner URL from the labels; if that load fails, for example before labels
        // arrive, the bundled drawable is shown instead.
        Glide.with(binding.ivDeferredPaymentsBanner.context)
            .load(
                Uri.parse(
                    getLabelValueByKey(
                        "DEFERRED_PAYMENTS_HEADER_IMG"
                    )
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_deferred_payments)
            .into(binding.ivDeferredPaymentsBanner)



        // Each text below follows the same rule: use the server label for its key, and treat an
        // empty or missing label as absent by falling back to a string resource.
        var tittleLabel =
            getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_CARD_TITLE")
        if (tittleLabel.isEmpty()){
            tittleLabel = getString(R.string.text_deferred_payments_tittle)
        }
        binding.tvTittleDeferredPayments.text = tittleLabel

        var acceptLabel =
            getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_CARD_ACCEPT")
        if (acceptLabel.isEmpty()){
            acceptLabel = getString(R.string.button_text_deferred_payments_accept)
        }
        binding.btnAcceptDeferredPayments.text = acceptLabel

        var cancelLabel =
            getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_CARD_CANCEL")
        if (cancelLabel.isEmpty()){
            cancelLabel = getString(R.string.button_text_deferred_payments_cancel)
        }
        binding.btnLaterDeferredPayments.text = cancelLabel

        var selectTitleLabel =
            getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_CARD_SELECT_TITLE")
        if (selectTitleLabel.isEmpty()){
            selectTitleLabel = getString(R.string.select_text_card)
        }
        binding.tvDeferredPaymentsFirstTextComboHint.text = selectTitleLabel


        // Because `loadValues` runs again when labels arrive, an empty list shows this notice and
        // calls `goBack` on each run.
        if (listDeferredPayments.isEmpty()) {
            showErrorAlertNotification("Por el momento no tienes tarjetas que cuentan con esta oportunidad.")
            goBack()
        } else {

            var termtitleLabel =
                getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_CARD_TERM_TITLE")
            if (termtitleLabel.isEmpty()){
                 termtitleLabel = getString(R.string.importante)
            }
            binding.tvDeferredPaymentsSelectCardTermTitle.text = termtitleLabel



            var termDescriptionLabel =
                getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_CARD_TERM_DESC")
            if (termDescriptionLabel.isEmpty()){
                termDescriptionLabel = getString(R.string.text_deferred_payments_select_card_term_description)
            }

            // The term description may contain HTML markup, which is rendered here in compact
            // mode.
            binding.tvDeferredPaymentsSelectCardTermDescription.text = HtmlCompat.fromHtml(termDescriptionLabel,HtmlCompat.FROM_HTML_MODE_COMPACT)


            //VALIDATE IF USER RECEIVES DEFERRED PAYMENTS FOR MANY CARDS
            if (listDeferredPayments.size >= 2) {
                binding.btnAcceptDeferredPayments.isEnabled = false
                binding.btnAcceptDeferredPayments.setBackgroundColor(
                    resources.getColor(
                        R.color.btn_disabled_new,
                        null
                    )
                )
                binding.lyManyCardsDeferredPayments.visibility = View.VISIBLE


                // The replace runs before the emptiness check, which still works because replacing
                // in "" yields "". For example, "dos tarjetas. Elige" becomes "dos
                // tarjetas.\nElige".
                var descriptionMultipleLabel =
                    getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_CARD_DESCRIPTION_MULTIPLE")
                        .replace("tarjetas. ","tarjetas.\n")
                if (descriptionMultipleLabel.isEmpty()){
                    descriptionMultipleLabel = getString(R.string.hint_description_deferred_payments_multiple)
                }
                binding.tvDescriptionDeferredPayments.text =
                     descriptionMultipleLabel


                // One entry per card, in list order, such as "Terminación 5678"; the popup menu
                // titles and the lookups below all rely on this format.
                val labelFormatedList: MutableList<String> = mutableListOf()
                listDeferredPayments.forEach {
                    labelFormatedList.add("Terminación " + "${it.cardNumber}".takeLast(4))
                }
                // A new popup is built on every tap, so it always reflects the list captured by
                // this run of `loadValues`.
                binding.edtSpinnerDeferredPayments.setOnClickListener { view ->
                    Callback.onClick_enter(view)
                    try {
                        PopupMenu(requireContext(), binding.edtSpinnerDeferredPayments).apply {
                            labelFormatedList.forEach {
                                menu.add(it)
                            }
                            setOnMenuItemClickListener { menuItem ->
                                binding.btnAcceptDeferredPayments.isEnabled = true
                                binding.btnAcceptDeferredPayments.setBackgroundColor(
                                    resources.getColor(
                                        R.color.colorPrimary,
                                        null
                                    )
                                )
                                // Finds the card whose last four digits appear in the tapped
                                // title. If two cards share the last four digits, the first in the
                                // list wins. If nothing matches, `!!` throws.
                                cardSelected = listDeferredPayments.firstOrNull {
                                    menuItem.title.toString().contains("${it.cardNumber?.takeLast(4)}", ignoreCase = true)
                                }!!
                                // Shows the tapped title in the field by matching it exactly
                                // against the built labels.
                                binding.edtSpinnerDeferredPayments.setText(labelFormatedList.firstOrNull { it == menuItem.title })


                                // Looks the card up again by comparing last four digits. A card
                                // with no image gives a null model, and Glide then shows the error
                                // drawable. The placeholder and error drawables are picked by the
                                // card's product type in upper case, and a null type becomes
                                // "NULL".
                                Glide.with(binding.imgCardSelectedDeferredPayments.context)
                                    .load(
                                        listDeferredPayments.firstOrNull {
                                            "${labelFormatedList.firstOrNull { it == menuItem.title }}".takeLast(
                                                4
                                            ) == "${it.cardNumber}".takeLast(4)
                                        }?.cardImage?.let { Uri.parse(it) }
                                    )
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(
                                        CreditUtilities.getCardImageDrawableByTypeLabel(
                                            "${
                                                listDeferredPayments.firstOrNull {
                                                    "${labelFormatedList.firstOrNull { it == menuItem.title }}".takeLast(
                                                        4
                                                    ) ==
                                                            "${it.cardNumber}".takeLast(4)
                                                }?.productType
                                            }".uppercase()
                                        )
                                    )
                                    .error(
                                        CreditUtilities.getCardImageDrawableByTypeLabel(
                                            "${
                                                listDeferredPayments.firstOrNull {
                                                    "${labelFormatedList.firstOrNull { it == menuItem.title }}".takeLast(
                                                        4
                                                    ) ==
                                                            "${it.cardNumber}".takeLast(4)
                                                }?.productType
                                            }".uppercase()
                                        )
                                    )
                                    .into(binding.imgCardSelectedDeferredPayments)
                                // Returns false, reporting the menu click as not consumed.
                                false
                            }
                            show()
                        }
                    } finally {
                        Callback.onClick_exit()
                    }
                }
            } else {
                // With a single card there is nothing to pick, so accept is usable at once.
                binding.btnAcceptDeferredPayments.isEnabled = true
                binding.btnAcceptDeferredPayments.setBackgroundColor(
                    resources.getColor(
                        R.color.colorPrimary,
                        null
                    )
                )
                binding.lyManyCardsDeferredPayments.visibility = View.GONE
                var descriptionLabel =
                    getLabelValueByKey("DEFERRED_PAYMENTS_SELECT_CARD_DESCRIPTION")
                if (descriptionLabel.isEmpty()){
                    descriptionLabel =
                        getString(R.string.hint_description_deferred_payments_dummy)
                }
                val rawHtml = descriptionLabel

                val colorCode = AppContext.getInstance().context.getString(R.string.colorPrimaryText)
                // Builds a coloured "*5678" fragment that replaces the "{0}" placeholder in the
                // description before the HTML is rendered in legacy mode.
                val cardNumber =
                    "<font color='${colorCode}'>*${listDeferredPayments[0].cardNumber.toString().takeLast(4)}</font>"
                binding.tvDescriptionDeferredPayments.text =
                    HtmlCompat.fromHtml(rawHtml.replace("{0}", cardNumber), HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Preselects the only card so the accept handler has a `cardSelected` to send.
                cardSelected = listDeferredPayments[0]
            }
        }
    }

    /**
     * Registered inside `withStarted` before `GetLabels` is sent. The observer is bound to the
     * view lifecycle, so it stops delivering when the view is destroyed.
     */
    fun loadObservers() {
        viewModel.deferredPayments.observe(viewLifecycleOwner, { states ->
            when (states) {
                is DeferredPaymentsContract.DeferredPaymentsStates.Loader -> {
                    showProgressDialog("")
                }
                is DeferredPaymentsContract.DeferredPaymentsStates.OnGetLabels -> {
                    // Failed label results are ignored, leaving the string-resource fallbacks in
                    // place.
                    if(states.result is Result.Success){
                        labelsSuccess(
                            (states.result.data as CreditLabels).labels?.data?.labels
                                ?: ArrayList()
                        )
                    }
                }
                is DeferredPaymentsContract.DeferredPaymentsStates.OnGetCardDetails -> {
                    // Hides the progress dialog for success, missing data and failure alike,
                    // before any branching.
                    hideProgressDialog()
                    if (states.result is Result.Success) {
                        val cardInfo = states.result.data.cardDetails
                        if (cardInfo?.data != null)
                            handleSecureCard(states.result.data.cardDetails?.data!!)
                        else {
                            showErrorAlertNotification("No fue posible obtener la información de tu tarjeta, inténtalo de nuevo más tarde.")
                        }
                    } else {
                        showErrorAlertNotification("No fue posible obtener la información de tu tarjeta, inténtalo de nuevo más tarde.")
                    }
                }
                else -> {}
            }
        })
    }



    /**
     * An enrolled card (`enrolled == true`) goes straight to the options screen. A false or null
     * value goes through `FirstTouchFragment` with this fragment as the callback, which later
     * calls `onSuccessIdentityValidation`.
     */
    private fun handleSecureCard(cardDetails: DataCardDetailsDTO) {
        hideProgressDialog()
        // Stored before navigating so the identity-check callback can reuse it.
        cardDetail = cardDetails
        if (cardDetails.enrolled == true) {
            ScreenManager.getInstance()
                .showFragmentAnimation(
                    DeferredPaymentsSelectOptionFragment.newInstance(cardDetails),
                    DeferredPaymentsSelectOptionFragment::class.java.simpleName
                )
        } else {
            ScreenManager.getInstance().showFragmentAnimation(
                FirstTouchFragment.newInstance(cardDetails, this, "Diferir"),
                FirstTouchFragment::class.java.simpleName
            )
        }
    }

    /**
     * Stores the labels first so the re-run `loadValues` and the header lookup below see them.
     */
    private fun labelsSuccess(localLabelListValue: List<LabelCredit2DTO>) {
        //Init header Title labels dynamic configure
        localLabelList = localLabelListValue
        loadValues()
        var headerTitle =
            getLabelValueByKey(key = "DEFERRED_PAYMENTS_SELECT_CARD_HEADER_TITLE")
        if (headerTitle.isEmpty()){
           headerTitle = getString(R.string.text_tittle_deferred_payments)
        }
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            headerTitle,
            false
        )
    }

    /**
     * Hands `TabStacker` the current view to keep for this tab.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {
    }

    /**
     * Resets the header on every resume, using whatever labels have loaded so far or the string
     * fallback.
     */
    override fun onResume() {
        super.onResume()
        var headerTitle =
            getLabelValueByKey(key = "DEFERRED_PAYMENTS_SELECT_CARD_HEADER_TITLE")
        if (headerTitle.isEmpty()){
            headerTitle = getString(R.string.text_tittle_deferred_payments)
        }
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            headerTitle,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        interactionListener = null
    }

    override fun onDestroyView() {
        // The view model outlives this view. Observers are detached and `setLiveDataNull` is
        // called before the base class tears the view down.
        viewModel.deferredPayments.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    private fun getLabelValueByKey(key: String): String {
        // Returns the value of the first label whose key matches, or "" when there is none, which
        // callers treat as "use the fallback".
        return localLabelList.firstOrNull { it.key == key }?.value ?: ""
    }

    override fun onSuccessIdentityValidation() {
        // Uses the current thread's looper, or the main looper if it has none. After 500 ms it
        // opens the options screen with the card details that `handleSecureCard` stored.
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            ScreenManager.getInstance()
                .showFragmentAnimation(
                    DeferredPaymentsSelectOptionFragment.newInstance(cardDetail),
                    DeferredPaymentsSelectOptionFragment::class.java.simpleName
                )
        }, 500)
    }
}
