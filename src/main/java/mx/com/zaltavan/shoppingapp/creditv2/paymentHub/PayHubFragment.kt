/*
 * Shows the checkout summary for paying one biller and sends the payment request through the
 * activity-scoped PaymentHubViewModel. Creation arguments fill the biller, card, balance and
 * flow-specific strings in onCreate; onCreateView then runs loadFlow, which fills the shared
 * summary labels and hands off to one load* method chosen by biller.flowType. Each load* method
 * fills its own card view and sets the finish button's click listener, which stores the chosen
 * card details in fields, dispatches PayBiller and sends an analytics tag. The observer registered
 * in loadObservers hides the loader and routes the result to successPayment or
 * showErrorPaymentScreen, which read those same fields for their own tags.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager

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
import mx.com.zaltavan.data.credit.paymentHub.BillerInvoiceBalanceDataDTO
import mx.com.zaltavan.data.credit.paymentHub.BillerPaymentDataDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersCategoriesCategoriesDTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkoutonepage.AgreementPayPalWebActivity
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubContract.PaymentHubActions
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubContract.PaymentHubStates
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.cinepolis.adapters.CinepolisCatItemDescriptionsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seo.SeoWebViewV2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditPayBillerBinding
import mx.com.zaltavan.uicomponents.PaymentEditText

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Also acts as the PaymentEditText.OnChangedText listener, so onTextChanged receives edits of the
 * custom amount field that loadGoverment shows.
 */
class PayHubFragment : BaseFragment(), TabStacker.TabStackInterface, PaymentEditText.OnChangedText {

    private lateinit var binding: FragmentCreditPayBillerBinding

    /**
     * Scoped to the activity, so payment states emitted here reach any observer of the same
     * activity's view model.
     */
    private val viewModel by activityViewModel<PaymentHubViewModel>()

    /**
     * Sent as the biller id in loadCinepolis's PayBiller in place of biller.billerId; empty by
     * default.
     */
    private var cinepolisItemId: String = ""

    private lateinit var card: DataCardDetailsDTO

    /**
     * Preferred over card in every click listener and in onResume when non-null; this file only
     * declares it as null.
     */
    private var newCardSelected: CardsListDTO? = null

    private lateinit var biller: PaymentHubBillersDTO

    /**
     * Preformatted strings from the arguments, each copied straight into a label by its flow;
     * tagsData also becomes the payment amount once "$" and "," are stripped.
     */
    private var generalData: String = ""

    private var govermentData: String = ""

    private var tagsData: String = ""

    private var telcelData: String = ""

    /**
     * lateinit fields such as this are set in onCreate, so they can be read from onCreateView
     * onward.
     */
    private lateinit var balanceData: BillerInvoiceBalanceDataDTO

    private lateinit var cinepolisModel: PaymentHubBillersCategoriesCategoriesDTO

    /**
     * Set by each load* method to 3 or 4; successPayment and the error screen's home button pass
     * fragmentNumbers + 1 to popFragment, so 4 for most flows and 5 for loadPase and loadTelevia,
     * or 1 when no flow matched.
     */
    private var fragmentNumbers: Int = 0

    /**
     * True only when the balance fee parses to more than zero; onTextChanged then adds the fee to
     * the displayed totals.
     */
    private var applySumFeeAmount: Boolean = false

    /**
     * Parsed by parseDouble to 99999999.99 and set as the custom amount field's maximum.
     */
    private val constValInputAmount: String = "99999999.99"

    /**
     * Holds the amount last used for tagging, with "$" and "," removed; showErrorPaymentScreen
     * reads it, and successPayment overwrites it with balanceData.amount.
     */
    private var amount: String = ""

    /**
     * Filled from the chosen card at click time; successPayment and showErrorPaymentScreen fall
     * back to card data when it is still empty.
     */
    private var cardString: String = ""

    private var typeCard: String = ""

    private val cacheManager: CreditCacheManager by inject()
    /**
     * Lazy, so the cache is queried once, on the first getLabelValueByKey call, and the list is
     * kept for the fragment's lifetime.
     */
    private val localLabels: List<LabelCredit2DTO> by lazy { cacheManager.getLocalLabelByPrefix("PAYMENTS_HUB") }



    companion object {
        /**
         * Every String? parameter must be non-null in practice: onCreate reads each argument with
         * !!, so an explicit null passed here makes onCreate throw; the defaults keep them as
         * empty strings.
         */
        fun newInstance(balanceData: BillerInvoiceBalanceDataDTO, card: DataCardDetailsDTO, biller: PaymentHubBillersDTO, cinepolisItemId: String? = "", cinepolisModel: PaymentHubBillersCategoriesCategoriesDTO? = PaymentHubBillersCategoriesCategoriesDTO(), govermentData: String? = "", generalData: String? = "", tagsData: String? = "", telcelData: String? = ""): PayHubFragment {
            return PayHubFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("balanceData", balanceData)
                    putParcelable("card", card)
                    putParcelable("biller", biller)
                    putString("cinepolisItemId", cinepolisItemId)
                    putParcelable("cinepolisModel", cinepolisModel)
                    putString("govermentData", govermentData)
                    putString("generalData", generalData)
                    putString("tagsData", tagsData)
                    putString("telcelData", telcelData)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads arguments in onCreate rather than in onCreateView so the lateinit fields exist
        // before loadFlow uses them.
        balanceData = requireArguments().getParcelable("balanceData")!!
        card = requireArguments().getParcelable("card")!!
        biller = requireArguments().getParcelable("biller")!!
        cinepolisItemId = requireArguments().getString("cinepolisItemId")!!
        cinepolisModel = requireArguments().getParcelable("cinepolisModel")!!
        govermentData = requireArguments().getString("govermentData")!!
        generalData = requireArguments().getString("generalData")!!
        tagsData = requireArguments().getString("tagsData")!!
        telcelData = requireArguments().getString("telcelData")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentCreditPayBillerBinding.inflate(inflater, container, false)
        // Hides the bottom navigation and pans the window for the keyboard, so the bottom button
        // stays reachable while the amount field is edited.
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // loadFlow must run before setListeners: for the Gobierno flow it configures the amount
        // field, whose text setListeners then checks to choose the button's starting state.
        loadFlow()
        setListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // withStarted runs loadObservers once the view lifecycle reaches STARTED, and the
            // observer is bound to viewLifecycleOwner so it stops with the view.
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()

            }
        }
    }

    fun loadObservers(){
        // Only Loader and OnPayBiller states are handled; any other state emitted by the shared
        // view model is ignored here.
        viewModel.paymentHub.observe(viewLifecycleOwner){ action ->
            when(action){
                is PaymentHubStates.Loader -> {
                    showProgressDialog("")
                }
                is PaymentHubStates.OnPayBiller -> {

                    hideProgressDialog()
                    // Every result that is not Result.Success is cast to Result.Error; a missing
                    // error description reaches showErrorPaymentScreen as the text "null".
                    when(action.result){
                        is Result.Success -> {
                            successPayment(action.result.data.paymentData.data)
                        }
                        else -> {
                            showErrorPaymentScreen((action.result as Result.Error).httpError?.status?.errorDescription.toString())
                        }
                    }

                }
                else -> {}
            }

        }
    }


    private fun loadFlow(){

        // Default amounts from the balance; loadPase, loadTelevia, loadCinepolis and onTextChanged
        // overwrite some of these labels afterwards.
        binding.tvPayBillerSubtotalAmount.text = balanceData.amount
        binding.tvPayBillerCommitionAmount.text = balanceData.fee
        binding.tvPayHubHeaderTotalAmount.text = balanceData.total
        binding.tvPayBillerTotalAmount.text = balanceData.total

        // Bold display name followed by the short card number; onResume rebuilds this text each
        // time the fragment resumes.
        binding.tvBillerToPayPaymentMethodSelected.text =
            HtmlCompat.fromHtml("<b>${card.displayName}</b> ${card.shortCardNumber}", HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.lyPayBillerFooter.tvPayBillerTermsConditions.setOnClickListener {
            val fragment = SeoWebViewV2Fragment.newInstance("Términos, condiciones y Aviso de Privacidad", "PAYMENTS_HUB_TEXT_SINGLE_PAY_MODAL_TERMS_CONDITIONS")
            ScreenManager.getInstance().showFragmentAnimation(fragment, "SeoWebViewV2Fragment")
        }

        // "SAT" matches in any letter case; every other flow type must match exactly, and both
        // accented and plain spellings of Televía route to loadTelevia. An unmatched value runs no
        // branch, so the finish button gets no click listener.
        when(if (biller.flowType.equals("SAT", ignoreCase = true)) "SAT" else biller.flowType){
            "General" -> loadGeneral()
            "Telcel" -> loadTelcel()
            "Gobierno" -> loadGoverment()
            "Pase" -> loadPase()
            "SAT" -> loadSAT()
            "Cinepolis" -> loadCinepolis()
            "Televía", "Televia" -> loadTelevia()
        }
    }

    /**
     * Tag-recharge flow: the amount comes from tagsData, not from the balance, and is shown as
     * subtotal, total and header total alike.
     */
    private fun loadTelevia() {
        fragmentNumbers = 4

        binding.tvPayHubHeaderTotalAmount.text = tagsData
        binding.tvPayBillerSubtotalAmount.text = tagsData
        binding.tvPayBillerCommitionAmount.text = balanceData.fee
        binding.tvPayBillerTotalAmount.text = tagsData

        // Shows the service number prefixed with "No. "; loadPase and loadTelcel use the same
        // format.
        binding.tvItemBillerToPayDataTags.text = "No. ${balanceData.serviceNumber}"
        // Appends a space and the biller name to the title text already in the freshly inflated
        // layout, so it runs once per inflated view.
        binding.tvItemBillerToPayTitleTags.text = binding.tvItemBillerToPayTitleTags.text.toString() + " " + biller.name
        binding.cvItemResumeBillerToPayTags.visibility = View.VISIBLE

        // A null logo loads nothing and Glide shows the error drawable instead; disk caching
        // applies to both the source and decoded images.
        Glide.with(binding.ivItemBillerToPayLogoTags.context).load(if (biller.logo != null) {
            biller.logo!!.toUri()
        } else {
            null
        }).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.televia_logo).into(binding.ivItemBillerToPayLogoTags)

        binding.tvItemBillerToPayNameTelevia.text = biller.name

        // The same shape repeats in every flow: disable the button, record the card details,
        // dispatch PayBiller, then tag the click.
        binding.btnPayBillerFinish.setOnClickListener {

            // Disabled until successPayment or showErrorPaymentScreen enables it again, so
            // repeated taps cannot send a second PayBiller while one is pending.
            binding.btnPayBillerFinish.isEnabled = false
            if (newCardSelected != null) {
                typeCard = newCardSelected!!.productType ?: ""
                cardString = newCardSelected!!.shortCardNumber ?: ""
                // The amount is tagsData with "$" and "," removed, e.g. "$1,500.00" becomes
                // "1500.00".
                viewModel.executeAction(PaymentHubActions.PayBiller(newCardSelected!!.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), tagsData.replace("$","").replace(",","")))
            }else{
                typeCard = card.productType ?: ""
                cardString = card.shortCardNumber ?: ""
                viewModel.executeAction(PaymentHubActions.PayBiller(card.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), tagsData.replace("$","").replace(",","")))
            }

            // An amount that still does not parse is tagged as 0.0.
            amount = tagsData.replace("$","").replace(",","")
            tagDetailPaymentHubScreen("click_finalizar", "confirmar_pago", biller.name.toString(), amount.toDoubleOrNull() ?: 0.0, cardString, typeCard)

        }

    }

    /**
     * Uses the general card view but shows the biller name as its category line, and takes the row
     * labels from cached labels before string resources.
     */
    private fun loadSAT() {
        fragmentNumbers = 3
        binding.cvItemResumeBillerToPayGeneral.visibility = View.VISIBLE

        //Glide
        Glide.with(binding.ivItemBillerToPayLogoGeneral.context).load(if (biller.logo != null) {
            biller.logo!!.toUri()
        } else {
            null
        }).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_logo_zaltavan).into(binding.ivItemBillerToPayLogoGeneral)

        //Set data
        binding.tvItemBillerToPayCategoryGeneral.text = if (biller.flowType.equals("SAT", ignoreCase = true)) biller.name else biller.category

        //Busqueda del label en la base de datos local
        //Subtotal
        val satSubtotalCustomLabel = getLabelValueByKey("PAYMENTS_HUB_CHECKOUT_PAYMENT_SUBTOTAL")
        // getLabelValueByKey returns "" when no cached label has the key, so ifEmpty falls back to
        // the bundled string.
        binding.tvPayBillerSubtotalHint.text = satSubtotalCustomLabel.ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_monto) }

        //Comision
        val satComisionCustomLabel = getLabelValueByKey("PAYMENTS_HUB_CHECKOUT_PAYMENT_COMISION")
        binding.tvPayBillerCommitionHint.text = satComisionCustomLabel.ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_comision) }

        //Total
        val satTotalCustomLabel = getLabelValueByKey("PAYMENTS_HUB_CHECKOUT_PAYMENT_TOTAL")
        binding.tvPayBillerTotalHint.text = satTotalCustomLabel.ifEmpty { CreditUtilities.securelyGetString(R.string.payments_hub_sat_total) }


        // generalData is the preformatted service data passed in at creation.
        binding.tvItemBillerToPayServiceNumberGeneral.text = generalData

        // The request sends balanceData.total, while the tag below is built from
        // balanceData.amount.
        binding.btnPayBillerFinish.setOnClickListener {
            binding.btnPayBillerFinish.isEnabled = false
            if (newCardSelected != null) {
                typeCard = newCardSelected!!.productType ?: ""
                cardString = newCardSelected!!.shortCardNumber ?: ""
                viewModel.executeAction(PaymentHubActions.PayBiller(newCardSelected!!.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), balanceData.total.toString()))
            }else{
                typeCard = card.productType ?: ""
                cardString = card.shortCardNumber ?: ""
                viewModel.executeAction(PaymentHubActions.PayBiller(card.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), balanceData.total.toString()))
            }
            amount = balanceData.amount.toString().replace("$","").replace(",","")
            tagDetailPaymentHubScreen("click_finalizar", "confirmar_pago", biller.name.toString(), amount.toDoubleOrNull() ?: 0.0, cardString, typeCard)



        }
    }

    /**
     * Mirrors loadTelevia: tagsData drives the displayed amounts and, once stripped of "$" and
     * ",", the paid amount.
     */
    private fun loadPase() {
        fragmentNumbers = 4

        binding.tvPayHubHeaderTotalAmount.text = tagsData
        binding.tvPayBillerSubtotalAmount.text = tagsData
        binding.tvPayBillerCommitionAmount.text = balanceData.fee
        binding.tvPayBillerTotalAmount.text = tagsData

        binding.tvItemBillerToPayDataTags.text = "No. ${balanceData.serviceNumber}"
        binding.tvItemBillerToPayTitleTags.text = binding.tvItemBillerToPayTitleTags.text.toString() + " " + biller.name
        binding.cvItemResumeBillerToPayTags.visibility = View.VISIBLE

        Glide.with(binding.ivItemBillerToPayLogoTags.context).load(if (biller.logo != null){
            biller.logo!!.toUri()
        }else{
            null
        }
        ).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.televia_logo).into(binding.ivItemBillerToPayLogoTags)

        binding.tvItemBillerToPayNameTelevia.text = biller.name

        // tagsData is stripped in the same way before being sent and again before tagging.
        binding.btnPayBillerFinish.setOnClickListener {

            binding.btnPayBillerFinish.isEnabled = false
            if(newCardSelected != null){
                typeCard = newCardSelected!!.productType ?: ""
                cardString = newCardSelected!!.shortCardNumber ?: ""
                viewModel.executeAction(PaymentHubActions.PayBiller(newCardSelected!!.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), tagsData.replace("$","").replace(",","")))
            }else{
                typeCard = card.productType ?: ""
                cardString = card.shortCardNumber ?: ""
                viewModel.executeAction(PaymentHubActions.PayBiller(card.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), tagsData.replace("$","").replace(",","")))
            }
            amount = tagsData.replace("$","").replace(",","")
            tagDetailPaymentHubScreen("click_finalizar", "confirmar_pago", biller.name.toString(), amount.toDoubleOrNull() ?: 0.0, cardString, typeCard)

        }
    }

    /**
     * Mobile top-up flow: pays balanceData.amount, the value shown as subtotal by loadFlow.
     */
    private fun loadTelcel() {
        fragmentNumbers = 3
        binding.cvItemResumeBillerToPayTelcel.visibility = View.VISIBLE
        //Glide
        Glide.with(binding.ivItemBillerToPayLogoTelcel.context).load(if (biller.logo != null) {
            biller.logo!!.toUri()
        } else {
            null
        }).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_logo_telcel).into(binding.ivItemBillerToPayLogoTelcel)

        // Removes the word "Celular" from the category text; a null category leaves the label
        // empty.
        binding.tvItemBillerToPayCategoryTelcel.text = biller.category?.replace("Celular", "")
        binding.tvItemBillerToPayDataTelcel.text = "No. ${balanceData.serviceNumber}"
        binding.btnPayBillerFinish.setOnClickListener {
            binding.btnPayBillerFinish.isEnabled = false
            if (newCardSelected != null) {
                typeCard = newCardSelected!!.productType ?: ""
                cardString = newCardSelected!!.shortCardNumber ?: ""
                // balanceData.amount.toString() turns a null amount into the text "null"; the tag
                // below maps null to "" first.
                viewModel.executeAction(PaymentHubActions.PayBiller(newCardSelected!!.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), balanceData.amount.toString()))
            }else{
                typeCard = card.productType ?: ""
                cardString = card.shortCardNumber ?: ""
                viewModel.executeAction(PaymentHubActions.PayBiller(card.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), balanceData.amount.toString()))
            }
            amount = (balanceData.amount ?: "").replace("$","").replace(",","")
            tagDetailPaymentHubScreen("click_finalizar", "confirmar_pago", biller.name.toString(), amount.toDoubleOrNull() ?: 0.0, cardString, typeCard)

        }
    }

    /**
     * The only flow with a user-entered amount: the custom amount field is shown, and
     * onTextChanged updates the totals as the user types.
     */
    private fun loadGoverment() {
        fragmentNumbers = 3
        binding.cvItemResumeBillerToPayGoverment.visibility = View.VISIBLE

        //Glide
        Glide.with(binding.ivItemBillerToPayLogoGoverment.context).load(if (biller.logo != null) {
            biller.logo!!.toUri()
        } else {
            null
        }).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_logo_zaltavan).into(binding.ivItemBillerToPayLogoGoverment)


        //Set data
        binding.tvItemBillerToPayBillerNameGoverment.text = biller.name
        // govermentData is the preformatted reference text passed in at creation.
        binding.tvItemBillerToPayBillerDataGoverment.text = govermentData

        //checar si tiene comisión

        binding.lyBillerToPayGovermentCustomAmount.visibility = View.VISIBLE

        // A fee of "$15.00" parses to 15.0 and turns the flag on; a null fee becomes "null", which
        // parseDouble turns into 0.0, so the flag stays off.
        applySumFeeAmount = balanceData.fee.toString().parseDouble() > 0.0

        // Runs after applySumFeeAmount is set, because the field's setText can already trigger
        // onTextChanged, which reads that flag.
        configAmountTextField()

        binding.btnPayBillerFinish.setOnClickListener {
            binding.btnPayBillerFinish.isEnabled = false

            // Sends the field text with "$" and "," removed, so the fee that onTextChanged adds to
            // the labels is not part of the submitted amount.
            amount = binding.tilGovermentBillerCustomAmount.editText?.text.toString().replace("$", "").replace(",", "")
            if(newCardSelected != null){
                typeCard = newCardSelected!!.productType ?: ""
                cardString = newCardSelected!!.shortCardNumber ?: ""
                viewModel.executeAction(PaymentHubActions.PayBiller(newCardSelected!!.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), amount))
            }else{
                typeCard = card.productType ?: ""
                cardString = card.shortCardNumber ?: ""
                viewModel.executeAction(PaymentHubActions.PayBiller(card.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), amount))
            }

            tagDetailPaymentHubScreen("click_finalizar", "confirmar_pago", biller.name.toString(), amount.toDoubleOrNull() ?: 0.0, cardString, typeCard)

        }

    }

    /**
     * Default flow: shows category, name and service data, and pays balanceData.amount.
     */
    private fun loadGeneral() {
        fragmentNumbers = 3
        binding.cvItemResumeBillerToPayGeneral.visibility = View.VISIBLE

        //Glide
        Glide.with(binding.ivItemBillerToPayLogoGeneral.context).load(if (biller.logo != null) {
            biller.logo!!.toUri()
        } else {
            null
        }).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_logo_zaltavan).into(binding.ivItemBillerToPayLogoGeneral)

        //Set data
        binding.tvItemBillerToPayCategoryGeneral.text= if (biller.flowType == "SAT") biller.name else biller.category
        if (biller.flowType != "SAT") {
            binding.tvItemBillerToPayNameGeneral.text= biller.name
        }

        // Same service text slot that loadSAT fills.
        binding.tvItemBillerToPayServiceNumberGeneral.text = generalData

        binding.btnPayBillerFinish.setOnClickListener {
            binding.btnPayBillerFinish.isEnabled = false

            if(newCardSelected != null){
                typeCard = newCardSelected!!.productType ?: ""
                cardString = newCardSelected!!.shortCardNumber ?: ""
                // Both branches differ only in which card id is sent.
                viewModel.executeAction(PaymentHubActions.PayBiller(newCardSelected!!.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), balanceData.amount.toString()))
            }else{
                typeCard = card.productType ?: ""
                cardString = card.shortCardNumber ?: ""
                viewModel.executeAction(PaymentHubActions.PayBiller(card.id.toString(), biller.billerId.toString(), balanceData.serviceNumber.toString(), balanceData.amount.toString()))
            }
            amount = balanceData.amount.toString().replace("$","").replace(",","")
            tagDetailPaymentHubScreen("click_finalizar", "confirmar_pago", biller.name.toString(), amount.toDoubleOrNull() ?: 0.0, cardString, typeCard)

        }
    }

    /**
     * paymentData must be non-null: it is unwrapped with !! when the success screen is built.
     */
    private fun successPayment(paymentData: BillerPaymentDataDTO?) {
        binding.btnPayBillerFinish.isEnabled = true
        // Replaces any amount recorded by the click with balanceData.amount for the success tag.
        amount = balanceData.amount.toString().replace("$","").replace(",","")
        // Falls back to the last four characters of card.cardNumber and to card.displayName when
        // no card details were recorded at click time.
        tagDetailPaymentHubScreen("confirmacion_compra", biller.name ?: "", amount.toDoubleOrNull() ?: 0.0, cardString.ifEmpty { card.cardNumber.toString().takeLast(4) }, typeCard.ifEmpty { card.displayName.toString() }, "exito")
        hideProgressDialog()
        // Pops fragmentNumbers + 1 entries, then pushes the success screen, so the order matters:
        // pushing first would let the pop remove the new screen.
        ScreenManager.getInstance().popFragment(fragmentNumbers+1)
        // The reference passed is the cinepolisModel id, or the balance's service number when that
        // id's text is empty.
        ScreenManager.getInstance().showFragmentAnimation(BillerSuccessPaymentFragment.newInstance(paymentData!!, biller, cinepolisModel.id.toString().ifEmpty { balanceData.serviceNumber.toString() }, card, balanceData), "BillerSuccessPaymentFragment")
    }

    /**
     * Keeps this fragment on screen and swaps the payment summary for an error panel instead of
     * navigating away.
     */
    private fun showErrorPaymentScreen(message: String) {
        // tC and tM are the tagged card number and card type, with the same fallbacks
        // successPayment uses.
        val tC = cardString.ifEmpty { card.cardNumber.toString().takeLast(4) }
        val tM = typeCard.ifEmpty { card.displayName.toString() }
        val monto = amount.toDoubleOrNull() ?: 0.0
        tagDetailPaymentHubScreen("confirmacion_compra", biller.name ?: "", monto, tC, tM, "error")
        Log.e("PayHubFragment", "showErrorPaymentScreen: $message")
        hideProgressDialog()
        binding.btnPayBillerFinish.isEnabled = true
        // The finish button is hidden and replaced by a home button, so a failed payment cannot be
        // retried from this screen.
        binding.svPaymentErrorScreen.visibility = View.VISIBLE
        binding.svPaymentScreen.visibility = View.GONE
        binding.btnPayBillerFinish.visibility = View.GONE
        binding.btnErrorPayBillerGoToHome.visibility = View.VISIBLE
        // Tags with the base card's short number and product type, then pops the same count
        // successPayment does.
        binding.btnErrorPayBillerGoToHome.setOnClickListener {
            tagDetailPaymentHubScreen(
                "click_inicio", "confirmacion_compra",
                biller.name ?: "",
                amount.toDoubleOrNull() ?: 0.0,
                card.shortCardNumber.toString(),
                card.productType.toString(),
                "error")
            ScreenManager.getInstance().popFragment(fragmentNumbers+1)
        }
        // Prefers the cinepolisModel id when its text is non-empty; otherwise shows the balance's
        // service number.
        binding.tvServiceNumberErrorPayment.text = if (cinepolisModel.id.toString().isNotEmpty()) cinepolisModel.id else balanceData.serviceNumber
        binding.tvServiceNameErrorPayment.text = biller.name
    }

    /**
     * Runs on each resume, so the header and selected card text are rebuilt whenever the fragment
     * comes back into view.
     */
    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(true, false, false, false, false, getString(R.string.checkout_hub), false)
        // A selected new card shows the full type name for its upper-cased product type plus "*"
        // and the last four characters of its card number; otherwise the creation card's display
        // name and short number.
        binding.tvBillerToPayPaymentMethodSelected.text = if (newCardSelected != null) {
            HtmlCompat.fromHtml("<b>${CreditUtilities.getCardTypeFullNameByTypeLabel(newCardSelected?.productType.toString().uppercase(Locale.ROOT))}</b> *${newCardSelected?.cardNumber.toString().takeLast(4)}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            HtmlCompat.fromHtml("<b>${card.displayName}</b> ${card.shortCardNumber}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Clears the base class's interaction listener and the static presenter on
     * AgreementPayPalWebActivity when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        interactionListener = null
        AgreementPayPalWebActivity.presenter = null
    }

    /**
     * Hands TabStacker the current view; Fragment.getView returns null once the view has been
     * destroyed.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return view
    }

    /**
     * The remaining TabStacker callbacks are implemented with empty bodies.
     */
    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {

    }

    /**
     * Pays one chosen item rather than a balance: the amounts shown come from
     * cinepolisModel.amount with zero commission.
     */
    private fun loadCinepolis(){
        fragmentNumbers = 3
        binding.cvItemResumeBillerToPayCinepolis.visibility = View.VISIBLE

        //Glide
        Glide.with(binding.ivItemBillerToPayLogoCinepolis.context).load(if (cinepolisModel.logo != null) {
            // This flow's logo comes from the chosen item's model, not from the biller.
            cinepolisModel.logo!!.toUri()
        } else {
            null
        }).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_logo_zaltavan).into(binding.ivItemBillerToPayLogoCinepolis)

        //Set data CC
        binding.rvCinepolisPayBillerDescriptions.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // cinepolisModel.descriptions must be non-null, since it is unwrapped with !! to build the
        // adapter.
        binding.rvCinepolisPayBillerDescriptions.adapter = CinepolisCatItemDescriptionsAdapter(cinepolisModel.descriptions!!)

        binding.tvItemBillerToPayCatCategoryNameCinepolis.text= cinepolisModel.name
        // Subtotal and total both show the item amount formatted as currency, and the commission
        // shows 0.0.
        binding.tvPayBillerSubtotalAmount.text = Toolbox.formatToCurrency(cinepolisModel.amount)
        binding.tvPayBillerCommitionAmount.text = Toolbox.formatToCurrency(0.0)
        binding.tvPayBillerTotalAmount.text =  Toolbox.formatToCurrency(cinepolisModel.amount)

        binding.tvPayHubHeaderTotalAmount.text =  Toolbox.formatToCurrency(cinepolisModel.amount)

        binding.btnPayBillerFinish.setOnClickListener {
            binding.btnPayBillerFinish.isEnabled = false
            if(newCardSelected != null){
                typeCard = newCardSelected!!.productType ?: ""
                cardString = newCardSelected!!.shortCardNumber ?: ""
                // Argument order differs from other flows: cinepolisItemId, the modality id, the
                // amount and the model id take the biller, service number and amount positions.
                viewModel.executeAction(PaymentHubActions.PayBiller(newCardSelected!!.id.toString(), cinepolisItemId, cinepolisModel.modalityId.toString(), cinepolisModel.amount.toString(), cinepolisModel.id))
            }else{
                typeCard = card.productType ?: ""
                cardString = card.shortCardNumber ?: ""
                viewModel.executeAction(PaymentHubActions.PayBiller(card.id.toString(), cinepolisItemId, cinepolisModel.modalityId.toString(), cinepolisModel.amount.toString(), cinepolisModel.id))
            }
            amount = (balanceData.amount ?: "").replace("$", "").replace(",", "")
            tagDetailPaymentHubScreen("click_finalizar", "confirmar_pago", biller.name.toString(), amount.toDoubleOrNull() ?: 0.0, cardString, typeCard)

        }
    }

    /**
     * Sets the starting colour and enabled state of the finish button; this check runs once, when
     * the view is created.
     */
    private fun setListeners(){

        // Starts with the disabled colour, which the branches below replace.
        binding.btnPayBillerFinish.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))

        // Only the Gobierno flow depends on the custom amount field; its text is non-empty here
        // when configAmountTextField's setText has already run.
        if(biller.flowType == "Gobierno") {
            if((binding.tilGovermentBillerCustomAmount.editText as PaymentEditText).text.toString().isNotEmpty()) {
                binding.btnPayBillerFinish.isEnabled = true
                binding.btnPayBillerFinish.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
            }else{
                binding.btnPayBillerFinish.isEnabled = false
                binding.btnPayBillerFinish.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
            }
        }else{
            // Every other flow type starts with the button enabled.
            binding.btnPayBillerFinish.isEnabled = true
            binding.btnPayBillerFinish.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
        }

    }

    /**
     * Any exception thrown while configuring the field is caught and ignored, leaving the field
     * with its layout defaults.
     */
    private fun configAmountTextField() {
        try {
            (binding.tilGovermentBillerCustomAmount.editText as PaymentEditText).apply {
                // Amount bounds are 1.0 to 99999999.99; with auto-validation and error messages
                // turned off, these bounds do not show an error as the user types.
                setMinMount(1.0)
                setMaxMount(constValInputAmount.parseDouble())
                setmIsAutoValidateEnable(false)
                setmShowMessageError(false)
                setEditLayout(binding.tilGovermentBillerCustomAmount)
                setOnTextChanged(this@PayHubFragment)
                // Registers this fragment as the change listener before setting "0.00", so that
                // starting value can reach onTextChanged.
                setText("0.00")
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * The amount parameter is not read: the field is queried again through getMount and its text.
     */
    override fun onTextChanged(amount: String) {
        // acumulado starts as the field's raw text and is replaced only when a fee applies.
        var acumulado = (binding.tilGovermentBillerCustomAmount.editText as PaymentEditText).text.toString()
        if ((binding.tilGovermentBillerCustomAmount.editText as PaymentEditText).getMount() > 0.0) {
            if(applySumFeeAmount){
                // Concatenates "$" with a Double, so 100.0 plus a "$10.00" fee shows as "$110.0"
                // rather than currency format; fee is non-null here because applySumFeeAmount is
                // only true for a parsed fee above zero.
                acumulado = "$" + ((binding.tilGovermentBillerCustomAmount.editText as PaymentEditText).getMount() + balanceData.fee!!.parseDouble())
                binding.tvPayBillerCommitionAmount.text =  Toolbox.formatToCurrency(balanceData.fee?.parseDouble())
            }
            binding.tvPayBillerSubtotalAmount.text = acumulado
            binding.tvPayBillerTotalAmount.text = acumulado
            binding.tvPayHubHeaderTotalAmount.text = acumulado
        }else{
            binding.tvPayBillerSubtotalAmount.text = acumulado
            binding.tvPayBillerTotalAmount.text = acumulado
            binding.tvPayHubHeaderTotalAmount.text = acumulado
        }
    }

    /**
     * Lenient number parse used for fees and limits: "$1,234.50" gives 1234.5, while blank or
     * unparsable text gives 0.0 instead of throwing.
     */
    private fun String.parseDouble(): Double {
        return try {
            // isBlank treats whitespace-only text as empty, so it returns 0.0 before any parse is
            // tried.
            if (this.isBlank()) 0.0
            else this.replace("$", "").replace(",", "").toDouble()
        } catch (ex: Exception) {
            0.0
        }
    }

    /**
     * Looks up a label from the cached PAYMENTS_HUB set and returns "" when the key or its value
     * is missing.
     */
    private fun getLabelValueByKey(key: String): String {

        // On duplicate keys the first match in the cached list wins.
        val dbLabel = localLabels.firstOrNull { it.key == key }

        return dbLabel?.value.orEmpty()
    }

}
