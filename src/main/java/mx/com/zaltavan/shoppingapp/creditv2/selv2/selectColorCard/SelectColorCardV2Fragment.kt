/*
 * Lets the user pick a credit card color and then saves the choice, routing onward by the server's
 * reply. initView sets up the screen and fills in the customer name. It also fills in the card
 * image and color options for the product, which fixes lastColor. When the labels arrive, the
 * screen may ask for an INE validation and keeps the next button disabled until it answers.
 * Pressing next saves lastColor through the activity-scoped view model. loadObservers then sends
 * the user to downsell, PIF, in-progress or final status. AppContext's singleton tmpIncodeParams
 * is read here and overwritten on success, so later screens see the saved card apply.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.selectColorCard

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.bumptech.glide.Glide
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.CreditSharedPreferences
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.network.mappers.OnlineRequestToCardApplyMapper
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelectColorCardV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelectColorCardV2States
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionColorCardSelected
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentSelectColorCardV2Binding
import mx.com.zaltavan.shoppingapp.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectColorCardV2Fragment : CoreBaseFragment<FragmentSelectColorCardV2Binding>() {
    /**
     * Scoped to the host activity through Koin, so its state lives as long as the activity rather
     * than this fragment.
     */
    val viewModel: SelectColorCardV2ViewModel by activityViewModel()
    private val cacheManager: CreditCacheManager by inject()
    val router: SelV2Contract.SelRouter by inject()
    /**
     * Product color label sent on save and in analytics. initView sets it from the product branch,
     * and it stays empty when cardApply or product is null.
     */
    private var lastColor = ""
    /**
     * Read once when the fragment is built. The Just Me checks below also read AppContext again at
     * that moment.
     */
    private val cardSelected = AppContext.getInstance().cardSelected
    /**
     * Set only when an INE validation is requested. It is then copied into tmpIncodeParams on a
     * successful save, and otherwise stays empty.
     */
    private var requestIneDate = ""

    private val creditSharedPreferences: CreditSharedPreferences by inject()

    override fun initBinding(): FragmentSelectColorCardV2Binding {
        return FragmentSelectColorCardV2Binding.inflate(layoutInflater)
    }

    override fun initView(view: View, bundle: Bundle?) {
        (activity as SelV2Activity).setToolbarTitle(getString(R.string.sel_card_color_title))

        // Observers are attached before any action runs, so the states that GetLabels and later
        // actions produce reach this view.
        loadObservers()
        viewModel.executeAction(SelectColorCardV2Actions.GetLabels)

        binding.apply {
            AppContext.getInstance().tmpIncodeParams?.cardApply?.run {
                // Uses custName, adding lastNameFather when present: "Ana" and "Ruiz" give "Ana
                // Ruiz". When custName is null or empty it falls back to AppContext's
                // customerName.
                tvSelectCardUserName.text = if (custName.isNullOrEmpty()) {
                    AppContext.getInstance().customerName
                } else {
                    var name = custName
                    if (!lastNameFather.isNullOrEmpty()) {
                        name = "$name $lastNameFather"
                    }
                    name
                }

                // Branch order decides the option. A Just Me card wins whatever the product text
                // says. Then "departamental" and "mini" are checked without regard to case, and
                // anything else gets the default. For example, "Tarjeta Mini" shows only the green
                // option with lastColor "Verde".
                product?.let { product ->
                    // Just Me cards use a local drawable and a single fixed color option
                    if (cardSelected.uppercase().contains("JUST") ||
                        AppContext.getInstance().cardSelected.uppercase().contains("JUST")) {
                        // The Just Me image comes from a local drawable, unlike the other
                        // branches, which load a URL.
                        Glide.with(binding.ivSelectCardLogo.context)
                            .load(CreditUtilities.getCardImageDrawableByTypeLabel("L10"))
                            .error(R.drawable.ic_visa_sbb)
                            .into(binding.ivSelectCardLogo)
                        ivCreditHeaderResumeSel.setBackgroundColor(resources.getColor(R.color.gray_background))
                        cvSelectCardCardLogo.setCardBackgroundColor(resources.getColor(R.color.transparent))
                        lastColor = "Gris N"
                        ivCreditHeaderResumeSel.setBackgroundColor(resources.getColor(R.color.gray22))
                        greyText.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.ic_just_me_frente), null, null)
                        greyText.text = "Azul"
                        greyText.visibility = View.VISIBLE
                        // The single Just Me option takes no click handler, so lastColor keeps the
                        // value set here.
                        greyText.setOnClickListener(null)
                        purpleText.visibility = View.GONE
                        greenText.visibility = View.GONE
                    } else if (product.contains("departamental", true)) {
                        Glide.with(binding.ivSelectCardLogo.context)
                            .load(CreditUtilities.getCardImageUrlByTypeLabel("K02"))
                            .error(R.drawable.ic_dilisa_sbb)
                            .into(binding.ivSelectCardLogo)
                        lastColor = "Morada"
                        greyText.visibility = View.GONE
                        purpleText.visibility = View.VISIBLE
                    } else if (product.contains("mini", true)) {
                        Glide.with(binding.ivSelectCardLogo.context)
                            .load(CreditUtilities.getCardImageUrlByTypeLabel("K03", true))
                            .error(R.drawable.k03)
                            .into(binding.ivSelectCardLogo)
                        lastColor = "Verde"
                        greyText.visibility = View.GONE
                        purpleText.visibility = View.GONE
                        greenText.visibility = View.VISIBLE
                    } else {
                        // Fallback for any other product text. greenText keeps its layout
                        // visibility here.
                        lastColor = "Gris"
                        purpleText.visibility = View.GONE
                        greyText.visibility = View.VISIBLE
                        Glide.with(binding.ivSelectCardLogo.context)
                            .load(CreditUtilities.getCardImageUrlByTypeLabel("K01"))
                            .error(R.drawable.ic_visa_sbb)
                            .into(binding.ivSelectCardLogo)
                    }

                }
            }
        }
        loadListeners()
        SDKSalesforce.salesforceSelSdkAction(cardSelected, AttributeSelSalesforce.VIEW_COLOR_TDC)
    }

    private fun loadListeners() {
        // The model is built at click time, so it carries whatever lastColor holds then.
        // folioNumber may be null if tmpIncodeParams or cardApply is missing.
        binding.buttonNextStep.setOnClickListener {
            viewModel.executeAction(
                SelectColorCardV2Actions.SaveSelectColorCardData(
                    SelCardApplyModel(
                        screensFlowTd = "Last Data Group -- Product Color",
                        folioNumber = AppContext.getInstance().tmpIncodeParams?.cardApply?.folioNumber,
                        productColor = lastColor,
                        idRequestType = "CP"
                    )
                )
            )
        }
        // Runs only while attached to an activity. The callback stays enabled (true), so it
        // replaces the default back behavior.
        activity?.run {
            // The callback is tied to this fragment's view lifecycle. Going back drops the cached card
            // apply, returns to the credit landing and closes the activity.
            onBackPressedDispatcher.addCallback(
                this@SelectColorCardV2Fragment.viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        cacheManager.removeCardApply()
                        router.returnToLandingCredit()
                        finish()
                    }
                })
        }
    }

    private fun loadObservers() {
        // Loading shows the activity's progress bar, and both result states hide it again.
        viewModel.selectColorCardV2.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SelectColorCardV2States.Loading -> {
                    showProgressBar(true)
                }
                is SelectColorCardV2States.OnSavedColorCardData -> {
                    showProgressBar(false)
                    with(state.result) {
                        when {
                            this is Result.Success -> {
                                with(this.data) {
                                    when {
                                        // The downsell status is checked before appStatusCode "1",
                                        // so a downsell reply with code "1" still goes to
                                        // downsell.
                                        appStatus == "APM_Respuesta_Downsell" -> {
                                            // The reply replaces cardApply, and the INE request
                                            // date travels with it to the next screens.
                                            AppContext.getInstance().tmpIncodeParams = AppContext.getInstance().tmpIncodeParams.copy(
                                                cardApply = this,
                                                ineValidationRequestDate = requestIneDate
                                            )
                                            router.navigatesDownSell()
                                            sendRequestAnalyticsEvent()
                                        }
                                        appStatusCode == "1" -> {
                                            AppContext.getInstance().tmpIncodeParams = AppContext.getInstance().tmpIncodeParams.copy(
                                                cardApply = this,
                                                ineValidationRequestDate = requestIneDate
                                            )

                                            // Tags a successful color selection with the chosen
                                            // color before routing.
                                            tagActionColorCardSelected(cardSelected, true, color = lastColor)

                                            // When native PIF is active, a Just Me card goes to
                                            // final status if switch FUNCTIONALITY_PIF_JUSTME is
                                            // enabled and to PIF if not. Other cards always go to
                                            // PIF. When native PIF is inactive, every card goes to
                                            // final status.
                                            if (FirebaseManager.getInstance().isNativePifActive()) {
                                                val cacheManager: CreditCacheManager by inject()
                                                if (cardSelected.uppercase().contains("JUST") || AppContext.getInstance().cardSelected.uppercase().contains("JUST")) {
                                                    val switchFunctionalities =
                                                        cacheManager.getSwitchesFunctionalities().data?.switches
                                                            ?: listOf()
                                                    val findNativePifFront =
                                                        switchFunctionalities.find { switch -> switch.key == "FUNCTIONALITY_PIF_JUSTME" }
                                                    val isNativePifFrontEnabled =
                                                        findNativePifFront?.enabled ?: false

                                                    if (isNativePifFrontEnabled) {
                                                        router.navigatesToCardRequestFinalStatus()
                                                    } else {
                                                        router.navigatesToPif(cacheManager)
                                                    }

                                                } else {
                                                    router.navigatesToPif(cacheManager)
                                                }
                                            } else {
                                                router.navigatesToCardRequestFinalStatus()
                                            }
                                        }

                                        // Saves an online request from the mapper into shared
                                        // preferences and shows the in-progress screen. No
                                        // analytics event is sent on this path.
                                        appStatus == "BWSClientACC_Error" -> {
                                            creditSharedPreferences.saveOnlineRequest(
                                                with(OnlineRequestToCardApplyMapper) {
                                                    toOnlineRequest()
                                                }
                                            )
                                            router.navigatesToInProgress()
                                        }
                                        else -> {
                                            router.navigatesToCardRequestFinalStatus()
                                            sendRequestAnalyticsEvent()
                                        }
                                    }
                                }
                            }
                            else -> {
                                tagActionColorCardSelected(
                                    cardSelected,
                                    false,
                                    getString(R.string.msg_error_connection),
                                    lastColor
                                )

                                showErrorAlert(getString(R.string.msg_error_connection))
                            }
                        }
                    }
                }

                is SelectColorCardV2States.OnGetIneValidation -> {
                    // A passed validation enables the next button. A failed one shows an alert and
                    // returns to the credit landing.
                    with(state) {
                        if (status) {
                            binding.buttonNextStep.isEnabled = true
                        } else {
                            showErrorAlert(getString(R.string.msg_error_connection))
                            router.returnToLandingCredit()
                        }
                    }
                }
                is SelectColorCardV2States.OnGetLabel -> {
                    showProgressBar(false)
                    with(state) {
                        // An empty title or text from the label result falls back to the default
                        // strings.
                        if (initialData is Result.Success) {
                            binding.txtTitle.text = initialData.data.title.ifEmpty {
                                getString(R.string.sel_color_selection_title_default)
                            }
                            binding.txtDescription.text = initialData.data.text.ifEmpty {
                                getString(R.string.sel_color_selection_description_default)
                            }

                            // If scraping is inactive, it records the request date, asks for INE
                            // validation and disables next until OnGetIneValidation arrives. The
                            // flag passed to the action is false in this branch.
                            if (!FirebaseManager.getInstance().isScrapingMethodActive()) {
                                requestIneDate = UiUtils.getDateFormatted()
                                viewModel.executeAction(
                                    SelectColorCardV2Actions.sendIneValidation(
                                        FirebaseManager.getInstance().isScrapingMethodActive()
                                    )
                                )
                                binding.buttonNextStep.isEnabled = false
                            } else {
                                // With scraping active, no validation is requested and the button
                                // is enabled at once.
                                binding.buttonNextStep.isEnabled = true
                            }
                        } else {
                            // Label failure shows an alert and sends the user back to the credit
                            // landing.
                            showErrorAlert(getString(R.string.msg_error_connection))
                            router.returnToLandingCredit()
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast assumes the host is SelV2Activity; another host would throw ClassCastException.
     */
    private fun showProgressBar(show: Boolean) {
        (activity as SelV2Activity).showProgressBar(show)
    }

    /**
     * Published after the downsell and generic final-status routes. It carries the chosen color
     * and the card type under fixed section, screen and step names.
     */
    private fun sendRequestAnalyticsEvent() {
        val bundle: Bundle = Bundle().apply {
            putString("seccion", "Crédito y Ahorro")
            putString("screenName", "Select Color Card V2")
            putString("step", "Seleccionar Color Tarjeta")
            putString("colorTarjeta", lastColor)
            putString("tipoTarjeta", cardSelected)
        }

        LiverpoolAnalytics.publish(
            getString(R.string.request_card_tag_send),
            bundle,
            context
        )
    }
}
