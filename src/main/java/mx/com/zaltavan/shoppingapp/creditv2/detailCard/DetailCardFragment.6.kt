package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.os.Handler
import android.os.Looper
import android.view.View
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.analytics.publishAnalyticsEvent
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding

class DetailCardFragment : BaseFragment(), TabStacker.TabStackInterface, FirstTouchFragment.PreviousAction, DetailCardContract.CardButtonItemClickedListener {
    companion object

    private lateinit var binding: FragmentCreditDetailCardsBinding

    lateinit var cardId: String
    private lateinit var productType: String
    private lateinit var localCardModel: DataCardDetailsDTO
    private var goToCashAdvance: Boolean = false

    private fun onCardSwitchClick(view: View) {
        // Blocks further taps for 800 ms so a quick double tap cannot flip the switch twice or
        // open two sheets. Re-enabling runs on the caller's looper, or on the main looper if the
        // thread has none.
        binding.switchCreditDetailCard.isClickable = false
        binding.switchCreditDetailCard.isEnabled = false

        // Post a delayed operation to re-enable the switch after a delay
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            binding.switchCreditDetailCard.isClickable = true
            binding.switchCreditDetailCard.isEnabled = true
        }, 800)
        // After this flip, a checked switch leads to the turn-off flow and an unchecked one to the
        // turn-on flow.
        binding.switchCreditDetailCard.isChecked = binding.switchCreditDetailCard.isChecked.not()
        binding.switchCreditDetailCard.isChecked.also {
            if (it) {
                // Logged as soon as the switch is tapped, whether or not the user confirms.
                // Confirming logs a separate tag.
                DetailCardAnalytics.logCardDetailTurnOnOffTag(
                    isActive = false,
                    productType = localCardModel.productType.toString(),
                    holderType = localCardModel.holderType.toString(),
                    cardNumber = localCardModel.shortCardNumber.toString()
                )
                // A null enrolled counts as not enrolled. The sheet opens directly only for
                // enrolled cards or when the feature switch is off. Otherwise identity is checked
                // first under the "turnOffCard" key.
                if (localCardModel.enrolled == true || !switchesOn("FUNCTIONALITY_RUC_ENABLE_ON_OFF")) {
                    // Server labels take priority, and an empty label falls back to the bundled
                    // string resource.
                    var title = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TITLE").ifEmpty { AppContext.getInstance().context.getString(R.string.text_turn_off_card_text_title) }
                    var text1 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_ONE").ifEmpty { AppContext.getInstance().context.getString(R.string.text_turn_off_card_text_text1) }
                    var text2 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_TWO").ifEmpty { AppContext.getInstance().context.getString(R.string.text_turn_off_card_text_text2) }
                    var text3 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_THREE").ifEmpty { AppContext.getInstance().context.getString(R.string.text_turn_off_card_text_text3) }
                    var text4 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_FOUR").ifEmpty { AppContext.getInstance().context.getString(R.string.text_turn_off_card_text_text4) }
                    // Title and first text are joined with no separator. Each remaining text gets
                    // a blank-line break pair and a U+25CF bullet.
                    val descriptionTurnOffCard =
                        "$title$text1" +
                                "<br></br><br></br> \u25cf $text2" +
                                "<br></br><br></br> \u25cf $text3" +
                                "<br></br><br></br> \u25cf $text4"
                    // TurnOffCard is dispatched only from the OK callback, so closing the sheet
                    // sends nothing.
                    BottomSheetInformativeFragment.newInstance(
                        fInfoTitleModal = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_OFF").ifEmpty { AppContext.getInstance().context
                            .getString(R.string.text_turn_off_card) },
                        fInfoDescriptionModal = descriptionTurnOffCard,
                        doubleDecisionTitle = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_OFF").ifEmpty { AppContext.getInstance().context
                            .getString(R.string.text_turn_off_card) },
                        callbackInMainThreadOKButton = {
                            DetailCardAnalytics.logCardDetailTurnOffTag(
                                isActive = false,
                                productType = localCardModel.productType.toString(),
                                holderType = localCardModel.holderType.toString(),
                                cardNumber = localCardModel.shortCardNumber.toString()
                            )
                            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.TurnOffCard(cardId))
                        }
                    ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
                } else {
                    validateIdentitySecurity("turnOffCard")
                }
            } else {
                DetailCardAnalytics.logCardDetailTurnOnOffTag(
                    isActive = true,
                    productType = localCardModel.productType.toString(),
                    holderType = localCardModel.holderType.toString(),
                    cardNumber = localCardModel.shortCardNumber.toString()
                )
                // Same gate as the turn-off path, with the "turnOnCard" key for identity
                // validation.
                if (localCardModel.enrolled == true || !switchesOn("FUNCTIONALITY_RUC_ENABLE_ON_OFF")) {
                    BottomSheetInformativeFragment.newInstance(
                        fInfoTitleModal = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_ON").ifEmpty { getString(R.string.text_turn_on_card) },
                        fInfoDescriptionModal = getLabelValueByKey("DETAIL_CARD_TURN_ON_TITLE").ifEmpty { AppContext.getInstance().context
                            .getString(R.string.text_turn_on_card_description) },
                        doubleDecisionTitle = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_ON").ifEmpty { getString(R.string.text_turn_on_card) },
                        callbackInMainThreadOKButton = {
                            DetailCardAnalytics.logCardDetailTurnOffTag(
                                isActive = true,
                                productType = localCardModel.productType.toString(),
                                holderType = localCardModel.holderType.toString(),
                                cardNumber = localCardModel.shortCardNumber.toString()
                            )
                            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.TurnOnCard(cardId))
                        }
                    ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
                } else {
                    validateIdentitySecurity("turnOnCard")
                }
            }

        }
    }

    private fun onMoreInfoClick(view: View) {
        var titleData = getLabelValueByKey("DETAIL_CARD_MED_TITLE").ifEmpty { getString(R.string.text_electronic_wallet_title2) }
        var descriptionData = getLabelValueByKey("DETAIL_CARD_MED_MODAL_TEXT").ifEmpty { getString(R.string.credit_eWallet_more_info) }
        // Exact, case-sensitive match. Only "L10" swaps the wallet texts for the cashback texts.
        if (productType == "L10") {
            titleData = getLabelValueByKey("DETAIL_CARD_CASHBACK_TITLE").ifEmpty { getString(R.string.just_me_cashBack_title) }
            descriptionData = getLabelValueByKey("DETAIL_CARD_CASHBACK_DESC").ifEmpty { getString(R.string.just_me_cashBack_desc) }
        }
        DetailCardAnalytics.logMoreInfoWalletTag(productType = localCardModel.productType.toString(), cardNumber = localCardModel.shortCardNumber.toString())
        BottomSheetInformativeFragment.newInstance(
            fInfoTitleModal = titleData,
            fInfoDescriptionModal = descriptionData
        ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
    }

    private fun onFlexPaymentsInfoClick(view: View){
        DetailCardAnalytics.logMoreInfoFlexPayments()
        BottomSheetInformativeFragment.newInstance(
            fInfoTitleModal = getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_MODAL_TITLE").ifEmpty { getString(R.string.text_modal_flex_payments_more_info_title) },
            fInfoDescriptionModal = getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_MODAL_TEXT").ifEmpty { getString(R.string.text_modal_flex_payments_more_info_description) }
        ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
    }

    private fun onPifInsuranceClick(view: View) {
        DetailCardAnalytics.logPifAdminTag(productType = localCardModel.productType.toString(), cardNumber = localCardModel.shortCardNumber.toString())
        val baseUrl: String =
            if (localCardModel.productType.toString().startsWith("l", true)) {
                getLabelValueByKey("DETAIL_CARD_PIF_URL_LIV").ifEmpty { getString(R.string.text_url_insurance_link) }
            } else {
                getLabelValueByKey("DETAIL_CARD_PIF_URL_SBB").ifEmpty { getString(R.string.text_url_insurance_link_sbb) }
            }
        // The suffix is appended as-is, so the base URL must already end where the suffix can
        // follow.
        val url: String =
            baseUrl + getString(R.string.text_url_pif_link_plus)
        CreditUtilities.showInsuranceWebview(
            pUrl = url
        )
    }

    private fun onPifInfoClick(view: View) {
        DetailCardAnalytics.logMoreInfoPifTag(
            productType = localCardModel.productType.toString(),
            cardNumber = localCardModel.shortCardNumber.toString().ifEmpty { localCardModel.cardNumber.toString().takeLast(4) }
        )
        BottomSheetInformativeFragment.newInstance(
            fInfoTitleModal = if (localCardModel.productType.toString() == "k03") {
                getLabelValueByKey("DETAIL_CARD_PIF_MINIPAYMENTS_MODAL_TITLE").ifEmpty {
                    AppContext.getInstance().context.getString(R.string.pif_minipayments_title)
                }
            } else {
                getLabelValueByKey("DETAIL_CARD_PIF_MODAL_TITLE").ifEmpty {
                    AppContext.getInstance().context.getString(R.string.pif_title)
                }
            },
            fInfoDescriptionModal = if (localCardModel.productType.toString() == "k03") {
                getLabelValueByKey("DETAIL_CARD_MINIPAYMENTS_MODAL").ifEmpty {
                    AppContext.getInstance().context.getString(R.string.credit_pif_more_info_mini_payments)
                }
            } else {
                getLabelValueByKey("DETAIL_CARD_PIF_MODAL_TEXT").ifEmpty {
                    AppContext.getInstance().context.getString(R.string.credit_pif_more_info)
                }
            },
        ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
    }

    private fun onPayCardClick(view: View) {
        DetailCardAnalytics.logPayCardTag(productType = localCardModel.productType.toString(), holderType = localCardModel.holderType.toString(), cardNumber = localCardModel.shortCardNumber.toString())
        // The whole card model is handed to PayCardFragment.
        ScreenManager.getInstance().showFragmentAnimation(PayCardFragment.newInstance(localCardModel), "PayCardFragment")
    }

    private fun onCashAdvanceClick(view: View) {
        // Enrolled cards request the cash data directly and set goToCashAdvance before
        // dispatching. Other cards go through identity validation under "CASH_ADVANCE" and leave
        // the flag unchanged.
        if (localCardModel.enrolled == true) {
            goToCashAdvance = true
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCashDispose(localCardModel.id.toString()))
        } else {
            validateIdentitySecurity("CASH_ADVANCE")
        }
        // Fires on every tap, in both branches, after the action is started.
        publishAnalyticsEvent(scEvar32 = "click_disposicion_de_efectivo")
    }

}
