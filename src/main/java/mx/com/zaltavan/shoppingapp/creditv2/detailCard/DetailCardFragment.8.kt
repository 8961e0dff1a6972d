package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.data.credit.detail.CardMoraModalData
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.toolTipNewFunction.ComposableToolTipNewFunction
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsCalculatorFragment
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransferFromPhysicalWalletFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding

/**
 * Card detail screen that shows either the card pane or the wallet pane, and handles the card's
 * actions such as copying the CLABE, flex payments and the lock and mora modals.
 */
class DetailCardFragment : BaseFragment(), TabStacker.TabStackInterface,
FirstTouchFragment.PreviousAction, DetailCardContract.CardButtonItemClickedListener {

    /**
     * Must be assigned before openFlexPayments or openFlexPaymentsAgain run; reading a lateinit
     * property before assignment throws.
     */
    private lateinit var localCardModel: DataCardDetailsDTO

    private lateinit var binding: FragmentCreditDetailCardsBinding

    var composableToolTipNewFunction: ComposableToolTipNewFunction? = null

    private var medNumber: String = ""

    private var transferEnabled = false

    private var productType: String = ""

    private var waitUploadCard = false

    private fun hideLoading(targetTab: String) {
        // While a card upload is pending, the whole refresh is skipped, so the shimmer keeps
        // showing and neither pane changes.
        if (!waitUploadCard) {
            // The match ignores case; any other tab value, including an empty one, shows the
            // wallet pane.
            if (targetTab.equals("Card", true)) {
                binding.svCardDetails.visibility = View.VISIBLE
                binding.svMedDetails.visibility = View.GONE

            } else {
                binding.svCardDetails.visibility = View.GONE
                binding.svMedDetails.visibility = View.VISIBLE

                val balance = PropertiesManager.getInstance()
                    .readProperty(PropertiesManager.StoredProperty.Credit2MedBalance)
                binding.tvCreditMedEWalletBalance.text = balance

                // This only ever hides the transfer link; when transfer is enabled, its visibility
                // is left as the layout or an earlier call set it.
                if (!transferEnabled) binding.tvCreditMedTransferToEWallet.visibility = View.GONE

                binding.btnCreditUseInStore.visibility = View.VISIBLE
                binding.tvMedNumber.visibility = View.VISIBLE
                // Fall back to the stored wallet number when none is known yet
                medNumber =
                    if (medNumber.isNullOrBlank()) AppContext.getInstance().medNumber else medNumber
                // Second fallback: when neither the field nor the app context holds a number, the
                // stored property is read.
                medNumber = if (medNumber.isNullOrBlank()) utils.readProperty("MedWalletNumber")
                    .toString() else medNumber
                binding.tvMedNumber.text = medNumber
                // The listener reads medNumber when tapped, not when it is set, and passes it
                // encrypted.
                binding.tvCreditMedTransferToEWallet.setOnClickListener {
                    ScreenManager.getInstance().showFragmentAnimation(
                        TransferFromPhysicalWalletFragment.newInstance(CreditUtilities.encrypt(medNumber)),
                        "TransferFromPhysicalWalletFragment"
                    )
                }

                binding.ivInfoEWalletMed.setOnClickListener {
                    val titleInfo = getLabelValueByKey("DETAIL_CARD_MED_MODAL_TITLE")
                        .ifEmpty { getString(R.string.text_electronic_wallet_title2) }
                    val meesage = getLabelValueByKey("DETAIL_CARD_WALLET_HELPER_INFO")
                        .ifEmpty { getString(R.string.credit_eWallet_more_info) }
                    BottomSheetInformativeFragment.newInstance(
                        description = meesage,
                        title = titleInfo
                    ).show(
                        AppContext.getInstance().currentActivity.supportFragmentManager,
                        "BottomSheetCardOptionsFragment"
                    )
                }

            }
            binding.shimmerLyDetailCard.stopShimmer()
            binding.shimmerLyDetailCard.visibility = View.GONE
        }
    }

    private fun hideLoadingCardMed() {
        binding.clEWallet.visibility = View.VISIBLE
        binding.shimmerEWallet.visibility = View.GONE
        binding.shimmerEWallet.hideShimmer()
    }

    /**
     * Strips "$" and every comma before parsing, so "$1,234.50" gives 1234.5, and null or
     * unparseable text gives 0.0. A comma used as a decimal separator is dropped too, so "1,5"
     * gives 15.0.
     */
    private fun stringToDouble(value: String?): Double {
        val finalValue = value?.replace("$", "")
        val parsedValue = finalValue?.replace(",", "")?.toDoubleOrNull()
        return parsedValue ?: 0.0
    }

    /**
     * Analytics is logged before copying. If the clipboard service is unavailable, the copy is
     * skipped without notice.
     */
    private fun copyClabe(dto: DataCardDetailsDTO, context: DetailCardFragment, view: View){
        DetailCardAnalytics.logCopyClabeTag(
            dto.productType.toString(),
            dto.shortCardNumber.toString(),
            dto.cardBlockingCategory.toString(),
            dto.isVirtual == true
        )

        val clipboard: ClipboardManager? = ContextCompat.getSystemService(context.requireContext(), ClipboardManager::class.java)
        val clip = ClipData.newPlainText("clabe", dto.clabe)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Each text comes from a configured label and falls back to its string resource only when that
     * label is empty.
     */
    private fun showExpiredCardInfo(context: DetailCardFragment, dto: DataCardDetailsDTO, view: View) {
        val title = context.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TITLE")
            .ifEmpty { context.getString(R.string.title_card_expired_dialog) }

        // "Oakmart" in this text is then swapped by product type. A null productType becomes
        // "null" and keeps "Oakmart"; only a value starting with "l" or "L" switches it to
        // "Pinemart".
        var textMessage1 = context.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_1")
            .ifEmpty { context.getString(R.string.credit_card_expired_more_info_text1) }

        // Show the brand that matches the card's product type
        textMessage1 = textMessage1.replace("Oakmart",
            if (dto.productType.toString().startsWith("l",true)) "Pinemart" else "Oakmart")

        val textMessage2 = context.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_2")
            .ifEmpty { context.getString(R.string.credit_card_expired_more_info_text2) }
        val textMessage3 = context.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_3")
            .ifEmpty { context.getString(R.string.credit_card_expired_more_info_text3) }
        val message = textMessage1 + "<br/><br/>" + textMessage2 + "<br/><br/>" + textMessage3

        BottomSheetInformativeFragment.newInstance(description = message, title = title).show(
            AppContext.getInstance().currentActivity.supportFragmentManager,
            "BottomSheetCardOptionsFragment"
        )
    }

    private fun openFlexPayments(
        context: DetailCardFragment,
        dto: DataCardDetailsDTO,
        view: View
    ) {
        // Enrollment is read from localCardModel, not from dto. A null flag counts as not enrolled
        // and starts identity validation instead.
        if (context.localCardModel.enrolled == true) {
            DetailCardAnalytics.logGenerateFlexPayments()
            ScreenManager.getInstance().showFragmentAnimation(
                FlexPaymentsCalculatorFragment.newInstance(dto),
                "FlexPaymentsCalculatorFragment"
            )
        } else {
            context.validateIdentitySecurity("flexPaymentsCalculator")
        }
    }

    private fun showLockedCardModal(
        context: DetailCardFragment,
        dto: DataCardDetailsDTO,
        view: View
    ) {
        context.showModalCardLocked(dto)
    }

    /**
     * Same steps as copyClabe: analytics first, then a silent no-op if the clipboard service is
     * missing.
     */
    private fun copyClabeAgain(dto: DataCardDetailsDTO, context: DetailCardFragment, view: View) {
        DetailCardAnalytics.logCopyClabeTag(
            dto.productType.toString(),
            dto.shortCardNumber.toString(),
            dto.cardBlockingCategory.toString(),
            dto.isVirtual == true
        )

        val clipboard: ClipboardManager? = ContextCompat.getSystemService(context.requireContext(), ClipboardManager::class.java)
        val clip = ClipData.newPlainText("clabe", dto.clabe)
        clipboard?.setPrimaryClip(clip)
    }

    private fun openFlexPaymentsAgain(
        context: DetailCardFragment,
        dto: DataCardDetailsDTO,
        view: View
    ) {
        // Same rule as openFlexPayments: only a true flag on localCardModel opens the calculator.
        if (context.localCardModel.enrolled == true) {
            DetailCardAnalytics.logGenerateFlexPayments()
            ScreenManager.getInstance().showFragmentAnimation(
                FlexPaymentsCalculatorFragment.newInstance(dto),
                "FlexPaymentsCalculatorFragment"
            )
        } else {
            context.validateIdentitySecurity("flexPaymentsCalculator")
        }
    }

    private fun showMoraAlert(dto: DataCardDetailsDTO, context: DetailCardFragment, view: View) {
        val mora = context.getLabelValueByKey("DETAIL_CARD_MODAL_MORA_HEADER")
            .ifEmpty { context.getString(R.string.text_modal_card_mora_header) }
        val title = context.getLabelValueByKey("DETAIL_CARD_MODAL_MORA_TITLE")
            .ifEmpty { context.getString(R.string.text_modal_card_mora_title) }
        val subtitle = context.getLabelValueByKey("DETAIL_CARD_MODAL_MORA_SUBTITLE")
            .ifEmpty { context.getString(R.string.text_modal_card_mora_subtitle) }
        val description = context.getLabelValueByKey("DETAIL_CARD_MODAL_MORA_DESCRIPTION")
            .ifEmpty { context.getString(R.string.text_modal_card_mora_description) }
        val button = context.getLabelValueByKey("DETAIL_CARD_MODAL_MORA_BUTTON")
            .ifEmpty { context.getString(R.string.text_modal_card_mora_button) }

        val cardMora = CardMoraModalData(
            moraLabel = mora,
            title = title,
            subtitle = subtitle,
            description = description,
            buttonText = button
        )

        // Every text falls back to its string resource when its configured label is empty.
        CardMoraAlertBottomSheetFragment.newInstance(cardMora, dto).show(
            AppContext.getInstance().currentActivity.supportFragmentManager,
            "AntiFraudInfoBottomSheetFragment"
        )
    }

    private fun initJustMeButton() {
        // Exact, case-sensitive match, so every other product type always hides the button.
        if (productType == "L10") {
            val localSwitch = getSwitchesList().find { swtch -> swtch.key == "FUNCTIONALITY_PERSONALIZE" }
            // A missing switch counts as disabled.
            val enabled = localSwitch?.enabled ?: false
            binding.cvJustMe.visibility = if (enabled) View.VISIBLE else View.GONE
            binding.tvJustMe.text = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_BTN_PERSONALIZE")
                .ifEmpty { getString(R.string.just_me_custom_your_card) }

            // This runs even when the switch hides the button, and nothing happens if no tooltip
            // helper is attached.
            composableToolTipNewFunction?.set(
                binding.cvJustMe,
                getLabelValueByKey("LANDING_TOOLTIP_FEATURE_TITLE")
                    .ifEmpty { getString(R.string.popop_hide_cards_text_title) },
                getLabelValueByKey("DETAIL_CARD_PERSONALIZE_TOOLTIP")
                    .ifEmpty { getString(R.string.just_me_tool_tip_text) },
                "justMe"
            )
        } else {
            binding.cvJustMe.visibility = View.GONE
        }
    }
}
