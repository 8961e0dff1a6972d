/*
 * Builds the list of credit opportunity cards shown to the user from data that is already cached,
 * and fetches remote label text through a wrapped service call. getOpportunities reads the cached
 * card summary and feature switches. It first decides which card-based offers a "titular" holder
 * qualifies for, then appends offers that depend only on switches. Every entry's text comes from
 * locally cached labels with the OPORTUNITIES prefix, falling back to Android string resources
 * when a label is missing or empty. All label lookups share one lazily loaded list, so that cache
 * is read once per interactor instance.
 */
package mx.com.zaltavan.shoppingapp.creditv2.opportunities

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchesCredit2DataDTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.dataAccess.network.CreditService
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.opportunities.OpportunitiesModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import org.koin.java.KoinJavaComponent

/**
 * Takes the cache manager that supplies cards, switches, labels and header timing; remote label
 * calls go through the Koin-injected creditService property declared below.
 */
class OpportunitiesInteractor(
    private val cacheManager: CreditCacheManager,
    private val service: CreditService
) : OpportunitiesContract.Interactor {

    /**
     * The super<OpportunitiesContract.Interactor> qualifier selects that interface's default body,
     * and getLabels uses this override to turn its network call into a Result.
     */
    override suspend fun <T> safeApiCall(apiCall: suspend () -> T): Result<T> {
        return super<OpportunitiesContract.Interactor>.safeApiCall(apiCall)
    }

    /**
     * Requests labels for the prefix from creditService, passing a header time the cache manager
     * derives from its default minutes; the call runs inside safeApiCall, so the caller gets the
     * Result built there.
     */
    override suspend fun getLabels(prefix: String): Result<LabelsCredit2DTO> {
        return safeApiCall {
            creditService.getLabels(
                prefix,
                cacheManager.getTimeForHeader(cacheManager.getDefaultTimeInMinutes())
            )
        }
    }

    /**
     * Entries come out in a fixed order: flexible payments, credit line increase, deferred
     * payments and personal loans, then card application, insurance center and investment.
     */
    override fun getOpportunities(showInfo: Boolean, showFundingInvestment: Boolean): MutableList<OpportunitiesModel>{
        // A missing summary or card list becomes an empty list, which skips every card-based offer
        // below.
        val cards = cacheManager.getCardsSummary()?.cards ?: mutableListOf()
        // If the switch data is null, an empty DTO is used instead; when its switches are null,
        // each switch lookup below yields null and the per-offer default applies.
        val switchesData = cacheManager.getSwitchesFunctionalities().data ?: SwitchesCredit2DataDTO()
        val opportunities = mutableListOf<OpportunitiesModel>()

        if (cards.isNotEmpty()){
            // A missing switch or an unset value leaves the feature enabled
            val flexiEnabled = switchesData.switches?.firstOrNull { it.key == "FUNCTIONALITY_FLEX_PAYMENTS" }?.enabled ?: true
            // The bin check passes when binsInternal is null, when it has no entry matching the
            // flex-payments bin, or when that entry's android flag is null or true. Only a
            // matching entry with android == false rejects the card.
            if (cards.find { it?.oportunitiesFlexPayments == true && it.holderType == "titular" && (it.binsInternal?.find { bins ->
                    (bins?.id == CreditUtilities.BinsByFunctionalities.FlexPayments.bin)
                }?.android?: true) } != null
                && flexiEnabled) {
                // imgPath has no resource fallback, so a missing image label leaves it as an empty
                // string.
                opportunities.add(
                    OpportunitiesModel(
                        tittle = getLabelValueByKey("OPORTUNITIES_FLEXIPAYMENTS_TITLE").ifEmpty { AppContext.getInstance().context.getString(R.string.felx_payments_screen_title) },
                        description = getLabelValueByKey("OPORTUNITIES_FLEXIPAYMENTS_DESCRIPTION").ifEmpty { AppContext.getInstance().context.getString(R.string.opportunities_flexi_payments_description) },
                        buttonText = getLabelValueByKey("OPORTUNITIES_BUTTON_INTERESTING").ifEmpty { AppContext.getInstance().context.getString(R.string.button_text_opportunities_interesting) },
                        imgPath = getLabelValueByKey("OPORTUNITIES_FLEXIPAYMENTS_IMAGE"),
                        terms = getLabelValueByKey("OPORTUNITIES_FLEXIPAYMENTS_TERMS").ifEmpty { AppContext.getInstance().context.getString(R.string.terminos_y_condiciones_digitales_word) }
                    )
                )
            }

            // As with flexible payments, only a switch that is present with enabled == false turns
            // this offer off.
            val increaseLineEnabled = switchesData.switches?.firstOrNull { it.key == "FUNCTIONALITY_INCREASE_CREDIT_LINE" }?.enabled ?: true
            // The bin check follows the same rule as flexible payments, using the increase-line
            // bin; the switch is tested inside the block.
            if (cards.find { it?.oportunitiesIncreaseCredit == true && it.holderType == "titular" && (it.binsInternal?.find { bins ->
                    (bins?.id == CreditUtilities.BinsByFunctionalities.IncreaseLine.bin)
                }?.android?: true
                        )
            } != null) {
                if (increaseLineEnabled)
                    opportunities.add(
                        OpportunitiesModel(
                            tittle = getLabelValueByKey("OPORTUNITIES_INCREASE_LINE_TITLE").ifEmpty { AppContext.getInstance().context.getString(R.string.text_tittle_increase_credit_line) },
                            description = getLabelValueByKey("OPORTUNITIES_INCREASE_LINE_DESCRIPTION").ifEmpty { AppContext.getInstance().context.getString(R.string.opportunities_increase_line_description) },
                            buttonText = getLabelValueByKey("OPORTUNITIES_BUTTON_INTERESTING").ifEmpty { AppContext.getInstance().context.getString(R.string.button_text_opportunities_interesting) },
                            imgPath = getLabelValueByKey("OPORTUNITIES_INCREASE_LINE_IMAGE"),
                            terms = getLabelValueByKey("OPORTUNITIES_FLEXIPAYMENTS_TERMS").ifEmpty { AppContext.getInstance().context.getString(R.string.terminos_y_condiciones_digitales_word) }
                        )
                    )
            }

            // Unlike the other card offers, == true treats a missing switch or a null enabled
            // value as disabled.
            val deferredPaymentsEnabled = switchesData.switches?.firstOrNull { it.key == "FUNCTIONALITY_DEFERRED_PAYMENT" }?.enabled == true
            // This bin check defaults to false, so the card must carry an entry matching the
            // deferred-payments bin with android == true, in addition to strategyFlag.
            if (cards.find { it?.strategyFlag == true && it.holderType == "titular" && (it.binsInternal?.find { bins ->
                    (bins?.id == CreditUtilities.BinsByFunctionalities.DeferredPayments.bin)
                }?.android?: false
                        )
            } != null) {
                if (deferredPaymentsEnabled)
                    opportunities.add(
                        OpportunitiesModel(
                            tittle = getLabelValueByKey("OPORTUNITIES_DEFERRED_PAYMENTS_TITLE").ifEmpty { AppContext.getInstance().context.getString(R.string.text_tittle_opportunities_deferred_payments) },
                            description = getLabelValueByKey("OPORTUNITIES_DEFERRED_PAYMENTS_DESCRIPTION").ifEmpty { AppContext.getInstance().context.getString(R.string.text_description_opportunities_deferred_payments) },
                            buttonText = getLabelValueByKey("OPORTUNITIES_BUTTON_INTERESTING").ifEmpty { AppContext.getInstance().context.getString(R.string.button_text_opportunities_interesting) },
                            imgPath = getLabelValueByKey("OPORTUNITIES_DEFERRED_PAYMENTS_IMAGE"),
                            terms = getLabelValueByKey("OPORTUNITIES_FLEXIPAYMENTS_TERMS").ifEmpty { AppContext.getInstance().context.getString(R.string.terminos_y_condiciones_digitales_word) }
                        )
                    )
            }

            // A missing switch or an unset value leaves personal loans enabled.
            val personalLoansEnabled = switchesData.switches?.firstOrNull { it.key == "FUNCTIONALITY_PERSONAL_LOANS" }?.enabled ?: true
            // Only a loanFlag value of exactly 1 qualifies; the bin check defaults to true, as it
            // does for flexible payments.
            if (cards.find { it?.loanFlag == 1 && it.holderType == "titular" && (it.binsInternal?.find { bins ->
                    (bins?.id == CreditUtilities.BinsByFunctionalities.PersonalLoans.bin)
                }?.android?: true
                        ) && it.holderType == "titular"
            } != null) {
                if (personalLoansEnabled) {
                    val card = cards.find { it?.loanFlag == 1 && it.holderType == "titular" }
                    if (card != null)
                        // The image falls back to the increase-line image label when the loans
                        // image label is empty, and it stays empty if both labels are empty.
                        opportunities.add(
                            OpportunitiesModel(
                                tittle = getLabelValueByKey("OPORTUNITIES_LOANS_TITLE").ifEmpty { AppContext.getInstance().context.getString(R.string.opportunities_loans_title) },
                                description = getLabelValueByKey("OPORTUNITIES_LOANS_DESCRIPTION").ifEmpty { AppContext.getInstance().context.getString(R.string.opportunities_personal_loans_description) },
                                buttonText = getLabelValueByKey("OPORTUNITIES_BUTTON_INTERESTING").ifEmpty { AppContext.getInstance().context.getString(R.string.button_text_opportunities_interesting) },
                                imgPath = getLabelValueByKey("OPORTUNITIES_LOANS_IMAGE").ifEmpty { getLabelValueByKey("OPORTUNITIES_INCREASE_LINE_IMAGE") },
                                terms = getLabelValueByKey("OPORTUNITIES_FLEXIPAYMENTS_TERMS").ifEmpty { AppContext.getInstance().context.getString(R.string.terminos_y_condiciones_digitales_word) }
                            )
                        )
                }
            }
        }

        // Collects option keys for offers that depend only on switches whose applicationKey
        // matches this app's key. That key comes from FirebaseManager, with a literal fallback
        // when it is empty. These options are added even when no card is cached.
        var listOpportunities = mutableListOf<String>()

        // Only an explicitly disabled switch hides the option
        switchesData.switches?.find {
            (it.key == "FUNCTIONALITY_CARD_APPLY" && it.applicationKey == applicationKey)
        }?.enabled.apply {
            // this is the matched switch's enabled value, and both null (no matching switch, or no
            // value) and true add the option. Example: a FUNCTIONALITY_CARD_APPLY switch set to
            // false under a different applicationKey does not match, so "sel" is still added.
            if (this != false) {
                if (!listOpportunities.contains("sel")) listOpportunities.add("sel")
            }
        }

        switchesData.switches?.find {
            (it.key == "FUNCTIONALITY_INSURANCE_CENTER" && it.applicationKey == applicationKey)
        }?.enabled.apply {
            // Same rule: only an explicit false for this applicationKey leaves out the insurance
            // option.
            if (this != false) {
                if (!listOpportunities.contains("insurance")) listOpportunities.add("insurance")
            }
        }

        switchesData.switches?.find {
            (it.key == "FUNCTIONALITY_SAVINGS_INVESTMENT" && it.applicationKey == applicationKey)
        }?.enabled.apply {
            // Same rule again; the key is stored with the "inverstment" spelling that the when
            // branch below expects.
            if (this != false) {
                if (!listOpportunities.contains("inverstment")) listOpportunities.add("inverstment")
            }
        }

        // Iteration follows insertion order, so these entries always come after the card-based
        // ones, in the order sel, insurance, inverstment.
        for (option in listOpportunities) {
            when (option) {
                "sel" -> {
                    opportunities.add(
                        OpportunitiesModel(
                            tittle = getLabelValueByKey("OPORTUNITIES_REQUEST_TITLE").ifEmpty { AppContext.getInstance().context.getString(R.string.credit_action_menu_solicitar) },
                            description = getLabelValueByKey("OPORTUNITIES_REQUEST_DESCRIPTION").ifEmpty { AppContext.getInstance().context.getString(R.string.opportunities_request_description) },
                            buttonText = getLabelValueByKey("OPORTUNITIES_BUTTON_INTERESTING").ifEmpty { AppContext.getInstance().context.getString(R.string.button_text_opportunities_interesting) },
                            imgPath = getLabelValueByKey("OPORTUNITIES_REQUEST_IMAGE"),
                            terms = getLabelValueByKey("OPORTUNITIES_FLEXIPAYMENTS_TERMS").ifEmpty { AppContext.getInstance().context.getString(R.string.terminos_y_condiciones_digitales_word) }
                        )
                    )
                }
                "insurance" -> {
                    // The insurance-center switch produces the entry built from the KNOWS_CREDIT
                    // labels.
                    opportunities.add(
                        OpportunitiesModel(
                            tittle = getLabelValueByKey("OPORTUNITIES_KNOWS_CREDIT_TITLE").ifEmpty { AppContext.getInstance().context.getString(R.string.opportunities_know_credit_title) },
                            description = getLabelValueByKey("OPORTUNITIES_KNOWS_CREDIT_DESCRIPTION").ifEmpty { AppContext.getInstance().context.getString(R.string.opportunities_know_credit_description) },
                            buttonText = getLabelValueByKey("OPORTUNITIES_BUTTON_INTERESTING").ifEmpty { AppContext.getInstance().context.getString(R.string.button_text_opportunities_interesting) },
                            imgPath = getLabelValueByKey("OPORTUNITIES_KNOWS_CREDIT_IMAGE"),
                            terms = getLabelValueByKey("OPORTUNITIES_FLEXIPAYMENTS_TERMS").ifEmpty { AppContext.getInstance().context.getString(R.string.terminos_y_condiciones_digitales_word) }
                        )
                    )
                }

                "inverstment" -> {
                    // The investment entry also needs the caller's showFundingInvestment flag;
                    // when that flag is false, an enabled switch has no effect.
                    if (showFundingInvestment) {
                        opportunities.add(
                            OpportunitiesModel(
                                tittle = getLabelValueByKey("OPORTUNITIES_INVERSTMENT_TITLE").ifEmpty { AppContext.getInstance().context.getString(R.string.opportunities_inverstment_title) },
                                description = getLabelValueByKey("OPORTUNITIES_INVERSTMENT_DESCRIPTION").ifEmpty { AppContext.getInstance().context.getString(R.string.opportunities_inverstment_description) },
                                buttonText = getLabelValueByKey("OPORTUNITIES_INVERSTMENT_BUTTON_INTERESTING").ifEmpty { AppContext.getInstance().context.getString(R.string.button_text_opportunities_interesting) },
                                imgPath = getLabelValueByKey("OPORTUNITIES_INVERSTMENT_CARD_IMG"),
                                terms = getLabelValueByKey("OPORTUNITIES_FLEXIPAYMENTS_TERMS").ifEmpty { AppContext.getInstance().context.getString(R.string.terminos_y_condiciones_digitales_word) }
                            )
                        )
                    }
                }
            }
        }

        // Example: with no cached cards, no switches and showFundingInvestment = true, the method
        // returns three entries, namely request, knows-credit and investment.
        return opportunities
    }

    //region LocalLabels
    private val applicationKey: String = FirebaseManager.getInstance().applicationKey().ifEmpty { "SBB-APK-APP-04" }

    /**
     * Loaded on the first label lookup and kept for the life of this instance, so labels written
     * to the cache later are not seen. A null data or labels value gives an empty list, and every
     * lookup then returns an empty string.
     */
    private val localList by lazy { cacheManager.getLocalLabelsByPrefix("OPORTUNITIES").data?.labels?: mutableListOf() }
    /**
     * Resolved from Koin on first access; getLabels uses this instance rather than the
     * constructor's service.
     */
    private val creditService : CreditService by KoinJavaComponent.inject(CreditService::class.java)

    /**
     * Returns the first label with a matching key, or an empty string, which most callers replace
     * with a string resource through ifEmpty.
     */
    private fun getLabelValueByKey(key: String):String{
        return localList.find { it.key == key }?.value?: ""
    }
    //endregion
}
