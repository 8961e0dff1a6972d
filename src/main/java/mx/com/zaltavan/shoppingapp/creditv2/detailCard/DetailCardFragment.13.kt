package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardMedDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetExpandableFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.edoCuenta.EdoCuentaFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsCalculatorFragment
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransferFromPhysicalWalletFragment
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransferToDigitalWalletFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding
import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardActivity

class DetailCardFragment : BaseFragment(),
    TabStacker.TabStackInterface,
    FirstTouchFragment.PreviousAction,
    DetailCardContract.CardButtonItemClickedListener {

    private lateinit var binding: FragmentCreditDetailCardsBinding
    /**
     * cardId and cardType must be assigned before any action runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardId: String
    lateinit var cardType: String
    private var goToCashAdvance: Boolean = false
    private var isSRBlocked: Boolean = false
    /**
     * This must be initialised before the "cardTransfer" action, which passes it to the transfer
     * screen.
     */
    private lateinit var localCardMedModel: CardMedDataDTO
    private var showAlertSuccessEnroll: Boolean = false
    private var localCardModel: DataCardDetailsDTO = DataCardDetailsDTO()
    val med: String = ""
    private var medNumber: String = ""

    // Handles the card action that was requested before the first-touch flow.
    private fun handleAfterFirstTouch(
                action: String,
            ) {
        // Action names are compared as exact, case-sensitive strings. Unknown actions fall through
        // to the empty else. Several branches close the progress dialog only when isSRBlocked is
        // set.
        when (action) {
        "turnOnCard" -> {
            // The title and the primary button share one label key. An empty label falls back to
            // the bundled string resource.
            val dialogFragment =
                BottomSheetInformativeFragment
                    .newInstance(
                        title = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_ON")
                            .takeIf { it.isNotEmpty() }
                            ?: AppContext.getInstance().getContext().getString(R.string.text_turn_on_card),
                        subtitle =getLabelValueByKey("DETAIL_CARD_TURN_ON_TITLE")
                            .takeIf { it.isNotEmpty() }
                            ?: AppContext.getInstance().getContext().getString(R.string.text_turn_on_card_description),
                        ctaPrimaryTitle = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_ON")
                            .takeIf { it.isNotEmpty() }
                            ?: AppContext.getInstance().getContext().getString(R.string.text_turn_on_card),
                        onPrimaryClick = {
                            DetailCardAnalytics.logCardDetailTurnOffTag(
                                isTurnOn = true,
                                productType = localCardModel.getProductType().toString(),
                                cardType = localCardModel.getHolderType().toString(),
                                shortNumber = localCardModel.getShortCardNumber().toString()
                            )
                            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.TurnOnCard(cardId))
                        },
                    )
            // Both the turn-on and turn-off sheets use the same fragment tag.
            dialogFragment.show(
                AppContext.getInstance().currentActivity.supportFragmentManager,
                "BottomSheetCardOptionsFragment",
            )
        }
        "turnOffCard" -> {
            val titleText = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TITLE").takeIf { it.isNotEmpty() }
                ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card_text_title)
            val text1 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_ONE").takeIf { it.isNotEmpty() }
                ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card_text_text1)
            val text2 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_TWO").takeIf { it.isNotEmpty() }
                ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card_text_text2)
            val text3 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_THREE").takeIf { it.isNotEmpty() }
                ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card_text_text3)
            val text4 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_FOUR").takeIf { it.isNotEmpty() }
                ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card_text_text4)
            // The subtitle is HTML-style markup: the title runs straight into the first text with
            // no separator, then each later text follows a blank line and a bullet. For example,
            // title "T" and texts "A", "B", "C", "D" give "TA<br></br><br></br> ●
            // B<br></br><br></br> ● C<br></br><br></br> ● D".
            val subtitleTurnOff = "$titleText$text1<br></br><br></br> ● $text2<br></br><br></br> ● $text3<br></br><br></br> ● $text4"
            val dialogFragment =
                BottomSheetInformativeFragment
                    .newInstance(
                        title = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_OFF")
                            .takeIf { it.isNotEmpty() }
                            ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card),
                        subtitle = subtitleTurnOff,
                        ctaPrimaryTitle = getLabelValueByKey("DETAIL_CARD_SWITCH__MODAL_TITLE_OFF")
                            .takeIf { it.isNotEmpty() }
                            ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card),
                        onPrimaryClick = {
                            DetailCardAnalytics.logCardDetailTurnOffTag(
                                isTurnOn = false,
                                productType = localCardModel.getProductType().toString(),
                                cardType = localCardModel.getHolderType().toString(),
                                shortNumber = localCardModel.getShortCardNumber().toString()
                            )
                            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.TurnOffCard(cardId))
                        },
                    )
            dialogFragment.show(
                AppContext.getInstance().currentActivity.supportFragmentManager,
                "BottomSheetCardOptionsFragment",
            )
        }
        "movements" -> {
            DetailCardAnalytics.logCardMovementsTag(
                productType = localCardModel.getProductType().toString(),
                cardType = localCardModel.getHolderType().toString(),
                shortNumber = localCardModel.getShortCardNumber().toString()
            )
            ScreenManager
                .getInstance()
                .showFragmentAnimation(
                    CardMovementsFragment.newInstance(this@DetailCardFragment.localCardModel),
                    "CardMovementsFragment",
                    true,
                    null,
                )
        }
        "justMe" -> {
            // Posts to the calling thread's looper, or to the main looper when that thread has
            // none, and runs the navigation 1500 ms later.
            Handler(
                Looper.myLooper() ?: Looper.getMainLooper(),
            ).postDelayed(
                {
                    navigatesToJustMe()
                },
                1500,
            )
        }
        "edoCuenta" -> {
            ScreenManager
                .getInstance()
                .showFragmentAnimation(
                    EdoCuentaFragment.newInstance(localCardModel),
                    "EdoCuentaFragment",
                )
            // This event is logged after the navigation call.
            DetailCardAnalytics.logEdoCuentaCardTag(
                productType = localCardModel.getProductType().toString(),
                cardType = localCardModel.getHolderType().toString(),
                shortNumber = localCardModel.getShortCardNumber().toString(),
                type = "Consulta Estado de Cuenta",
            )
        }
        "digitalCard" -> {
            // The progress dialog is closed first, so it also closes when none of the checks below
            // lead anywhere.
            hideProgressDialog()
            if (!isSRBlocked) {
                // Nothing happens unless both the card id and the card number are non-empty.
                if (localCardModel.getId().isNullOrEmpty().not() && localCardModel.getCardNumber().isNullOrEmpty().not()) {
                    // A null association flag counts as not associated, so a digital card is
                    // generated instead of opening DigitalCardActivity.
                    if (localCardModel.getDigitalCardAssociated() == true) {
                        AppContext.getInstance().currentActivity.startActivity(
                            Intent(
                                AppContext.getInstance().context,
                                DigitalCardActivity::class.java,
                            ),
                        )
                    } else {
                        generateDigitalCard(localCardModel.getId().toString())
                    }
                }
            }
        }
        "codeBar" -> {
            if (!isSRBlocked) {
                // When cardType equals med, the enrollment alert and barcode sheet are skipped and
                // continueAfterEnroll takes over.
                if (cardType == med) {
                    continueAfterEnroll("med")
                } else {
                    // This is a one-shot flag. It is cleared before the alert shows, so the
                    // success message and the trusted button label appear once per enrollment.
                    if (showAlertSuccessEnroll) {
                        showAlertSuccessEnroll = false
                        localCardModel.setEnrolled(true)
                        binding.btnCreditUseInStore.text =
                            getLabelValueByKey("DETAIL_CARD_STORE_BUTTON_TITLE_TRUSTED")
                                .takeIf { it.isNotEmpty() }
                                ?: AppContext.getInstance().getContext().getString(R.string.detail_card_fab_trusted)

                        showDoneAlertNotification(
                            getLabelValueByKey("DETAIL_CARD_STORE_SUCCESS_ENROLLMENT")
                                .takeIf { it.isNotEmpty() }
                                ?: AppContext.getInstance().getContext().getString(R.string.detail_card_success_enrollment_message),
                            Toast.LENGTH_SHORT,
                        )
                    }
                    // The shared flag is cleared here so the check below opens the barcode sheet
                    // even if an earlier sheet left it set; it is set again before showing so the
                    // sheet counts as open.
                    AppContext.getInstance().setHomeBottomSheetExpanded(false)
                    DetailCardAnalytics.logOpenCodeBarTag(
                        productType = localCardModel.getProductType().toString(),
                        shortNumber = localCardModel.getShortCardNumber().toString(),
                    )
                    hideProgressDialog()
                    if (!AppContext.getInstance().isHomeBottomSheetExpanded) {
                        AppContext.getInstance().setHomeBottomSheetExpanded(true)
                        // When no card comes back from secure storage, no sheet opens, but the
                        // shared flag stays set to expanded.
                        getCardFromSecureStorage()?.let {
                            BottomSheetExpandableFragment
                                .newInstance(
                                    title =
                                        getLabelValueByKey("DIGITAL_CARD_STORE_BARCODE_TITLE")
                                            .takeIf { it.isNotEmpty() }
                                            ?: AppContext.getInstance().getContext().getString(R.string.detail_card_barcode_title),
                                    enrolledCard = it,
                                    alertSuccessEnroll = true,
                                ).show(
                                    AppContext.getInstance().currentActivity.supportFragmentManager,
                                    "BottomSheetExpandableFragment",
                                )
                        }
                    }
                }
            } else {
                hideProgressDialog()
            }
        }
        "FLEX_PAYMENTS_OPPORTUNITY" -> {
            navigatesToFlexPayment()
        }
        "paymentsHub" -> {
            hideProgressDialog()
        }
        "CASH_ADVANCE" -> {
            if (!isSRBlocked) {
                // The cash-advance flag is recorded before navigating, so it is already set once
                // the navigation runs.
                goToCashAdvance = true
                navigatesToCashAdvance()
            } else {
                hideProgressDialog()
            }
        }
        "cardTransfer" -> {
            if (!isSRBlocked) {
                DetailCardAnalytics.logCardTransferToWalletTag()
                ScreenManager
                    .getInstance()
                    .showFragmentAnimation(
                        TransferToDigitalWalletFragment.newInstance(localCardModel, localCardMedModel),
                        "TransferToDigitalWalletFragment",
                        true,
                        null,
                    )
            } else {
                hideProgressDialog()
            }
        }
        "flexPaymentsCalculator" -> {
            DetailCardAnalytics.logGenerateFlexPayments()
            ScreenManager
                .getInstance()
                .showFragmentAnimation(
                    FlexPaymentsCalculatorFragment.newInstance(localCardModel),
                    "FlexPaymentsCalculatorFragment",
                )
        }
        "INCREASE_CREDIT_LINE_OPPORTUNITY" -> {
            navigatesToIncreaseCreditLine()
        }
        "CASH_OPPORTUNITY" -> {
            if (!isSRBlocked) {
                // The local model is marked enrolled before opening loans, and later reads of
                // localCardModel see enrolled as true.
                localCardModel.setEnrolled(true)
                navigatesCasToLoans()
            } else {
                hideProgressDialog()
            }
        }
        "medTransfer" -> {
            if (!isSRBlocked) {
                ScreenManager
                    .getInstance()
                    .showFragmentAnimation(
                        TransferFromPhysicalWalletFragment.newInstance(CreditUtilities.encrypt(medNumber)),
                        "TransferFromPhysicalWalletFragment",
                    )
            } else {
                hideProgressDialog()
            }
        }

        else -> {
        }
        }
    }

    override fun onSuccessIdentityValidation() {
        // The cached summary and this card's details are dropped only when cardType differs from
        // med, so they are fetched again after validation.
        if (cardType != med) {
            cacheManager.removeCardsSummary()
            cacheManager.removeCardDetails(cardId)
        }
    }


}
