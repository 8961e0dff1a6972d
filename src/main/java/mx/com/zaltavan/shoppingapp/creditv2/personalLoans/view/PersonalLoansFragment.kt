/*
 * Drives the first personal-loan screen. It loads remote text labels, lets the user pick a card,
 * checks that card's loan offer through the activity-scoped view model, and then hands off either
 * to the calculator or back to the activity. initView picks one of two observer sets, depending on
 * whether the hosting PersonalLoansActivity already holds an encrypted card. In the label path, a
 * successful label response fills labelsLoans, applies the texts and builds the card list.
 * Choosing a card there triggers a check, and loadData renders a successful check. In the
 * encrypted-card path, a successful check goes straight to the calculator. The chosen card is kept
 * in viewModel.cardLoan and setCardId, and the accept button reads it back.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Locale
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTOArray
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.personaldataloans.LabelPersonalCredit2DTO
import mx.com.zaltavan.data.personaldataloans.LoanCardDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansActions
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansContract
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.PersonalLoansStates
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.tagAcceptPersonalLoan
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentPersonalLoansBinding
import mx.com.zaltavan.shoppingapp.utils.gone
import mx.com.zaltavan.shoppingapp.utils.show
import mx.com.zaltavan.uicomponents.AdvertisementView
import mx.com.zaltavan.uicomponents.utils.CashUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PersonalLoansFragment : CoreBaseFragment<FragmentPersonalLoansBinding>() {
    var selectedItem = 0

    /**
     * Scoped to the activity through Koin, so cardList, cardLoan and the card id are shared with
     * the activity and with any other fragment that uses the same scope.
     */
    private val viewModel: PersonalLoansViewModel by activityViewModel()
    private val router: PersonalLoansContract.Router by inject()

    /**
     * Remote labels looked up by key. The list stays empty until the label request succeeds, so
     * every getLabelValueByKey call before then falls back to string resources.
     */
    private var labelsLoans: List<LabelPersonalCredit2DTO> = listOf()
    /**
     * Set whenever a card check is started from this screen's card choice, and cleared after
     * accepting an enrolled card. loadData reveals the new-amount text only while this is true.
     */
    var showTextViewNewAmount: Boolean = false
    internal val tag = "PersonalLoansFragment"
    /**
     * Card number with '*' and spaces removed, sent with analytics tags. It stays empty until a
     * card is chosen.
     */
    internal var cardTag = ""

    override fun initBinding(): FragmentPersonalLoansBinding {
        return FragmentPersonalLoansBinding.inflate(layoutInflater)
    }

    /**
     * Both branches request the labels. The branch only decides which observers react to that
     * response and to the card check.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        if ((activity as PersonalLoansActivity).getCardEncripted().isEmpty()) {
            initObservers()
            viewModel.executeAction(PersonalLoansActions.GetRequestPersonalLoansLabel)
        } else {
            // This path also starts the card check itself, at the end of
            // initObserveCheckPersonalLoanCard.
            initObserveCheckPersonalLoanCard()
            viewModel.executeAction(PersonalLoansActions.GetRequestPersonalLoansLabel)
        }

    }

    private fun setupActionBar(tittle: String) {
        (activity as PersonalLoansActivity).setToolbarTitle(tittle)
    }

    private fun initObservers() {
        // On success, the labels must be stored before loadLabels and showCardList run, because
        // both read them through getLabelValueByKey. A missing data object or labels list becomes
        // an empty list, which leaves every text on its resource default.
        viewModel.personalLoansLabels.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalLoansStates.Loading -> showProgressBar(true)
                is PersonalLoansStates.OnGetPersonalLoansLabels -> when (state.result) {
                    is Result.Success -> {
                        labelsLoans = state.result.data.data?.labels ?: listOf()
                        loadLabels()
                        showCardList()
                    }
                    is Result.Error -> {
                        showErrorAlert(getString(R.string.msg_error_connection))
                        showProgressBar(false)
                    }
                    else -> Unit
                }
                else -> Unit
            }
        }

        // Receives checks started by showCardList or the spinner. A body statusCode of 0 means the
        // offer is displayed through loadData. Any other code shows the body's error description.
        viewModel.checkPersonalLoanCard.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalLoansStates.Loading -> showProgressBar(true)
                is PersonalLoansStates.OnGetCheckPersonalLoanCard -> when(state.result) {
                    is Result.Success -> {
                        if (state.result.data.status.statusCode == 0){
                            loadData(state.result.data.data)
                        } else {
                            showProgressBar(false)
                            showErrorAlert(state.result.data.status?.errorDescription.toString())

                        }
                    }
                    is Result.Error -> {
                        // An HTTP error whose status string is "16" hides the amount and promotion
                        // views, disables accept, and shows the LOANS_MESSAGE_CARD_IN_MORA label,
                        // or a resource message when that label is empty. Other errors hide the
                        // same views and show the server description, or a connection message when
                        // there is none.
                        if (state.result.httpError?.status?.status == "16") {
                            binding.lyAmountRequest.visibility = View.GONE
                            binding.lyShimmerPromotion.visibility = View.GONE
                            binding.tvPersonalLoansMaximumAmount.visibility = View.GONE
                            showProgressBar(false)
                            val LOANS_MESSAGE_CARD_IN_MORA = getLabelValueByKey("LOANS_MESSAGE_CARD_IN_MORA")
                            showErrorAlert(
                                LOANS_MESSAGE_CARD_IN_MORA.isEmpty().let {
                                if (it)
                                    getString(R.string.error_message_loans_mora)
                                else
                                    LOANS_MESSAGE_CARD_IN_MORA
                            })
                            binding.btnAcceptPersonalLoans.isEnabled = false
                        } else  {
                            if (state.result.httpError?.status?.errorDescription != null) {
                                binding.lyAmountRequest.visibility = View.GONE
                                binding.btnAcceptPersonalLoans.isEnabled = false
                                binding.lyShimmerPromotion.visibility = View.GONE
                                binding.tvPersonalLoansMaximumAmount.visibility = View.GONE
                                showProgressBar(false)
                                showErrorAlert(state.result.httpError?.status?.errorDescription.toString())
                            } else {
                                binding.lyAmountRequest.visibility = View.GONE
                                binding.btnAcceptPersonalLoans.isEnabled = false
                                binding.lyShimmerPromotion.visibility = View.GONE
                                binding.tvPersonalLoansMaximumAmount.visibility = View.GONE
                                showProgressBar(false)
                                showErrorAlert(getString(R.string.msg_error_connection))
                            }
                        }
                    }
                    else -> {
                    }
                }
                else -> Unit
            }
        }
    }

    // Used when the activity already has an encrypted card: checks it and goes straight to the calculator.
    private fun initObserveCheckPersonalLoanCard() {
        // Only label failures are handled here. On success nothing is stored, so labelsLoans stays
        // empty on this path.
        viewModel.personalLoansLabels.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalLoansStates.OnGetPersonalLoansLabels -> when (state.result) {
                    is Result.Success -> {
                    }
                    is Result.Error -> {
                        showErrorAlert(getString(R.string.msg_error_connection))
                        showProgressBar(false)
                    }
                    else -> Unit
                }
                else -> Unit
            }
        }

        // A body statusCode of 0 leads to navToCalculator. An error response shows an alert whose
        // listener finishes the activity, so the user leaves this screen.
        viewModel.checkPersonalLoanCard.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalLoansStates.Loading -> showProgressBar(true)
                is PersonalLoansStates.OnGetCheckPersonalLoanCard -> when(state.result) {
                    is Result.Success -> {
                        if (state.result.data.status.statusCode == 0){
                            val data = (state.result.data)
                            showProgressBar(false)
                            navToCalculator()
                        }else{
                            showProgressBar(false)
                            showErrorAlert(state.result.data.status?.errorDescription.toString())
                        }
                    }
                    is Result.Error -> showAlertWithListener(
                        type = AdvertisementView.Type.ERROR_LEFT,
                        message = state.result.httpError?.status?.errorDescription ?: getString(R.string.msg_error_connection),
                        buttonText = null
                    ) {
                        activity?.finish()
                    }
                    else -> {
                    }
                }
                else -> Unit
            }
        }

        // In this path, detailCard only drives the progress bar and error alerts.
        viewModel.detailCard.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalLoansStates.Loading -> showProgressBar(true)
                is PersonalLoansStates.OnGetDetailCard -> when(state.result) {
                    is Result.Success -> {
                        val data = state.result.data
                        showProgressBar(false)
                    }
                    is Result.Error -> {
                        showErrorAlert(state.result.httpError?.status?.errorDescription.toString())
                        showProgressBar(false)
                    }
                    else -> {
                    }
                }
                else -> Unit
            }
        }
        // Runs after the observers above are attached, so the check result reaches them.
        getCheckPersonalLoanCard()
    }

    override fun onResume() {
        super.onResume()
        // The progress bar is forced on at every resume and hidden 2000 ms later, whether or not a
        // request is still running. A response may hide it sooner. If the fragment is detached by
        // then, showProgressBar does nothing.
        showProgressBar(true)
        Handler(Looper.getMainLooper()).postDelayed({
            showProgressBar(false)
        }, 2000)
    }
    private fun getCheckPersonalLoanCard() {
        // The activity's encrypted card number goes into the view model, while the request itself
        // carries the encrypted card id.
        viewModel.cardLoan = (activity as PersonalLoansActivity).getCardEncripted()
        val cardIDencrypted: String = (activity as PersonalLoansActivity).getIdCardEncripted()
        viewModel.executeAction(PersonalLoansActions.GetRequestCheckPersonalLoanCard(cardIDencrypted))
    }

    /**
     * The as? cast makes this do nothing when the fragment has no PersonalLoansActivity host.
     */
    private fun showProgressBar(visible: Boolean) {
        (activity as? PersonalLoansActivity)?.showProgressBar(visible)
    }

    private fun loadLabels() {
        // Accept starts disabled. showCardList enables it for a single card, and the spinner
        // enables it once a real card is picked.
        binding.btnAcceptPersonalLoans.isEnabled = false
        // Each text uses its remote label when that label is non-empty, and otherwise a string
        // resource.
        binding.tvDescriptionPersonalLoansSetepTwo.text =
            getLabelValueByKey("LOANS_SELECT_ONE_OF_VARIOUS_OPTIONS_ITEM_2").isEmpty().let {
            if (it)
                getString(R.string.hint_description_personal_loans_step_two)
            else
                getLabelValueByKey("LOANS_SELECT_ONE_OF_VARIOUS_OPTIONS_ITEM_2")
        }

        binding.tvTittleIncreaseLine.text =
            getLabelValueByKey("LOANS_YOU_HAVE_A_LOAN").isEmpty().let {
            if (it)
                getString(R.string.text_personal_loans_tittle)
            else
                getLabelValueByKey("LOANS_YOU_HAVE_A_LOAN")
        }

        binding.btnLaterPersonalLoans.text =
            getLabelValueByKey("LOANS_ANOTHER_TIME_BTN").isEmpty().let {
            if (it)
                getString(R.string.button_text_increase_line_cancel)
            else
                getLabelValueByKey("LOANS_ANOTHER_TIME_BTN")
        }

        binding.btnAcceptPersonalLoans.text =
            getLabelValueByKey("LOANS_YES_I_WANT_IT_BTN").isEmpty().let {
            if (it)
                getString(R.string.button_text_increase_line_accept)
            else
                getLabelValueByKey("LOANS_YES_I_WANT_IT_BTN")
        }

        binding.tvPersonalLoansSuggestion.text =
            getLabelValueByKey("LOANS_REQUEST_SUGGESTION").isEmpty().let {
            if (it)
                getString(R.string.text_suggestiontext_suggestion)
            else
                getLabelValueByKey("LOANS_REQUEST_SUGGESTION")
        }

        val moduleName =
            getLabelValueByKey("LOANS_MODULE_NAME").isEmpty().let {
                if (it)
                    getString(R.string.opportunities_loans_title)
                else
                    getLabelValueByKey("LOANS_MODULE_NAME")
            }

        setupActionBar(moduleName)
    }

    /**
     * Keeps only cards that have a card number. With more than one, a spinner is offered whose
     * first entry is a prompt. With exactly one, that card is checked immediately.
     */
    private fun showCardList() {
        val cardList = viewModel.cardList

        val temporalListOfCards: MutableList<CardsListDTOArray> = mutableListOf()
        for (card in cardList) {
            if (card.cardNumber != null)
                temporalListOfCards.add(card)
        }

        // Every entry here has a non-null card number, so the first element is the one used. The
        // filtered list must not be empty, or the indexing throws.
        val defaultCard = temporalListOfCards.let {
            if (it[0].cardNumber != null) it[0] else it[1]
        }

        if (temporalListOfCards.size > 1) {

            binding.tvDescriptionPersonalLoansSetepTwo.show()
            binding.lyManyCardsPersonalLoans.show()
            binding.tvPersonalLoansMaximumAmount.gone()
            binding.tvDescriptionPersonalLoans.gone()

            // Spinner position i maps to temporalListOfCards[i - 1] because of the prompt entry.
            // For cards A and B, the entries are prompt, A and B, and position 2 selects B.
            val lisImages: MutableList<String> = ArrayList()
            lisImages.add(getString(R.string.personal_loans_select_card))
            for (card in temporalListOfCards) {
                // For example, "**** 1234" becomes "1234", which gives the entry "Terminación
                // 1234".
                val card = card.cardNumber?.replace("*", "")?.replace(" ", "")
                lisImages.add("Terminación $card")
            }
            val customSpinnerAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_spinner_item,
                lisImages
            )

            customSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerCardsPersonalLoans.adapter = customSpinnerAdapter

            binding.spinnerCardsPersonalLoans.show()
            showProgressBar(false)

        } else {
            // Single-card path: the check starts right away, and setting showTextViewNewAmount
            // lets loadData show the amount afterwards.
            binding.btnAcceptPersonalLoans.isEnabled = true
            showSingleCard()
           binding.tvDescriptionPersonalLoans.show()
            binding.tvDescriptionPersonalLoansSetepTwo.gone()
            binding.lySpinnerPersonalLoans.gone()
            binding.lyManyCardsPersonalLoans.gone()

            cardTag = defaultCard.cardNumber?.replace("*","")?.replace(" ","").toString()


            viewModel.executeAction(PersonalLoansActions.GetRequestCheckPersonalLoanCard(defaultCard.id.toString()))
            showTextViewNewAmount = true
            // The encrypted card number must be present here. A null value throws.
            viewModel.cardLoan = defaultCard.encryptedCardNumber!!
            viewModel.setCardId(defaultCard.id ?: "")
        }


        binding.btnAcceptPersonalLoans.setOnClickListener {

            // Disabling first blocks repeated taps while the choice is processed.
            binding.btnAcceptPersonalLoans.isEnabled = false

            // Collects the cards whose id equals the view model's current card id.
            // getConfiabilidad reads the first match, so at least one must exist.
            val cardList: MutableList<CardsListDTOArray> = mutableListOf()
            for (card in viewModel.cardList) {
                if (card.id == viewModel.getCardID())
                    cardList.add(card)
            }
            getConfiabilidad(cardList)

        }
        binding.btnLaterPersonalLoans.setOnClickListener {
            // The analytics tag uses the same text the button shows, whether that is the remote
            // label or the resource.
            val btnLaterName = getLabelValueByKey("LOANS_ANOTHER_TIME_BTN").isEmpty().let {
                if (it) {
                    getString(R.string.button_text_increase_line_cancel)
                } else {
                        getLabelValueByKey("LOANS_ANOTHER_TIME_BTN")
                }
            }
            tagAcceptPersonalLoan(tag,btnLaterName, cardTag)
            (activity as PersonalLoansActivity).setFinishResult("finish_landing", "", "")
            activity?.finish()
        }
        binding.spinnerCardsPersonalLoans.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
                    // Position 0 is the prompt entry, so real cards start at 1.
                    if(i > 0){
                        val selectedCard = temporalListOfCards[i - 1]
                        // Loads the card image from its URL. While loading, or on failure, it
                        // shows a drawable chosen by the product type, upper-cased with
                        // Locale.ROOT so the result does not depend on the device locale.
                        Glide.with(binding.imgCard1IncreaseLine.context)
                            .load(selectedCard.cardImage?.let { Uri.parse(it) })
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(
                                CreditUtilities.getCardImageDrawableByTypeLabel(
                                    selectedCard.productType.toString().uppercase(
                                        Locale.ROOT
                                    )
                                )
                            )
                            .error(
                                CreditUtilities.getCardImageDrawableByTypeLabel(
                                    selectedCard.productType.toString().uppercase(
                                        Locale.ROOT
                                    )
                                )
                            )
                            .into(binding.imgCard1IncreaseLine)

                        binding.btnAcceptPersonalLoans.isEnabled = true
                        binding.tvPersonalLoansMaximumAmount.show()
                        binding.tvPersonalLoansNewAmount.show()
                        binding.tvPersonalLoansCreditOffertDate.show()
                        binding.imgCard2IncreaseLine.visibility = View.INVISIBLE

                        cardTag =  selectedCard.cardNumber?.replace("*","")?.replace(" ","") ?: ""

                        // This check's result reaches loadData through the checkPersonalLoanCard
                        // observer, which also hides the shimmer.
                        viewModel.executeAction(PersonalLoansActions.GetRequestCheckPersonalLoanCard(selectedCard.id.toString()))
                        showTextViewNewAmount = true
                        // A chosen card must have an encrypted number. A null value throws.
                        viewModel.cardLoan = selectedCard.encryptedCardNumber!!
                        viewModel.setCardId(selectedCard.id ?: "")


                        // The shimmer stays until loadData or an error response hides
                        // lyShimmerPromotion.
                        binding.lyShimmerPromotion.visibility = View.VISIBLE
                        binding.lyShimmerPromotion.startShimmer()
                        tagAcceptPersonalLoan(tag,"Selección tarjeta", cardTag)
                    }else{
                        // Choosing the prompt again disables accept and hides the amount texts
                        // until a card is picked.
                        binding.btnAcceptPersonalLoans.isEnabled = false
                        binding.tvPersonalLoansMaximumAmount.gone()
                        binding.tvPersonalLoansNewAmount.gone()
                        binding.imgCard2IncreaseLine.show()
                        selectedItem = 0
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    /**
     * Renders a successful check. The otbPrestamo amount is formatted with a "M.N." suffix. The
     * LOANS_OFFER_AVAILABLE_UNTIL label gets its {0} replaced by the formatted promotion end date.
     * When that label is missing, the safe call skips the replace, the date text becomes null, and
     * fechaFin!! is never evaluated. When the label exists, a null formatted date throws.
     */
    fun loadData(data: LoanCardDTO?) {
        // Refreshes the single-card title when only one card exists.
        if (viewModel.cardList.size == 1) showSingleCard()
        binding.lyShimmerPromotion.visibility = View.GONE
        binding.tvPersonalLoansNewAmount.text =
            "${CashUtils.cashFormat(data?.otbPrestamo)} M.N."
        val labelLOANS_OFFER_AVAILABLE_UNTIL =
            labelsLoans.firstOrNull { it.key == "LOANS_OFFER_AVAILABLE_UNTIL" }
        val fechaFin = Utilities.getDateWithMexicanFormat3(data?.fechaFinPromocion)
        binding.tvPersonalLoansCreditOffertDate.text =
            labelLOANS_OFFER_AVAILABLE_UNTIL?.value?.replace("{0}", fechaFin!!)

        binding.tvPersonalLoansCreditOffertDate.show()

        // True only when the check came from a card choice made on this screen.
        if (showTextViewNewAmount == true) {
            binding.tvPersonalLoansNewAmount.show()
        }

        binding.lyAmountRequest.visibility = View.VISIBLE
        showProgressBar(false)
    }

    /**
     * Builds the single-card title from LOANS_SELECT_ONE_OF_VARIOUS_OPTIONS_ITEM_1 or its
     * resource, puts the card label in place of {0}, and colours that label with colorPrimary.
     */
    fun showSingleCard(){
        val title = getLabelValueByKey("LOANS_SELECT_ONE_OF_VARIOUS_OPTIONS_ITEM_1").isEmpty().let {
            if (it)
                getString(R.string.loans_select_one_various_options_item_1)
            else
                getLabelValueByKey("LOANS_SELECT_ONE_OF_VARIOUS_OPTIONS_ITEM_1")
        }
        // Strips '*' and whitespace, then prefixes a single '*'; for example "**** 1234" becomes
        // "*1234". This reads the first entry of cardList that has a card number.
        val CardLabel = ("*${viewModel.cardList.firstOrNull { it.cardNumber != null }?.cardNumber?.replace("[*\\s]".toRegex(), "")}").toString()
        // Example: the title "Tu tarjeta {0}" with the label "*1234" becomes "Tu tarjeta *1234",
        // and the span covers indices 11 to 16. If the title has no {0}, the label may not appear,
        // and then no span is set.
        val titleWithCard = title.replace("{0}", CardLabel)
        val spannableString = SpannableString(titleWithCard)
        if(titleWithCard.indexOf(CardLabel) != -1)
            spannableString.setSpan(
                ForegroundColorSpan(
                    Utilities.getColor(
                        R.color.colorPrimary
                    )
                ),
                titleWithCard.indexOf(CardLabel),
                titleWithCard.indexOf(CardLabel).plus(CardLabel.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        binding.tvDescriptionPersonalLoans.text = spannableString
        binding.tvDescriptionPersonalLoans.show()
    }

    /**
     * An enrolled card tags the accept event and opens the calculator. showTextViewNewAmount is
     * cleared so that a later loadData keeps the amount hidden. A card with enrolled false or null
     * returns "first_touch" to the activity with its encrypted number and id, both of which must
     * be non-null, and then finishes. The list must not be empty.
     */
    fun getConfiabilidad(cards: MutableList<CardsListDTOArray>){
        if (cards[0].enrolled == true){
            val btnAcceptPersonalLoansName = getLabelValueByKey("LOANS_YES_I_WANT_IT_BTN").isEmpty().let {
                if (it) {
                    getString(R.string.personal_loans_si_quiero)
                } else {
                        getLabelValueByKey("LOANS_YES_I_WANT_IT_BTN")
                }
            }
            tagAcceptPersonalLoan(tag,btnAcceptPersonalLoansName, cardTag)
            router.navToCalculator()
            showTextViewNewAmount = false
        }else{
            (activity as PersonalLoansActivity).setFinishResult("first_touch", cards[0].encryptedCardNumber!!, cards[0].id!!)
            activity?.finish()
        }
    }

    /**
     * Used by the encrypted-card path once the check succeeds. The activity sets its encrypted
     * card before routing.
     */
    fun navToCalculator(){
        (activity as PersonalLoansActivity).setCardEncripted()
        router.navToCalculator()
    }
    /**
     * Returns the value of the first label with this key, or an empty string when the key is
     * absent or the labels have not loaded. Callers treat an empty result as a signal to use their
     * resource fallback.
     */
    private fun getLabelValueByKey(key: String) = labelsLoans.firstOrNull { it.key == key }?.value ?: ""
}
