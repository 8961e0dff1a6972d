package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.view.View
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.carousel.CarouselSnapHelper
import com.google.android.material.carousel.FullScreenCarouselStrategy
import com.google.android.material.carousel.HeroCarouselStrategy
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.digitalcard.CampaignUpdate
import mx.com.zaltavan.data.digitalcard.OpportunitiesCampaignData
import mx.com.zaltavan.data.digitalcard.UpdateCampaign
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.campaignCard.CampaignCardDetailFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.SeoDeferredPaymentsMembershipFragment
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter.OpportunitiesSliderViewAdapter
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding
import mx.com.zaltavan.uicomponents.AdvertisementView

class DetailCardFragment :
    BaseFragment(),
    TabStacker.TabStackInterface,
    FirstTouchFragment.PreviousAction,
    DetailCardContract.CardButtonItemClickedListener {

    companion object {
        const val INCREASE_CREDIT_LINE_OPP = "INCREASE_CREDIT_LINE_OPPORTUNITY"
        const val CASH_OPPORTUNITY = "CASH_OPPORTUNITY"
        const val DEFERRED_PAYMENTS_OPPORTUNITY = "DEFERRED_PAYMENTS_OPPORTUNITY"
        const val FLEX_PAYMENTS_OPPORTUNITY = "FLEX_PAYMENTS_OPPORTUNITY"
        const val STRATEGY = "STRATEGY"

        const val TAG_MODALS = "BottomSheetCardOptionsFragment"
        const val TAG_DEFERREDPAYMENTS = "SeoDeferredPaymentsMembershipFragment"
        const val ACTIVE_CAMPAIGN = "ACTIVE_CAMPAIGN"
        const val ACTIVE_CAMPAIGN_BY_BIN = "ACTIVE_CAMPAIGN_BY_BIN"
        const val ACTIVE_CAMPAIGN_BY_BD = "ACTIVE_CAMPAIGN_BY_BD"
        /**
         * Sent as the second argument of every UpdateCampaign built here.
         */
        const val INITIAL_CAMPAIGN_CARD = "03"
    }

    private lateinit var binding: FragmentCreditDetailCardsBinding
    /**
     * Starts as an empty DTO rather than null, so fields such as enrolled and encryptedCardNumber
     * can be read before real data arrives.
     */
    private var localCardModel: DataCardDetailsDTO = DataCardDetailsDTO()
    /**
     * These labels must be assigned before a campaign opportunity is opened in detail. Reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var detailCardPromotionsTitleButton: String
    private lateinit var detailCardPromotionsTermsConditions: String
    private lateinit var detailCardPromotionsAlertSuccess: String
    private lateinit var detailCardPromotionsAlertError: String
    private var functionalityPromotionCampingClose: Boolean = false
    private var opportunitiesList: MutableList<OpportunitiesCampaignData> = mutableListOf()
    private var isSRBlocked = false

    private fun showCardExpiredDialog(
        cardAdvanceFragment: DetailCardFragment,
        dataCardDetailsDTO: DataCardDetailsDTO,
        view: View
    ) {
        // Each text prefers the label for its key and falls back to the bundled string resource
        // only when the label is empty.
        var expiredTitle = cardAdvanceFragment.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TITLE")
        if (expiredTitle.isEmpty()) {
            expiredTitle = cardAdvanceFragment.getString(R.string.title_card_expired_dialog)
        }

        var expiredText1 = cardAdvanceFragment.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_1")
        if (expiredText1.isEmpty()) {
            expiredText1 =
                cardAdvanceFragment.getString(R.string.credit_card_expired_more_info_text1)
        }

        // The brand name in the text depends on the card's product type
        expiredText1 = expiredText1.replace(
            "Brightmart",
            if (dataCardDetailsDTO.productType.toString().startsWith("l", ignoreCase = true)
            ) "Harborhouse"
            else "Brightmart"
        )

        var expiredText2 = cardAdvanceFragment.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_2")
        if (expiredText2.isEmpty()) {
            expiredText2 =
                cardAdvanceFragment.getString(R.string.credit_card_expired_more_info_text2)
        }

        var expiredText3 = cardAdvanceFragment.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_3")
        if (expiredText3.isEmpty()) {
            expiredText3 =
                cardAdvanceFragment.getString(R.string.credit_card_expired_more_info_text3)
        }

        // The three parts are joined with double HTML line breaks. The sheet is shown on the
        // current activity's fragment manager under TAG_MODALS, the same tag the locked-card modal
        // uses.
        BottomSheetInformativeFragment.newInstance(
            title = expiredTitle,
            mainInformation = expiredText1 + "<br/><br/>" + expiredText2 + "<br/><br/>" + expiredText3
        ).show(
            AppContext.getInstance().currentActivity.supportFragmentManager,
            TAG_MODALS
        )
    }

    fun showTooltip(hasShowTooltip: Boolean) {
        // Showing the tooltip reveals overlays 1 to 9, the triangle and the box, and hides the
        // header image. Hiding it reverses every one of these.
        if (hasShowTooltip) {
            binding.apply {
                toolTipOverlay1.visibility = View.VISIBLE
                toolTipOverlay2.visibility = View.VISIBLE
                toolTipOverlay3.visibility = View.VISIBLE
                toolTipOverlay4.visibility = View.VISIBLE
                toolTipOverlay5.visibility = View.VISIBLE
                toolTipOverlay6.visibility = View.VISIBLE
                toolTipOverlay7.visibility = View.VISIBLE
                toolTipOverlay8.visibility = View.VISIBLE
                toolTipOverlay9.visibility = View.VISIBLE
                ivCreditHeaderDetailCard.visibility = View.GONE
                ivTooltipTriangle.visibility = View.VISIBLE
                clBackgroundTooltipBox.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                toolTipOverlay1.visibility = View.GONE
                toolTipOverlay2.visibility = View.GONE
                toolTipOverlay3.visibility = View.GONE
                toolTipOverlay4.visibility = View.GONE
                toolTipOverlay5.visibility = View.GONE
                toolTipOverlay6.visibility = View.GONE
                toolTipOverlay7.visibility = View.GONE
                toolTipOverlay8.visibility = View.GONE
                ivTooltipTriangle.visibility = View.GONE
                toolTipOverlay9.visibility = View.GONE
                clBackgroundTooltipBox.visibility = View.GONE
                ivCreditHeaderDetailCard.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the locked-card sheet: a title plus two texts, the second carrying the contact number
     * chosen by product type and blocking category.
     */
    private fun showModalCardLocked(dataCardDetailsDTO: DataCardDetailsDTO): Unit {
        var cardBlockingLivepoolCat5 =
            getLabelValueByKey("DETAIL_CARD_BLOCK_5_CCL_NUMBER_LIV")
        if (cardBlockingLivepoolCat5.isEmpty()) {
            cardBlockingLivepoolCat5 =
                getString(R.string.cat5_ccl_liverpool)
        }

        var cardBlockingLivepoolCat6 =
            getLabelValueByKey("DETAIL_CARD_BLOCK_6_CCL_NUMBER_LIV")
        if (cardBlockingLivepoolCat6.isEmpty()) {
            cardBlockingLivepoolCat6 =
                getString(R.string.cat6_ccl_liverpool)
        }

        var cardBlockingZaltavanCat5 =
            getLabelValueByKey("DETAIL_CARD_BLOCK_5_CCL_NUMBER_SBB")
        if (cardBlockingZaltavanCat5.isEmpty()) {
            cardBlockingZaltavanCat5 =
                getString(R.string.cat5_ccl_sbb)
        }

        var cardBlockingZaltavanCat6 =
            getLabelValueByKey("DETAIL_CARD_BLOCK_6_CCL_NUMBER_SBB")
        if (cardBlockingZaltavanCat6.isEmpty()) {
            cardBlockingZaltavanCat6 =
                getString(R.string.cat6_ccl_sbb)
        }

        // Any product type starting with "k" (any case) uses the SBB numbers; all others use the
        // LIV numbers. Because of toString(), a null productType reads as "null" and takes the LIV
        // branch.
        val cardBlockingText =
            if (dataCardDetailsDTO.productType.toString()
                    .startsWith("k", ignoreCase = true)
            ) {
                // The category is compared as a string. Any category other than "5" or "6" yields
                // an empty contact text.
                if (dataCardDetailsDTO.cardBlockingCategory == "5") {
                    cardBlockingZaltavanCat5
                } else if (dataCardDetailsDTO.cardBlockingCategory == "6") {
                    cardBlockingZaltavanCat6
                } else {
                    ""
                }
            } else {
                if (dataCardDetailsDTO.cardBlockingCategory == "5") {
                    cardBlockingLivepoolCat5
                } else if (dataCardDetailsDTO.cardBlockingCategory == "6") {
                    cardBlockingLivepoolCat6
                } else {
                    ""
                }
            }

        var expiredTitle: String =
            getLabelValueByKey("DETAIL_CARD_LOCK_CAT_1_TITLE")

        if (expiredTitle.isEmpty()) {
            expiredTitle =
                getString(R.string.title_card_blocked_dialog)
        }

        // Both texts depend on the same "k" prefix test as cardBlockingText, so title, body and
        // contact number come from one product family.
        var expiredText1: String
        if (dataCardDetailsDTO.productType.toString()
                .startsWith("k", ignoreCase = true)
        ) {
            expiredText1 = getLabelValueByKey("DETAIL_CARD_LOCK_CAT_5_TEXT_1")
            if (expiredText1.isEmpty()) {
                expiredText1 =
                    getString(R.string.lock_cat_5_text_1)
            }
        } else {
            expiredText1 = getLabelValueByKey("DETAIL_CARD_LOCK_CAT_1_TEXT_2")
            if (expiredText1.isEmpty()) {
                expiredText1 =
                    getString(R.string.credit_card_blocked_more_info2_cat_5_text_1)
            }
        }

        var expiredText2: String
        if (dataCardDetailsDTO.productType.toString()
                .startsWith("k", ignoreCase = true)
        ) {
            // "{0}" is replaced before the emptiness check. An empty label stays empty after the
            // replace, so the fallback resource is formatted with cardBlockingText as its
            // argument.
            expiredText2 = getLabelValueByKey("DETAIL_CARD_LOCK_CAT_5_TEXT_2").replace(
                "{0}",
                cardBlockingText
            )
            if (expiredText2.isEmpty()) {
                expiredText2 =
                    getString(
                        R.string.credit_card_blocked_more_info2_cat_5_text_2,
                        cardBlockingText
                    )
            }
        } else {
            expiredText2 = getLabelValueByKey("DETAIL_CARD_LOCK_CAT_1_TEXT_3").replace(
                "{0}",
                cardBlockingText
            )
            if (expiredText2.isEmpty()) {
                expiredText2 =
                    getString(
                        R.string.lock_cat_5_text_2,
                        cardBlockingText
                    )
            }
        }
        val description = "$expiredText1<br /><br />$expiredText2"

        BottomSheetInformativeFragment.newInstance(
            title = expiredTitle,
            mainInformation = description
        ).show(
            AppContext.getInstance().currentActivity.supportFragmentManager,
            TAG_MODALS
        )
    }

    private fun onOpportunitiesSelected(
        opportunitiesData: OpportunitiesCampaignData,
        isDetail: Boolean
    ) {
        if (isDetail) {
            when (opportunitiesData.key) {
                // Flex payments reuses the pay-card button's click handler, so both entry points
                // behave the same.
                FLEX_PAYMENTS_OPPORTUNITY -> binding.btnCreditPayCard.performClick()
                INCREASE_CREDIT_LINE_OPP -> {
                    if (localCardModel.enrolled == true) {
                        navigatesToIncreaseCreditLine()
                    } else {
                        // Unenrolled cards go through identity validation, passing the opportunity
                        // key that was requested.
                        validateIdentitySecurity(INCREASE_CREDIT_LINE_OPP)
                    }
                }

                CASH_OPPORTUNITY -> {
                    if (localCardModel.enrolled == true) {
                        // When the card is enrolled but isSRBlocked is true, selecting cash does
                        // nothing.
                        if (!isSRBlocked) {
                            navigatesCasToLoans()
                        }
                    } else {
                        validateIdentitySecurity(CASH_OPPORTUNITY)
                    }
                }

                ACTIVE_CAMPAIGN_BY_BIN, ACTIVE_CAMPAIGN_BY_BD, ACTIVE_CAMPAIGN -> {
                    ScreenManager.getInstance().showFragmentAnimation(
                        CampaignCardDetailFragment.newInstance(
                            opportunitiesData.campaign,
                            opportunitiesData.text,
                            opportunitiesData.terms,
                            opportunitiesData.imgCampaignDetail,
                            localCardModel.encryptedCardNumber.orEmpty(),
                            detailCardPromotionsTermsConditions,
                            detailCardPromotionsTitleButton,
                            detailCardPromotionsAlertSuccess,
                            detailCardPromotionsAlertError,
                            urlWebview = opportunitiesData.urlWebview
                        ) { },
                        "CampaignCardDetailFragment"
                    )
                }
            }
            // This check runs after the when, not inside it, and is case-sensitive. None of the
            // keys matched above contain "STRATEGY", so at most one path runs per selection.
            if (opportunitiesData.key.contains(STRATEGY, ignoreCase = false)) {
                if (localCardModel.enrolled == true) {
                    ScreenManager.getInstance().showFragmentAnimation(
                        SeoDeferredPaymentsMembershipFragment
                            .newInstance(
                                localCardModel.id.toString(),
                                opportunitiesData.id.toString()
                            ),
                        TAG_DEFERREDPAYMENTS
                    )
                } else {
                    validateIdentitySecurity(DEFERRED_PAYMENTS_OPPORTUNITY)
                }
            }
        } else {
            // The non-detail path sends a campaign update for this card and removes the item only
            // on success. A null encrypted card number is sent as an empty string.
            val updateCampaignData =
                viewModel.updateCampaign(
                    UpdateCampaign(
                        localCardModel.encryptedCardNumber ?: "",
                        INITIAL_CAMPAIGN_CARD,
                        CampaignUpdate(
                            opportunitiesData.campaign
                        )
                    )
                )

            // Each call registers a new observer on the returned LiveData. It is bound to
            // viewLifecycleOwner, so it stops when the view is destroyed.
            updateCampaignData.observe(viewLifecycleOwner) { result ->
                if (result is Result.Success) {
                    showAlertNotification(
                        AdvertisementView.Type.WARNING_LEFT,
                        detailCardPromotionsAlertError,
                        null
                    )

                    // This removes the first element equal to opportunitiesData, not necessarily
                    // the same instance.
                    opportunitiesList.remove(opportunitiesData)

                    // A new adapter is built over the same mutable list. setLayoutManager then
                    // re-picks the carousel strategy for the new size.
                    binding.opportunitiesSliderView
                        .setAdapter(
                            OpportunitiesSliderViewAdapter(
                                opportunitiesList,
                                functionalityPromotionCampingClose
                            ) { opportunitiesData, isDetail ->
                                onOpportunitiesSelected(
                                    opportunitiesData,
                                    isDetail
                                )
                            }
                        )
                    setLayoutManager()
                }
            }
        }
    }

    private fun setLayoutManager() {
        // Both branches assign this before it is read, so lateinit holds.
        lateinit var layoutManager: CarouselLayoutManager

        // Two or more items use the hero strategy, so the next item peeks beside the current one.
        // With 0 or 1 items the full-screen strategy fills the width. After a removal drops the
        // list from 2 to 1 item, the strategy switches.
        if (opportunitiesList.size > 1) {
            val carouselStrategy = HeroCarouselStrategy().apply {
                setSmallItemSizeMin(100f)
                setSmallItemSizeMax(1000f)
            }
            layoutManager = CarouselLayoutManager(carouselStrategy)
        } else {
            layoutManager = CarouselLayoutManager(FullScreenCarouselStrategy())
        }

        layoutManager.carouselAlignment = CarouselLayoutManager.ALIGNMENT_START
        val snapHelper = CarouselSnapHelper()
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener. This method runs again after each removal with a new
        // CarouselSnapHelper, so the listener left by the previous helper must be cleared first.
        binding.opportunitiesSliderView.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.opportunitiesSliderView)
        binding.opportunitiesSliderView.layoutManager = layoutManager
    }

    /**
     * Dispatches the cash action with the card id as a string. The result is handled through
     * detailCardViewModel, not here.
     */
    private fun navigatesToCashAdvance() {
        detailCardViewModel.executeAction(
            DetailCardContract.DetailCardActions.GetCashDispose(
                localCardModel.id.toString()
            )
        )
    }

}
