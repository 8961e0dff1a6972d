/*
 * Shows the detail screen for one credit card product, picked by the "cardType" argument, and
 * builds every section from content the shared view model fetches. onViewCreated attaches the
 * observer and then asks for the content key that matches the product. seoSuccess parses the JSON
 * into localSeo and runs the section loaders, which all read that field. Failed or unparsable
 * content falls back to a bundled raw JSON file for the product. Mini-payments products make a
 * second request for calculator content, and the loading shimmer stays until it arrives. The
 * request-now button leads to the application flow, or to login first, with onResume finishing the
 * flow after login.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import fr.arnaudguyon.tabstacker.TabStacker
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.regex.Pattern
import kotlin.math.ceil
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.DetailCardDilisaDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoMiniPaymentsCalculator
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.SeoV2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.seo.CreditSeoPromotionModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.landingFaqs.FaqsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoContract
import mx.com.zaltavan.shoppingapp.creditv2.seov2.CreditSeoViewModel
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoStringsListAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.cardDetail.CardDetailBenefitsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.cardDetail.CardDetailRequirementsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.guest.PromotionsViewPagerAdapter
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditSeoV2CardDetailBinding
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity
import mx.com.zaltavan.uicomponents.PaymentEditText
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SeoCardDetailFragment : BaseFragment(), TabStacker.TabStackInterface {
    /**
     * Text shown in all four calculator result fields while the typed amount is above the maximum
     * purchase.
     */
    private val emptyHyphens = "--"
    /**
     * Shared with the host activity through Koin, so the model and its seo live data outlive this
     * fragment. That is why the data is reset in onCreate and onDestroyView.
     */
    internal val viewModel: CreditSeoViewModel by activityViewModel()
    private lateinit var binding: FragmentCreditSeoV2CardDetailBinding
    /**
     * Set once in onCreate from the "cardType" argument. A missing argument becomes the text
     * "null", which matches none of the product checks, so every when falls to its else branch.
     */
    internal lateinit var productType: String
    /**
     * Assigned only by seoSuccess after a successful Gson parse. Every load* method reads it, so
     * none may run before that assignment.
     */
    private lateinit var localSeo: DetailCardDilisaDTO
    /**
     * Which points option is selected: true gives the 0.2 rate with a divisor of 50, false gives
     * 0.1 with 100. It starts true, so the slider listener uses the first option's rates until the
     * user taps the other one.
     */
    private var store: Boolean? = true
    /**
     * Set when request-now is tapped. onResume reads it so the flow can continue once the user
     * comes back logged in, and clears it on every resume.
     */
    private var isRequestNowClicked: Boolean = false

    /**
     * True when productType contains "mini" in any letter case, for example "mini_payments" or
     * "MINI". This skips the points section and adds the calculator request.
     */
    private fun isMiniPayments(): Boolean {
        return (productType.contains("mini_payments", true)
                || productType.contains("MINI", true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before any observer is attached, so the live data is reset before this fragment
        // starts observing the shared model.
        viewModel.setLiveDataNull()
        // getString returns null when the key is absent, and toString() turns that into the
        // literal "null" rather than throwing.
        productType = requireArguments().getString("cardType").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditSeoV2CardDetailBinding.inflate(inflater, container, false)
        // Hides the app's bottom navigation while this detail screen is shown.
        showBottomNavigation(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer must be registered before the request below, so the Loading and OnGetSeo
        // states it posts are received.
        loadObservers()
        viewLifecycleOwner.lifecycleScope.launch {
            // withStarted suspends until the view lifecycle reaches STARTED and then runs the
            // block once, so the content request is not sent for a view that never starts.
            viewLifecycleOwner.lifecycle.withStarted {
                // Checks are substring matches in this order, so the first match wins.
                // "departamental" and any unmatched type both request the dilisa key. A type
                // containing both "visa" and "mini_payments" gets the visa key.
                val action = when {
                    productType.contains("dilisa", true) -> {
                        "CARD_DETAIL_DILISA"
                    }

                    productType.contains("departamental", true) -> {
                        "CARD_DETAIL_DILISA"
                    }

                    productType.contains("visa", true) -> {
                        "CARD_DETAIL_VISA"
                    }

                    productType.contains("mini_payments", true) -> {
                        "CARD_DETAIL_MINI_PAYMENTS"
                    }

                    productType.contains("garantizada", true) -> {
                        "CARD_DETAIL_GARANTIZADA"
                    }

                    else -> {
                        "CARD_DETAIL_DILISA"
                    }
                }
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo(action))
            }
        }
        // Reports the view-more-information event for this product type. It runs right away,
        // without waiting for the started-state block above.
        SDKSalesforce.salesforceSelSdkAction(productType, AttributeSelSalesforce.VIEW_MORE_INFORMATION)
    }

    private fun loadObservers() {
        // Tied to viewLifecycleOwner, so the observer is removed automatically when the view is
        // destroyed. onDestroyView also removes it explicitly.
        viewModel.seo.observe(viewLifecycleOwner) {
            when (it) {
                is CreditSeoContract.CreditSeoStates.Loading -> showLoading()
                is CreditSeoContract.CreditSeoStates.OnGetSeo -> {
                    // A Failure result and a Success without seo both go to
                    // showErrorScreen("404"). Unless that text contains the restriction message,
                    // this renders the bundled raw JSON for the product instead of the error
                    // layout.
                    if (it.result is Result.Success) {
                        val dataObject = it.result.data
                        // A Success result without seo is routed as "404".
                        dataObject.seo?.let { seo -> seoSuccess(seo) } ?: showErrorScreen("404")
                    } else {
                        showErrorScreen("404")
                    }
                }

                is CreditSeoContract.CreditSeoStates.OnGetExtraSeoData -> {
                    // Both branches call extraSeoSuccess. A failure passes an empty SeoV2DTO whose
                    // null data makes the parse there fail, so the calculator is built from the
                    // bundled raw file.
                    if (it.result is Result.Success) {
                        val dataObject = it.result.data
                        extraSeoSuccess(dataObject.seo ?: SeoV2DTO())
                    } else {
                        extraSeoSuccess(SeoV2DTO())
                    }
                }

                is CreditSeoContract.CreditSeoStates.ErrorScreen -> showErrorScreen(it.msg.toString())
                else -> {}
            }
        }
    }

    private fun seoSuccess(seo: SeoV2DTO) {
        try {
            // The content arrives as a JSON string inside data.value, so it is parsed a second
            // time into the card detail shape.
            localSeo = Gson().fromJson(seo.data?.value, DetailCardDilisaDTO::class.java)
        } catch (ex: Exception) {
            Log.e("SeoCardDetailFragment", "seoSuccess: try conversion error: ", ex.cause)
            // On a parse failure, showErrorScreen("404") renders the bundled JSON for the product
            // through this same method.
            showErrorScreen("404")
            return
        }
        // Loaders run after the parse because each reads localSeo. Each one sets its own section
        // visible or gone.
        loadHeader()
        loadBenefits()
        // Mini-payments products never build the points slider. Their calculator is built later in
        // extraSeoSuccess.
        if(!isMiniPayments()){
            loadPointsSection()
        }
        loadPromotions()
        loadRequirements()
        loadCardDiscover()
        loadOtherProducts()
        loadFaqs()
        loadFinancialEducation()
        setListeners()
        // For mini payments the shimmer stays on until extraSeoSuccess calls hideLoading after the
        // calculator content is processed.
        if(!isMiniPayments()){
            hideLoading()
        }else {
            viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetExtraSeoData("MINI_PAYMENTS_CALCULATOR"))
        }
    }

    @SuppressLint("RestrictedApi")
    private fun loadFinancialEducation() {
        // The section is shown only when financialEducation exists and has a non-empty
        // downloadLink. Empty title or description fall back to string resources.
        localSeo.financialEducation?.let { financialEducation ->
            if (!financialEducation.downloadLink.isNullOrEmpty()) {
                binding.clContentFinancialEducation.visibility = View.VISIBLE
                val description = if (financialEducation.description.isNullOrEmpty()) {
                    resources.getString(R.string.financial_education_description)
                } else {
                    financialEducation.description
                }
                binding.tvSeoCardFinancialEducationDescription.text = description
                val title = if (financialEducation.title.isNullOrEmpty()) {
                    resources.getString(R.string.financial_education_title)
                } else {
                    financialEducation.title
                }
                binding.tvSeoCardFinancialEducationTitle.text = title
            } else {
                binding.clContentFinancialEducation.visibility = View.GONE
            }
        } ?: run {
            binding.clContentFinancialEducation.visibility = View.GONE
        }
    }

    private fun extraSeoSuccess(seo: SeoV2DTO) {
        //Convert and assign the item
        val localSeoExtra = try {
            Gson().fromJson(
                seo.data?.value,
                SeoMiniPaymentsCalculator::class.java
            )!!
        } catch (ex: Exception) {
            Log.e("SeoCardDetailFragment", "seoSuccess: try conversion error: ", ex.cause)
            // Reads the bundled calculator JSON. It is wrapped like a normal response, so its
            // inner data.value is parsed in a second step below.
            val inputStream = resources.openRawResource(R.raw.mini_payments_calculator)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val mockSeo = bufferedReader.use { Gson().fromJson(it, SeoV2DTO::class.java) }
            Log.e(
                "SeoCardDetailFragment",
                "showErrorScreen: showing SEO Mock for ${mockSeo.data?.key}: "
            )
            Gson().fromJson(mockSeo.data?.value, SeoMiniPaymentsCalculator::class.java)
        }

        //Parse data
        loadMiniPaymentsCalculator(localSeoExtra)
        // Called here, after the calculator is built, for the mini-payments path. The other
        // products hide the shimmer at the end of seoSuccess.
        hideLoading()
    }

    @SuppressLint("RestrictedApi")
    private fun loadHeader() {
        // A null imgMobile becomes the text "null" through toString(), which Picasso cannot load,
        // so the error drawable shows.
        Picasso.get().load(Uri.parse(localSeo.cardTitle?.imgMobile.toString()))
            .error(
                CreditUtilities.getCardImageDrawableByTypeLabel(
                    if (isMiniPayments()) {
                        "K03"
                    } else {
                        // Exact, case-insensitive match on the product type. Anything other than
                        // "visa", including "dilisa" and unmatched types, gets the same label as
                        // dilisa.
                        when {
                            productType.equals("dilisa", true) -> {
                                "K02"
                            }
                            productType.equals("visa", true) -> {
                                "K01"
                            }
                            else -> {
                                "K02"
                            }
                        }
                    }
                )
            )
            .into(binding.ivSeoCardDetailHeaderLogo)

        binding.tvSeoCardDetailPreTitle.text =
            HtmlCompat.fromHtml(localSeo.cardTitle?.pretitle.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.tvSeoCardDetailCardName.text =
            HtmlCompat.fromHtml(localSeo.cardTitle?.title.toString().replace(" ", "\n"), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Uses the button text from the content as is. A null applyNow sets null text on the
        // button.
        binding.btnSeoCardDetailRequestNow.text = localSeo.cardTitle?.applyNow
    }

    @SuppressLint("LongLogTag")
    private fun loadOtherProducts() {
        // Hides the whole other-products section when cardConsult is absent. Otherwise its logo,
        // name, link text and comparator button text come from that object.
        if (localSeo.cardConsult != null) {
            binding.lySeoCardDetailOtherProductsSection.visibility = View.VISIBLE
            Picasso.get().load(Uri.parse(localSeo.cardConsult?.src.toString()))
                .into(binding.ivSeoCardDetailOtherProductsLogo)

            // Each space becomes an HTML line break, so "Tarjeta Visa" renders as two lines, one
            // word each.
            binding.tvSeoCardDetailOtherProductsItemTitle.text =
                HtmlCompat.fromHtml(
                    localSeo.cardConsult?.cardName.toString().replace(" ", "<br></br>"),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            binding.tvSeoCardDetailOtherProductsItemMoreInfo.text =
                HtmlCompat.fromHtml(
                    localSeo.cardConsult?.textLink.toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            binding.btnSeoCardDetailCardComparator.text =
                localSeo.cardConsult?.textBtnLink

        } else {
            binding.lySeoCardDetailOtherProductsSection.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextIncl")
    private fun loadMiniPaymentsCalculator(calculator: SeoMiniPaymentsCalculator) {

        // Purchase limits come from the content as numbers, with 10000.00 and 200.00 used when
        // either value is absent.
        val maxAmount = calculator.enterAmountComponent?.maximumPurchase?.toDouble() ?: 10000.00
        val minAmount = calculator.enterAmountComponent?.minimumPurchase?.toDouble() ?: 200.00
        // These locals are captured by both listeners below and updated by each, so the slider and
        // the amount field share the last computed values.
        var initialPayment = 0.0
        var amount = 0.0

        var termAmount = 0.0
        var totalToPay = 0.0

        var term = 0
        // Each deadline entry supplies a term, used as the payment count, and a factor. The slider
        // position is used as the index into this list.
        val termsDataList = calculator.sliderCalculatorComponent?.paymentDeadline

        val stepTerms = arrayListOf<String>()

        // One label per deadline, written as the term number on a first line and the localized
        // terms word on a second line.
        termsDataList?.forEach {
            val termString = "${it.term}\n${getString(R.string.text_mini_payments_mid_terms)}"
            stepTerms.add(termString)
        }

        //Show the component
        binding.cvSeoCardDetailMiniPaymentsCalculatorSection.visibility = View.VISIBLE
        //Load the logo
        Picasso.get().load(calculator.bannerImagesSection?.bannerImage)
            .placeholder(R.drawable.ic_mini_payments_calculator_logo)
            .error(R.drawable.ic_mini_payments_calculator_logo)
            .into(binding.ivSeoCardDetailMiniPaymentsCalculatorLogo)

        //Set the max step value
        binding.sliderMiniPaymentsCalculator.valueTo =
            (stepTerms.size - 1).toFloat()

        //Set the title
        binding.tvMiniPaymentsSectionTitle.text =
            calculator.enterAmountComponent?.mainTitleCalculator.toString()
                .let {
                    // Falls back to the default title string when the text is empty.
                    it.ifEmpty { getString(R.string.text_mini_payments_calculator_title) }
                }

        //Set the default values
        //Hint 1
        calculator.sliderCalculatorComponent?.itemsCalculator?.amountSelectedText?.let {
            // Turns the first word ending in "a" plus a space into a line break, splitting the
            // hint over two lines.
            val hint1 =
                it.replace("a ", "a<br></br>")
            binding.tvMiniPaymentsCalculatorAmountToCalculateHint.text =
                HtmlCompat.fromHtml(hint1, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } ?: run {
            binding.tvMiniPaymentsCalculatorAmountToCalculateHint.text =
                AppContext.getInstance().context.getString(R.string.monto_solicitado)
        }
        binding.tvMiniPaymentsCalculatorAmountToCalculate.text = Toolbox.formatToCurrency(0.0)

        //Hint 2
        calculator.sliderCalculatorComponent?.itemsCalculator?.termSelectedText?.let {
            // The first two space-separated words are shown on two lines. Any words after the
            // second are dropped.
            val hint =
                it.split(" ")
            binding.tvMiniPaymentsCalculatorStepSelectedHint.text =
                HtmlCompat.fromHtml(
                    "${hint[0]}<br></br>${hint[1]}",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        } ?: run {
            binding.tvMiniPaymentsCalculatorStepSelectedHint.text =
                AppContext.getInstance().context.getString(R.string.plazo_seleccionado)
        }
        // Starts the selected-term text on the first deadline, matching slider position 0.
        binding.tvMiniPaymentsCalculatorStepSelected.text = stepTerms[0]

        //Hint 3
        calculator.sliderCalculatorComponent?.itemsCalculator?.monthlyPaymentText?.let {
            val hint =
                it.replace("a ", "a<br></br>")
            binding.tvMiniPaymentsCalculatorTotalToPayHint.text =
                HtmlCompat.fromHtml(hint, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } ?: run {
            binding.tvMiniPaymentsCalculatorTotalToPayHint.text =
                AppContext.getInstance().context.getString(R.string.total_to_pay)
        }
        binding.tvMiniPaymentsCalculatorTotalToPay.text = Toolbox.formatToCurrency(0.0)

        //Hint 4
        calculator.sliderCalculatorComponent?.titleSliderCalculatorText.let {
            binding.tvSliderCalculatorTitle.text =
                HtmlCompat.fromHtml(it.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        //Term payment
        binding.tvMiniPaymentsCalculatorTermPayment.text = Toolbox.formatToCurrency(0.0) + " M.N."

        //Additional text note
        binding.tvMiniPaymentsCalculatorAdditionalNote.text =
            HtmlCompat.fromHtml(
                "<font color='#FF0000'>*</font> " +
                        "${calculator.bannerImagesSection?.aditionalTextNote}".trim(),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        //Terms and conditions
        val termsAndConditionsText =
            "${calculator.bannerImagesSection?.termsAndConditions?.text}"
        // Styles the text in braces as an underlined colored link, as formatTermsAndConditionsText
        // describes.
        val formattedTermsAndConditions =
            formatTermsAndConditionsText(termsAndConditionsText)
        binding.tvMiniPaymentsCalculatorTermsConditions.text =
            HtmlCompat.fromHtml(
                formattedTermsAndConditions,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        val termsAndConditionsLink =
            calculator.bannerImagesSection?.termsAndConditions?.redirect

        // Opens the redirect address from the content with an ACTION_VIEW intent, started from the
        // app's current activity.
        binding.tvMiniPaymentsCalculatorTermsConditions.setOnClickListener {
            AppContext.getInstance().currentActivity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(termsAndConditionsLink)
                )
            )
        }

        //Set minimal amount
        binding.edtMiniPaymentsCalculatorAmount.setMinMount(0.0)

        //Set maximal amount
        binding.edtMiniPaymentsCalculatorAmount.setMaxMount(maxAmount)

        // Labels must exist before the listeners run, because both the slider listener and the
        // initial highlight below look up the children of stepLabelsContainer by slider index.
        adjustStepLabels(stepTerms)

        // Recalculates for the chosen term. With amount 1000 and minimum 200, the initial payment
        // is 100. With factor 0.6, termAmount = ceil(900 × 0.6) = 540, the per-payment value is
        // ceil(540 / 2) = 270, and with term 6 the total is 1620.
        binding.sliderMiniPaymentsCalculator.addOnChangeListener { _, value, _ ->

            amount =
                (binding.tilMiniPaymentsCalculatorAmount.editText as PaymentEditText).mount
            // Initial payment is 10% once the minimum purchase is reached
            initialPayment = if (amount < minAmount) 0.0 else 0.1 * amount
            // Term and factor are read as text and converted back to numbers, so both must be
            // numeric in the content.
            term =
                (termsDataList?.get(value.toInt())?.term.toString()
                    .toInt())
            termAmount =
                ceil((amount - initialPayment) * (termsDataList?.get(value.toInt())?.factor.toString()
                    .toDouble()))
            // Half of termAmount, rounded up, is shown as the single payment. That value
            // multiplied by term gives the total to pay.
            totalToPay = ceil(termAmount / 2)
            binding.tvMiniPaymentsCalculatorAmountToCalculate.text =
                Toolbox.formatToCurrency(amount - initialPayment)
            binding.tvMiniPaymentsCalculatorStepSelected.text = stepTerms[value.toInt()]
            binding.tvMiniPaymentsCalculatorTotalToPay.text =
                Toolbox.formatToCurrency(totalToPay * term)
            binding.tvMiniPaymentsCalculatorTermPayment.text =
                "${Toolbox.formatToCurrency(totalToPay)} M.N."
            // Colors only the label at the current slider index with the thumb color. All the
            // others are reset to the default color.
            for (i in 0 until binding.stepLabelsContainer.childCount) {
                val child = binding.stepLabelsContainer.getChildAt(i) as TextView
                if (i == value.toInt()) {
                    child.setTextColor(
                        resources.getColor(
                            R.color.green_slider_mini_payments_calculator_thumb,
                            null
                        )
                    )
                } else {
                    child.setTextColor(resources.getColor(R.color.lead, null))
                }
            }
        }

        // Runs on every change to the amount field. It updates hints, limit errors, slider
        // enablement and all result fields, using the slider's current position for term and
        // factor.
        binding.edtMiniPaymentsCalculatorAmount.setOnTextChanged { charSequence ->

            if (charSequence.isEmpty()) {
                binding.edtMiniPaymentsCalculatorAmount.hint = "$0.00"
                binding.sliderMiniPaymentsCalculator.isEnabled = false
            } else {
                (binding.tilMiniPaymentsCalculatorAmount.editText as PaymentEditText).hint =
                    getString(R.string.monto_de_tu_compra)
                binding.tilMiniPaymentsCalculatorAmount.hint =
                    getString(R.string.monto_de_tu_compra)
                binding.edtMiniPaymentsCalculatorAmount.hint =
                    getString(R.string.monto_de_tu_compra)
                binding.sliderMiniPaymentsCalculator.isEnabled = true
            }

            amount =
                (binding.tilMiniPaymentsCalculatorAmount.editText as PaymentEditText).mount
            // Same rule as the slider listener. With amount 150 and minimum 200 the initial
            // payment is 0. With amount 500 it is 50.
            initialPayment = if (amount < minAmount) 0.0 else amount * 0.1
            term =
                (termsDataList?.get(binding.sliderMiniPaymentsCalculator.value.toInt())?.term.toString()
                    .toInt())
            // An amount of 0 is not treated as below the minimum, so the untouched field shows no
            // error. From 0.01 up to just under the minimum, the slider is disabled and reset to
            // the first term.
            if (amount < minAmount && amount != 0.0) {
                binding.sliderMiniPaymentsCalculator.isEnabled = false
                binding.tvErrorAmount.text =
                    getString(
                        R.string.minimum_purchase_mini_payments,
                        Toolbox.formatToCurrency(minAmount)
                    )
                binding.tvErrorAmount.visibility = View.VISIBLE
                binding.sliderMiniPaymentsCalculator.value = 0f
                binding.tilMiniPaymentsCalculatorAmount.setHintTextColor(
                    resources.getColorStateList(
                        R.color.red,
                        null
                    )
                )
                (binding.tilMiniPaymentsCalculatorAmount.editText as PaymentEditText).setHintTextColor(
                    resources.getColorStateList(
                        R.color.red,
                        null
                    )
                )
            } else if (amount > maxAmount) {
                binding.sliderMiniPaymentsCalculator.isEnabled = false
                binding.tvErrorAmount.text =
                    getString(
                        R.string.maximum_purchase_mini_payments,
                        Toolbox.formatToCurrency(maxAmount)
                    )
                binding.tvErrorAmount.visibility = View.VISIBLE
                binding.tilMiniPaymentsCalculatorAmount.setHintTextColor(
                    resources.getColorStateList(
                        R.color.red,
                        null
                    )
                )
                (binding.tilMiniPaymentsCalculatorAmount.editText as PaymentEditText).setHintTextColor(
                    resources.getColorStateList(
                        R.color.red,
                        null
                    )
                )
                binding.sliderMiniPaymentsCalculator.value = 0f
            } else {
                binding.sliderMiniPaymentsCalculator.isEnabled = true
                binding.tvErrorAmount.visibility = View.GONE
                binding.tilMiniPaymentsCalculatorAmount.setHintTextColor(
                    resources.getColorStateList(
                        R.color.black,
                        null
                    )
                )
                (binding.tilMiniPaymentsCalculatorAmount.editText as PaymentEditText).setHintTextColor(
                    resources.getColorStateList(
                        R.color.black,
                        null
                    )
                )
            }

            binding.tvMiniPaymentsCalculatorInitialPayment.text =
                Toolbox.formatToCurrency(initialPayment)
            binding.tvMiniPaymentsCalculatorAmountToCalculate.text =
                Toolbox.formatToCurrency(amount - initialPayment)
            // Results are computed the same way as in the slider listener, using the slider's
            // current position. This follows any reset to position 0 above.
            termAmount =
                ceil((amount - initialPayment) * (termsDataList?.get(
                    binding.sliderMiniPaymentsCalculator.value.toInt()
                )?.factor.toString().toDouble()))
            totalToPay = ceil((termAmount / 2))
            binding.tvMiniPaymentsCalculatorTermPayment.text =
                "${Toolbox.formatToCurrency(totalToPay)} M.N."

            binding.tvMiniPaymentsCalculatorTotalToPay.text =
                Toolbox.formatToCurrency(totalToPay * term)

            if (amount > maxAmount) {
                binding.tvMiniPaymentsCalculatorInitialPayment.text = emptyHyphens
                binding.tvMiniPaymentsCalculatorAmountToCalculate.text = emptyHyphens
                binding.tvMiniPaymentsCalculatorTotalToPay.text = emptyHyphens
                binding.tvMiniPaymentsCalculatorTermPayment.text = emptyHyphens
            }

            // Turns the slider off again for text whose number after a leading "$" is 0 or less,
            // such as "0", which the branches above leave enabled.
            if (charSequence.isNotEmpty() && !(charSequence.removePrefix("$").toDouble() > 0.0)) {
                binding.sliderMiniPaymentsCalculator.isEnabled = false
                binding.sliderMiniPaymentsCalculator.value = 0f
            }
        }

        // Sets the starting state after both listeners are attached: first term, amount "0", first
        // label highlighted and slider disabled until a valid amount is typed.
        binding.sliderMiniPaymentsCalculator.value = 0F
        binding.edtMiniPaymentsCalculatorAmount.setText("0")
        val child = binding.stepLabelsContainer.getChildAt(0) as TextView
        child.setTextColor(
            resources.getColor(R.color.green_slider_mini_payments_calculator_thumb, null)
        )
        binding.sliderMiniPaymentsCalculator.isEnabled = false
        // Gives term the first deadline's value. The listeners overwrite it on each change.
        term =
            (termsDataList?.get(0)?.term.toString()
                .toInt())
    }

    /**
     * Finds the first text in braces and replaces every braced span with that text, underlined and
     * colored. Example: "Consulta {términos}" becomes "Consulta <u><font
     * color='#552166'>términos</font></u>". Text without braces is returned unchanged.
     */
    private fun formatTermsAndConditionsText(inputText: String): String {
        val regex = "\\{(.*?)\\}".toRegex()
        val matchResult = regex.find(inputText)

        return matchResult?.groupValues?.get(1)?.let {
            val styledText = "<u><font color='#552166'>$it</font></u>"
            inputText.replace(regex, styledText)
        } ?: inputText
    }

    /**
     * Rebuilds the labels under the slider. removeAllViews first keeps one label per term, and the
     * equal weight of 1 with zero width spreads them evenly, so label i sits under slider step i.
     */
    private fun adjustStepLabels(stepTerms: ArrayList<String>) {
        binding.stepLabelsContainer.removeAllViews()
        for (i in stepTerms.indices) {
            val label = stepTerms[i]
            val textView = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                ).apply {
                    setMargins(resources.getDimensionPixelSize(R.dimen.margin_horizontal), 0, resources.getDimensionPixelSize(R.dimen.margin_horizontal), 0)
                }
                textSize = 10f
                maxLines = 2
                setTextAppearance(R.style.Credit2_BasicLabel_Small)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                text = label
            }
            binding.stepLabelsContainer.addView(textView)
        }
    }

    @SuppressLint("SetTextIncl")
    private fun loadPointsSection() {
        // Hidden for the exact "dilisa" type and when pinkPointsActive is explicitly false. A null
        // flag still shows the section.
        if (productType.equals("dilisa", true) || localSeo.pinkPointsActive == false) {
            binding.cvSeoCardDetailVisaPointsSection.visibility = View.GONE
        } else {
            if (isMiniPayments()) {
                binding.cvSeoCardDetailMiniPaymentsCalculatorSection.visibility = View.VISIBLE
            } else {
                binding.cvSeoCardDetailVisaPointsSection.visibility = View.VISIBLE
                //Run components
                //Option 1 click
                binding.tvSeoCardDetailVisaPointsOptionZaltavan.setOnClickListener {

                    // First option: points are 20% of the slider amount and the money value is the
                    // amount divided by 50 with integer division. For 1000 that is 200 points and
                    // $20.
                    store = true
                    binding.tvSeoCardDetailVisaPointsOptionZaltavan.setTextColor(
                        resources.getColor(
                            R.color.white,
                            null
                        )
                    )
                    binding.tvSeoCardDetailVisaPointsOptionZaltavan.setBackgroundColor(
                        resources.getColor(
                            R.color.colorPrimary,
                            null
                        )
                    )
                    binding.tvSeoCardDetailVisaPointsOptionOtherCommerce.setTextColor(
                        resources.getColor(
                            R.color.black,
                            null
                        )
                    )
                    binding.tvSeoCardDetailVisaPointsOptionOtherCommerce.setBackgroundColor(
                        resources.getColor(
                            R.color.gray_background,
                            null
                        )
                    )
                    binding.tvSeoCardDetailVisaCanGet.text =
                        "${(binding.sliderSeoCardDetailVisaPoints.value.toInt() * 0.2).toInt()} Puntos"
                    binding.tvSeoCardDetailVisaEquivalentTo.text =
                        "$ ${binding.sliderSeoCardDetailVisaPoints.value.toInt() / 50}"
                }

                //Option 2 click
                binding.tvSeoCardDetailVisaPointsOptionOtherCommerce.setOnClickListener {

                    // Second option: points are 10% of the amount and the money value is the
                    // amount divided by 100. For 1000 that is 100 points and $10.
                    store = false
                    binding.tvSeoCardDetailVisaPointsOptionZaltavan.setTextColor(
                        resources.getColor(
                            R.color.black,
                            null
                        )
                    )
                    binding.tvSeoCardDetailVisaPointsOptionZaltavan.setBackgroundColor(
                        resources.getColor(
                            R.color.gray_background,
                            null
                        )
                    )
                    binding.tvSeoCardDetailVisaPointsOptionOtherCommerce.setTextColor(
                        resources.getColor(
                            R.color.white,
                            null
                        )
                    )
                    binding.tvSeoCardDetailVisaPointsOptionOtherCommerce.setBackgroundColor(
                        resources.getColor(
                            R.color.colorPrimary,
                            null
                        )
                    )
                    binding.tvSeoCardDetailVisaCanGet.text =
                        "${(binding.sliderSeoCardDetailVisaPoints.value.toInt() * 0.1).toInt()} Puntos"
                    binding.tvSeoCardDetailVisaEquivalentTo.text =
                        "$ ${binding.sliderSeoCardDetailVisaPoints.value.toInt() / 100}"
                }

                //Slider change
                binding.sliderSeoCardDetailVisaPoints.addOnChangeListener { _, value, _ ->

                    binding.tvSeoCardDetailVisaSliderText.text =
                        Toolbox.formatToCurrency(value.toDouble())

                    // Uses whichever option was last tapped, through store, so moving the slider
                    // keeps the selected rates. The labels are rewritten from the new value.
                    when (store) {
                        true -> {
                            binding.tvSeoCardDetailVisaEquivalentTo.text =
                                "$ ${value.toInt() / 50}"
                            binding.tvSeoCardDetailVisaCanGet.text =
                                "${(value.toInt() * 0.2).toInt()} Puntos"
                        }

                        else -> {
                            binding.tvSeoCardDetailVisaCanGet.text =
                                "${(value.toInt() * 0.1).toInt()} Puntos"
                            binding.tvSeoCardDetailVisaEquivalentTo.text =
                                "$ ${value.toInt() / 100}"
                        }
                    }
                }
            }
        }
    }

    private fun loadPromotions() {
        // Hidden when promotionsList is null. A non-null list is shown even when it converts to no
        // items, because only the trailing empty card is added.
        if (localSeo.carouselPromotions?.promotionsList.toString().isEmpty() || localSeo.carouselPromotions?.promotionsList == null) {
            binding.lySeoCardDetailPromotionsSection.visibility = View.GONE
        } else {
            binding.lySeoCardDetailPromotionsSection.visibility = View.VISIBLE
            binding.tvSeoCardDetailPromotionsTitle.text =
                HtmlCompat.fromHtml(
                    localSeo.carouselPromotions?.title.toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            binding.tvSeoCardDetailPromotionsSubtitle.text =
                HtmlCompat.fromHtml(
                    localSeo.carouselPromotions?.subtitle.toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            binding.rvSeoCardDetailPromotions.layoutManager = LinearLayoutManager(
                binding.rvSeoCardDetailPromotions.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            val carouselData = arrayListOf<CreditSeoPromotionModel>()
            // promotionsList comes in untyped, so curatePromotionList converts its entries into
            // promotion models.
            val list = curatePromotionList(localSeo.carouselPromotions?.promotionsList)
            carouselData += list

            // Add an empty trailing card
            carouselData.add(CreditSeoPromotionModel())

            // The carousel always holds at least one item, the empty card added after the
            // converted promotions.
            val carouselAdapter = PromotionsViewPagerAdapter(carouselData)

            binding.rvSeoCardDetailPromotions.adapter = carouselAdapter
        }
    }

    /**
     * Keeps only map entries of a List input and converts each into a promotion through a Gson
     * serialize-then-parse step. Input that is not a List, and entries that are not maps, give an
     * empty or shorter list instead of an error.
     */
    private fun curatePromotionList(listUserData: Any?): ArrayList<CreditSeoPromotionModel> {
        val promotions = arrayListOf<CreditSeoPromotionModel>()

        if (listUserData is List<*>) {
            for (userObject in listUserData) {
                if (userObject is Map<*, *>) {
                    // Use Gson to convert the Map to CreditSeoPromotionModel directly
                    val gson = Gson()
                    val promotion = gson.fromJson(gson.toJson(userObject), CreditSeoPromotionModel::class.java)
                    promotions.add(promotion!!)
                }
            }
        }

        return promotions
    }

    private fun loadRequirements() {
        // Both a null and an empty requirements list hide the section, which is why the !! below
        // runs only on a non-empty list.
        if (localSeo.requirements.isNullOrEmpty()) {
            binding.cvSeoCardDetailRequirementsSection.visibility = View.GONE
        } else {
            binding.cvSeoCardDetailRequirementsSection.visibility = View.VISIBLE
            binding.rvSeoCardDetailRequirements.layoutManager = LinearLayoutManager(
                binding.rvSeoCardDetailRequirements.context,
                LinearLayoutManager.VERTICAL,
                false
            )

            binding.rvSeoCardDetailRequirements.adapter =
                CardDetailRequirementsAdapter(localSeo.requirements!!)
        }
    }

    private fun loadBenefits() {
        // The !! below relies on this check. The benefits list is non-null and non-empty whenever
        // the else branch runs.
        if (localSeo.carouselBenefits?.benefitsInfo.isNullOrEmpty()) {
            binding.lySeoCardDetailBenefitsSection.visibility = View.GONE
        } else {
            binding.lySeoCardDetailBenefitsSection.visibility = View.VISIBLE
            binding.tvSeoCardDetailBenefitsTitle.text =
                HtmlCompat.fromHtml(
                    localSeo.carouselBenefits?.title.toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            binding.tvSeoCardDetailBenefitsSubtitle.text =
                HtmlCompat.fromHtml(
                    localSeo.carouselBenefits?.subtitle.toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            binding.rvSeoCardDetailBenefitsCarousel.layoutManager = LinearLayoutManager(
                binding.rvSeoCardDetailBenefitsCarousel.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            binding.rvSeoCardDetailBenefitsCarousel.adapter =
                CardDetailBenefitsAdapter(localSeo.carouselBenefits?.benefitsInfo!!)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadCardDiscover() {
        // The section is hidden when cardDiscover is absent or has no title. The video and the
        // list are optional within a shown section.
        if (localSeo.cardDiscover?.title.isNullOrEmpty() || localSeo.cardDiscover == null) {
            binding.llCardDiscoverLayout.visibility = View.GONE
        } else {
            binding.llCardDiscoverLayout.visibility = View.VISIBLE
            binding.tvSeoCardDiscoverTitle.text = localSeo.cardDiscover?.title
            binding.tvSeoCardDiscoverSubtitle.text = localSeo.cardDiscover?.listTitle
            val link = localSeo.cardDiscover?.link.toString()
            // Only links containing "youtube.com" load the video. Other links leave the web view
            // as it was, while the rest of the section is still filled.
            if (link.contains("youtube.com")) {
                val url = link
                val pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*")
                val matcher = pattern.matcher(url)
                val idVideo = if (matcher.find()) matcher.group() else ""
                val urlViewVideo = "https://www.youtube.com/embed/$idVideo"
                val html =
                    ("<iframe width=\"100%\" height=\"100%\" src=\""
                            + urlViewVideo
                            + "\" "
                            + "title=\"YouTube video player\" "
                            + "frameborder=\"0\" "
                            + "allow=\"accelerometer; "
                            + "autoplay; "
                            + "clipboard-write; "
                            + "encrypted-media; "
                            + "gyroscope; "
                            + "picture-in-picture; "
                            + "web-share\" allowfullscreen></iframe>")

                // The player is an iframe filling the web view. JavaScript and multiple-window
                // support are turned on for the embedded player, after the HTML is loaded.
                binding.vLinkYoutubeVideo.loadData(html, "text/html", "utf-8")
                val webSettings = binding.vLinkYoutubeVideo.settings
                webSettings.javaScriptEnabled = true
                webSettings.setSupportMultipleWindows(true)
            }
            binding.rvSeoCardDiscoverList.layoutManager = LinearLayoutManager(
                binding.rvSeoCardDiscoverList.context,
                LinearLayoutManager.VERTICAL,
                false
            )

            // A null list leaves the adapter null, so the list shows no rows.
            binding.rvSeoCardDiscoverList.adapter = localSeo.cardDiscover?.list?.let {
                SeoStringsListAdapter(
                    it
                )
            }
        }
    }

    private fun loadFaqs() {
        if (localSeo.additionalInfo?.listAdditionalInfo.isNullOrEmpty()) {
            binding.cvSeoCardDetailAdditionalInfoSection.visibility = View.GONE
        } else {
            binding.cvSeoCardDetailAdditionalInfoSection.visibility = View.VISIBLE

            // Each question and answer pair goes into its own single-entry map, in content order,
            // for FaqsAdapter.
            val newFaqList = arrayListOf<HashMap<String, String>>()

            binding.rvSeoCardDetailAdditionalInfoFaqs.layoutManager =
                LinearLayoutManager(
                    binding.rvSeoCardDetailAdditionalInfoFaqs.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )

            localSeo.additionalInfo?.listAdditionalInfo?.forEach {
                val question = it.question.toString()
                val answer = it.answer.toString()
                newFaqList.add(hashMapOf(question to answer))
            }
            binding.rvSeoCardDetailAdditionalInfoFaqs.adapter =
                FaqsAdapter(newFaqList)

            // Adds a vertical divider between the question rows.
            binding.rvSeoCardDetailAdditionalInfoFaqs.addItemDecoration(
                DividerItemDecoration(
                    binding.rvSeoCardDetailAdditionalInfoFaqs.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    private fun setListeners() {

        // The error-screen reload uses exact, case-insensitive matching, unlike the substring
        // checks in onViewCreated, so types such as "departamental" reach the dilisa key only
        // through else.
        binding.btnErrorScreenReloadDetailDilisa.setOnClickListener {
            val action = when {
                productType.equals("dilisa", true) -> {
                    "CARD_DETAIL_DILISA"
                }

                productType.equals("visa", true) -> {
                    "CARD_DETAIL_VISA"
                }

                productType.equals("mini_payments", true) -> {
                    "CARD_DETAIL_MINI_PAYMENTS"
                }

                productType.equals("garantizada", true) -> {
                    "CARD_DETAIL_GARANTIZADA"
                }

                else -> {
                    "CARD_DETAIL_DILISA"
                }
            }
            viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo(action))
        }

        binding.btnErrorScreenGoBackDetailDilisa.setOnClickListener {
            goBack()
        }

        // Pops this fragment before showing the comparator, so going back from the comparator
        // skips this detail screen.
        binding.btnSeoCardDetailCardComparator.setOnClickListener {
            ScreenManager.getInstance().popFragment()
            ScreenManager.getInstance().showFragmentAnimation(
                CardComparatorFragment.newInstance(false),
                "CardComparatorFragment"
            )
        }

        binding.tvSeoCardDetailOtherProductsItemMoreInfo.setOnClickListener {
            // Chooses the replacement detail screen by whether the other-products link mentions
            // "visa": the visa detail if so, otherwise the dilisa detail. This fragment is popped
            // first either way.
            if (localSeo.cardConsult?.link!!.contains("visa", true)) {
                ScreenManager.getInstance().popFragment()
                ScreenManager.getInstance().showFragmentAnimation(
                    newInstance("visa"),
                    "SeoCardDetailFragment"
                )
            } else {
                ScreenManager.getInstance().popFragment()
                ScreenManager.getInstance().showFragmentAnimation(
                    newInstance("dilisa"),
                    "SeoCardDetailFragment"
                )
            }
        }

        binding.btnSeoCardDetailRequestNow.setOnClickListener {
            // Setting the flag before navigating lets onResume restart the flow after the login
            // screen returns with the user logged in.
            isRequestNowClicked = true
            navigateBeforeRequestCard()
        }
        binding.ivSeoCardDownload.setOnClickListener {
            // Does nothing when there is no financialEducation object or no download link. The
            // link is handed to CreditUtilities to open.
            localSeo.financialEducation?.let {
                val downloadLink = it.downloadLink
                downloadLink?.let { link ->
                    CreditUtilities.showActivityWbeViewOrShowPDF(link.toString())
                }
            }
        }
    }

    private fun showErrorScreen(msg: String) {
        Log.e("CardComparatorFragment", "showErrorScreen: Called with message : $msg")

        val restrictionMsg =
            AppContext.getInstance().currentActivity.resources.getString(
                R.string.mv_user_percentage
            )

        // Only a message containing the mv_user_percentage string shows the error layout, and it
        // wires its own reload and back buttons. Every other message renders the bundled content
        // instead.
        if (msg.contains(restrictionMsg)) {
            binding.shimmerLySeoDetailDilisa.hideShimmer()
            binding.shimmerLySeoDetailDilisa.visibility = View.GONE
            binding.lyDetailDilisa.visibility = View.GONE
            binding.lyErrorScreenSeoDetailDilisa.visibility = View.VISIBLE

            binding.btnErrorScreenReloadDetailDilisa.setOnClickListener {
                val action = when {
                    productType.equals("dilisa", true) -> {
                        "CARD_DETAIL_DILISA"
                    }

                    productType.equals("visa", true) -> {
                        "CARD_DETAIL_VISA"
                    }

                    productType.equals("mini_payments", true) -> {
                        "CARD_DETAIL_MINI_PAYMENTS"
                    }

                    productType.equals("garantizada", true) -> {
                        "CARD_DETAIL_GARANTIZADA"
                    }

                    else -> {
                        "CARD_DETAIL_DILISA"
                    }
                }
                viewModel.executeAction(CreditSeoContract.CreditSeoActions.GetSeo(action))
            }

            binding.btnErrorScreenGoBackDetailDilisa.setOnClickListener {
                goBack()
            }
        } else {
            // Chooses the bundled JSON by exact product type. "garantizada" and unmatched types
            // use the dilisa file.
            val inputStream = when {
                productType.equals("dilisa", true) -> {
                    resources.openRawResource(R.raw.detail_dilisa)
                }

                productType.equals("visa", true) -> {
                    resources.openRawResource(R.raw.detail_visa)
                }

                productType.equals("mini_payments", true) -> {
                    resources.openRawResource(R.raw.detail_mini_payments)
                }

                else -> {
                    resources.openRawResource(R.raw.detail_dilisa)
                }
            }
            val jsonDilisa = BufferedReader(InputStreamReader(inputStream))
            // The bundled file has the same wrapper shape as a network response, so it goes
            // through seoSuccess like fetched content.
            val item = jsonDilisa.use { Gson().fromJson(it, SeoV2DTO::class.java) }
            Log.e(
                "SeoCardDetailFragment",
                "showErrorScreen: showing SEO Mock for ${item.data?.key}: "
            )
            seoSuccess(item)
        }
    }

    /**
     * Shows only the shimmer and hides both the content and the error layouts.
     */
    private fun showLoading() {
        binding.shimmerLySeoDetailDilisa.visibility = View.VISIBLE
        binding.shimmerLySeoDetailDilisa.showShimmer(true)
        binding.lyDetailDilisa.visibility = View.GONE
        binding.lyErrorScreenSeoDetailDilisa.visibility = View.GONE
    }

    /**
     * Does not touch the error layout. showLoading and the restriction path of showErrorScreen
     * manage it.
     */
    private fun hideLoading() {
        binding.shimmerLySeoDetailDilisa.visibility = View.GONE
        binding.shimmerLySeoDetailDilisa.hideShimmer()
        binding.lyDetailDilisa.visibility = View.VISIBLE
    }


    override fun onResume() {
        super.onResume()
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            when {
                productType.contains("visa", true) -> {
                    this.getString(R.string.credit_seo_card_detail_screen_title_visa)
                }

                productType.contains("mini_payments", true) -> {
                    this.getString(R.string.mini_payments_title_screen_creditv2)
                }

                productType.contains("garantizada", true) -> {
                    this.getString(R.string.credit_seo_card_detail_screen_title_garantizada)
                }

                else -> {
                    this.getString(R.string.credit_seo_card_detail_screen_title_dilisa)
                }
            }, false
        )
        // Continues the request flow only when request-now was tapped before this resume and the
        // user is now logged in, as after returning from LoginActivity. The flag is cleared in
        // both branches, so a later resume does not repeat it.
        if (isRequestNowClicked && AppContext.getInstance().isLoggedIn) {
            isRequestNowClicked = false
            navigateBeforeRequestCard()
        } else {
            isRequestNowClicked = false
        }
    }

    // TabStackInterface
    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {}
    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {}
    /**
     * Returns the current view so it can be kept and reused when this tab is shown again.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {}

    override fun onDestroy() {
        super.onDestroy()
        // binding is still set here because it is never cleared, so the shimmer can be stopped
        // after the view is gone. The interaction listener is released when the fragment is
        // destroyed.
        binding.shimmerLySeoDetailDilisa.hideShimmer()
        interactionListener = null
    }

    override fun onDestroyView() {
        // Removes the observer and resets the shared live data before the view goes away.
        // Otherwise a later fragment on the activity-scoped model would receive this screen's last
        // state.
        viewModel.seo.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }


    private fun navigateBeforeRequestCard() {
        // Only the exact types "dilisa", "visa" and "mini_payments" lead anywhere. Any other type,
        // including "garantizada", does nothing when request-now is tapped.
        when {
            productType.equals("dilisa", true) -> {
                if (AppContext.getInstance().isLoggedIn) {
                    // When logged in: turns off back navigation, finishes the current activity and
                    // starts SelV2Activity with the indications view and the card type label.
                    ScreenManager.getInstance().setCanGoBack(false)
                    AppContext.getInstance().setSelHideProgressBar(false)
                    AppContext.getInstance().currentActivity.finish()
                    val intent: Intent =
                        Intent(
                            AppContext.getInstance().currentActivity,
                            SelV2Activity::class.java
                        )
                    intent.putExtra(
                        "Notification_View",
                        "beforeRequestCardIndications"
                    )
                    intent.putExtra(
                        "request_card_type_key",
                        "Zaltavan"
                    )
                    AppContext.getInstance().currentActivity.startActivity(intent)
                } else {
                    // When not logged in: publishes the login screen analytics event, then opens
                    // LoginActivity for a result. The request code is the ordinal of the matching
                    // Screens entry.
                    val bundle = Bundle()
                    bundle.putString("screenName", "LoginScreen")
                    bundle.putString("step", "Login")
                    LiverpoolAnalytics.publish(
                        AppContext.getInstance().context.getString(R.string.login_tag),
                        bundle,
                        ShoppingAppApplication.getAppContext()
                    )
                    AppContext.getInstance().currentActivity.startActivityForResult(
                        Intent(
                            AppContext.getInstance().context,
                            LoginActivity::class.java
                        ),
                        ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_CARD.ordinal
                    )
                }
            }

            productType.equals("visa", true) -> {
                if (AppContext.getInstance().isLoggedIn) {
                    ScreenManager.getInstance().setCanGoBack(false)
                    AppContext.getInstance().setSelHideProgressBar(false)
                    AppContext.getInstance().currentActivity.finish()
                    val intent: Intent =
                        Intent(
                            AppContext.getInstance().currentActivity,
                            SelV2Activity::class.java
                        )
                    intent.putExtra(
                        "Notification_View",
                        "beforeRequestCardIndications"
                    )
                    intent.putExtra(
                        "request_card_type_key",
                        "Zaltavan VISA"
                    )
                    AppContext.getInstance().currentActivity.startActivity(intent)
                } else {
                    val bundle = Bundle()
                    bundle.putString("screenName", "LoginScreen")
                    bundle.putString("step", "Login")
                    LiverpoolAnalytics.publish(
                        AppContext.getInstance().context.getString(R.string.login_tag),
                        bundle,
                        ShoppingAppApplication.getAppContext()
                    )
                    AppContext.getInstance().currentActivity.startActivityForResult(
                        Intent(
                            AppContext.getInstance().context,
                            LoginActivity::class.java
                        ),
                        ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_VISA_CARD.ordinal
                    )
                }
            }

            productType.equals( "mini_payments", true) -> {
                if (AppContext.getInstance().isLoggedIn) {
                    ScreenManager.getInstance().setCanGoBack(false)
                    AppContext.getInstance().setSelHideProgressBar(false)
                    AppContext.getInstance().currentActivity.finish()
                    val intent: Intent =
                        Intent(
                            AppContext.getInstance().currentActivity,
                            SelV2Activity::class.java
                        )
                    intent.putExtra(
                        "Notification_View",
                        "beforeRequestCardIndications"
                    )
                    intent.putExtra(
                        "request_card_type_key",
                        "Tarjeta Minipagos"
                    )
                    AppContext.getInstance().currentActivity.startActivity(intent)
                } else {
                    val bundle = Bundle()
                    bundle.putString("screenName", "LoginScreen")
                    bundle.putString("step", "Login")
                    LiverpoolAnalytics.publish(
                        AppContext.getInstance().context.getString(R.string.login_tag),
                        bundle,
                        ShoppingAppApplication.getAppContext()
                    )
                    AppContext.getInstance().currentActivity.startActivityForResult(
                        Intent(
                            AppContext.getInstance().context,
                            LoginActivity::class.java
                        ),
                        ScreenManager.Screens.CREDIT_REQUEST_ZALTAVAN_MINI_PAYMENTS_CARD.ordinal
                    )
                }
            }

        }
    }

    companion object {
        /**
         * Passes the card type under the "cardType" key that onCreate reads into productType.
         */
        fun newInstance(cardType: String): SeoCardDetailFragment {
            return SeoCardDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("cardType", cardType)
                }
            }
        }
    }
}
