package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardMedDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.med.DataMedDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetExpandableFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsFragment
import mx.com.zaltavan.shoppingapp.creditv2.increaseline.IncreaseLineFragment
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransferToDigitalWalletFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding
import org.apache.commons.lang3.BooleanUtils

class DetailCardFragment : BaseFragment(), TabStacker.TabStackInterface, FirstTouchFragment.PreviousAction,
    DetailCardContract.CardButtonItemClickedListener {

    private lateinit var cardId: String
    private lateinit var binding: FragmentCreditDetailCardsBinding
    private lateinit var localCardModel: DataCardDetailsDTO
    private var previousAction: String = ""
    private var medNumber: String = ""
    private var localCardMedModel: CardMedDataDTO? = null

    private fun loadMed(dto: DataMedDTO) {
        medNumber = utils.readProperty("MedWalletNumber") ?: ""

        binding.tvMedNumber.text =
            if (medNumber.isNullOrEmpty() || medNumber == "null") {
                CreditUtilities.decrypt(dto.cardNumber.toString())
            } else {
                medNumber
            }

        // This requires balanceToDate to be non-null. A null value throws here, before the balance
        // label is updated.
        PropertiesManager.getInstance()
            .writeProperty(PropertiesManager.StoredProperty.Credit2MedBalance, dto.balanceToDate!!)

        binding.tvCreditMedEWalletBalance.text = dto.balanceToDate.toString()
    }


    /**
     * BooleanUtils.isTrue treats a null flag as false, so the wallet features stay off until the
     * flag is explicitly true.
     */
    private fun switchWalletCheckoutActive(): Boolean = BooleanUtils.isTrue(FirebaseManager.getInstance().isWalletCheckoutActive)


    private fun loadCardMed(localCardMedModel: CardMedDataDTO) {
        this.localCardMedModel = localCardMedModel

        binding.tvCreditCardEWalletBalance.text = localCardMedModel.balanceToDate

        // The transfer button shows only when all of these hold: the switch is on, transfer is
        // allowed, the product is not "L10", and the TransferWallet bin functionality is on. Every
        // other path hides it.
        if (switchWalletCheckoutActive()) {
            if (localCardMedModel.isTransferAllowed) { // si se activó el switch, validar si es cashBack
                // "L10" products get the cashback title instead of a transfer option.
                if (localCardModel.productType.toString() == "L10") {
                    binding.tvEWallet.text = getLabelValueByKey("DETAIL_CARD_CASHBACK_TITLE").ifEmpty { getString(R.string.just_me_cashBack_title) }
                    binding.tvCreditCardTransferToEWallet.visibility = View.GONE
                } else {
                    binding.tvCreditCardTransferToEWallet.visibility =
                        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.TransferWallet.bin)) View.VISIBLE else View.GONE

                    binding.tvCreditCardTransferToEWallet.setOnClickListener {
                        // A null enrolled value counts as not enrolled and goes to identity
                        // validation. localCardModel is read when the button is clicked, not when
                        // the listener is set.
                        if (localCardModel.enrolled == true) {
                            DetailCardAnalytics.logCardTransferToWalletTag()

                            ScreenManager.getInstance()
                                .showFragmentAnimation(
                                    TransferToDigitalWalletFragment.newInstance(localCardModel, localCardMedModel), "TransferToDigitalWalletFragment", true,
                                    null
                                )
                        } else {
                            validateIdentitySecurity("cardTransfer")
                        }
                    }
                }
            } else {
                binding.tvCreditCardTransferToEWallet.visibility = View.GONE
            }
        } else {
            binding.tvCreditCardTransferToEWallet.visibility = View.GONE
        }
    }

    private fun showErrorCardMed() {
        hideLoadingCardMed()
        binding.clEWallet.visibility = View.GONE
    }

    /**
     * The card panel is swapped for the med panel. It shows whatever medNumber already holds,
     * which may be empty, and a red placeholder balance.
     */
    private fun showErrorMed(s: String) {
        Log.e("DetailCardFragment", "showErrorMed: $s")
        binding.svCardDetails.visibility = View.GONE
        binding.svMedDetails.visibility = View.VISIBLE

        binding.tvMedNumber.visibility = View.VISIBLE
        binding.tvMedNumber.text = medNumber
        binding.tvCreditMedEWalletBalance.text = "--.--"
        binding.tvCreditMedEWalletBalance.setTextColor(AppContext.getInstance().context.getColor(R.color.red))
    }

    private fun onErrorTurnOnOffCard() {
        hideLoading("Card")
        AppContext.getInstance().currentActivity.showErrorAlertNotification("No fue posible actualizar el estado de tu tarjeta, por favor inténtalo más tarde.")
    }

    private fun onSuccessTurOnOffCard(s: String?) {
        // Both caches are cleared before the status check, so the reload at the end fetches fresh
        // data for any status.
        cacheManager.removeCardsSummary()
        cacheManager.removeCardDetails(cardId)
        // "02" moves the UI to the off state and "03" to the on state. Any other value changes no
        // views and only triggers the reload.
        if (s == "02") {
            DetailCardAnalytics.logCardDetailTurnOnOffResultTag(
                false, localCardModel.productType.toString(), localCardModel.holderType.toString(), localCardModel.shortCardNumber.toString()
            )

            AppContext.getInstance()
                .currentActivity
                .showDoneAlertNotification(AppContext.getInstance().context.getString(R.string.alert_notif_card_off))

            cacheManager.removeCardDetails(cardId)

            with(binding) {
                switchCreditDetailCard.isChecked = false
                tvSuggestionStatusCard.text = getLabelValueByKey("DETAIL_CARD_SWITCH_MESSAGE_OFF").ifEmpty { "Desliza para encender" }
                switchCreditDetailCard.text = getLabelValueByKey("DETAIL_CARD_SWITCH_TITLE_OFF").ifEmpty { "Tarjeta apagada" }
                ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(ivDetailCardStatusIcon.context).load(R.drawable.ic_tarjeta_apagada).into(ivDetailCardStatusIcon)
            }
        } else if (s == "03") {
            DetailCardAnalytics.logCardDetailTurnOnOffResultTag(
                false, localCardModel.productType.toString(), localCardModel.holderType.toString(), localCardModel.shortCardNumber.toString()
            )

            AppContext.getInstance().currentActivity.showDoneAlertNotification(AppContext.getInstance().context.getString(R.string.alert_notif_card_on))

            cacheManager.removeCardDetails(cardId)

            with(binding) {
                switchCreditDetailCard.isChecked = true
                tvSuggestionStatusCard.text = getLabelValueByKey("DETAIL_CARD_SWITCH_MESSAGE_ON").ifEmpty { "Desliza para apagar" }
                switchCreditDetailCard.text = getLabelValueByKey("DETAIL_CARD_SWITCH_TITLE_ON").ifEmpty { "Tarjeta encendida" }
                ivDetailCardStatusIcon.visibility = View.GONE
            }
        }

        // This runs for every status, including ones the branches above do not handle.
        detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardDetails(cardId))
    }

    private fun navigatesToIncreaseCreditLine() {
        ScreenManager.getInstance()
            .showFragmentAnimation(
                IncreaseLineFragment.newInstance(mutableListOf(localCardModel.toCardsListDTO())),
                "IncreaseLineFragment"
            )
    }

    private fun navigatesToFlexPayment() {
        ScreenManager.getInstance()
            .showFragmentAnimation(
                FlexPaymentsFragment.newInstance(mutableListOf(localCardModel.toCardsListDTO())),
                "FlexPaymentsFragment", true, null
            )
    }

    private fun enrollmentError(s: String) {
        hideProgressDialog()

        var message = s

        // Only "3009" is replaced by the antifraud label, falling back to the resource string.
        // Other codes are shown as received.
        if (s == "3009") {
            message = getLabelValueByKey("DETAIL_CARD_ANTIFRAUD_ALERT_ERROR")
                .ifEmpty { CreditUtilities.securelyGetString(R.string.antifraud_alert_error) }
        }
        showErrorAlertNotification(message)
    }

    private fun continueAfterEnroll(s: String?) {
        if (s == "med") {
            // If med data is present but the sheet is already expanded, let still returns Unit, so
            // nothing is shown and the error branch does not run.
            getMedFromSecureStorage()?.let {
                if (!AppContext.getInstance().isHomeBottomSheetExpanded) {
                    // The flag is set before show() so a repeated call does not open a second
                    // sheet.
                    AppContext.getInstance().setHomeBottomSheetExpanded(true)
                    BottomSheetExpandableFragment
                        .newInstance("Usar tarjeta en tienda", it)
                        .show(
                            AppContext.getInstance().currentActivity.supportFragmentManager,
                            "BottomSheetExpandableFragment"
                        )
                }
            }
                ?: run {
                showErrorAlertNotification("Ocurrió un error, intentalo nuevamente en unos minutos.")
            }
        } else if (s == "card") {
            // The "card" path always resumes as "codeBar". Any other value of s is ignored.
            previousAction = "codeBar"
            handleAfterFirstTouch(previousAction)
        }
    }

}
