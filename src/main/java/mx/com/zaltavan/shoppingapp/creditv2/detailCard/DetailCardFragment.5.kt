package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.Locale
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding

/**
 * Detail screen for a single card, wiring info modals, block switch, payment, cash advance,
 * in-store barcode and digital card actions.
 */
class DetailCardFragment : BaseFragment(), TabStacker.TabStackInterface, FirstTouchFragment.PreviousAction
    , DetailCardContract.CardButtonItemClickedListener {

    /* Variables */
    private lateinit var binding: FragmentCreditDetailCardsBinding

    /** Business object, represents a card by default in the deck **/
    private lateinit var localCardModel: DataCardDetailsDTO

    private lateinit var virtualDescription: String

    // Reads localCardModel and binding, so both must be initialised first or the lateinit access
    // throws. Calling it again replaces every listener, since setOnClickListener keeps only the
    // latest one.
    private fun setListeners() {
        //based on type of card show different description
        val productype = localCardModel.productType

        // Computed once, when the listeners are set, so the virtual-card modal shows the
        // description for the card model held at that moment. Uppercasing with Locale.ROOT makes
        // the match case-insensitive regardless of device language; a null productType falls
        // through to else. A non-empty remote label wins over the bundled string.
        virtualDescription =
            when (productype?.toUpperCase(Locale.ROOT)) {
                "K01" -> getLabelValueByKey("DETAIL_CARD_VIRTUAL_SBB_VISA")
                    .ifEmpty { getString(R.string.detail_card_virtual_sbb_visa) }

                "K02" -> getLabelValueByKey("DETAIL_CARD_VIRTUAL_SBB_DILISA")
                    .ifEmpty { getString(R.string.detail_card_virtual_sbb_dilisa) }

                "K03" -> getLabelValueByKey("DETAIL_CARD_VIRTUAL_SBB_MINI")
                    .ifEmpty { getString(R.string.modal_virtual_card_description) }

                "L01", "L02", "L03" -> getLabelValueByKey("DETAIL_CARD_VIRTUAL_LIV_VISA")
                    .ifEmpty { getString(R.string.detail_card_virtual_liv_visa) }

                "L04", "L05", "L08" -> getLabelValueByKey("DETAIL_CARD_VIRTUAL_LIV_DILISA")
                    .ifEmpty { getString(R.string.detail_card_virtual_liv_dilisa) }

                else -> {
                    // Unknown or null product types get only the bundled text, with no remote
                    // label lookup.
                    getString(R.string.modal_virtual_card_description)
                }
            }

        binding.ivDetailVirtualCard.setOnClickListener {
            DetailCardAnalytics.logDetailCardVirtualModal(
                localCardModel.type.toString(),
                localCardModel.shortCardNumber.toString()
            )
            BottomSheetInformativeFragment.newInstance(R.string.modal_virtual_card_title,
                null,
                null,
                null,
                null,
                virtualDescription,
                null,
                null,
                null).show(AppContext.getInstance().currentActivity.supportFragmentManager,
                "BottomSheetCardOptionsFragment")
        }

        binding.switchCreditDetailCard.setOnClickListener {
            var description = ""
            val cardType = localCardModel.type
            val shortCardNumber = localCardModel.shortCardNumber
            val cardStatus = localCardModel.status
            // Any status other than CARD_STATE_UNBLOCKED, including a null status, is treated as
            // blocked.
            val isBlockedCard = !(ConstantsCredit.CARD_STATE_UNBLOCKED == cardStatus)

            // Logged before the modal opens, so the tap is recorded even when the user cancels.
            DetailCardAnalytics.logDetailCardSwitch(cardType, shortCardNumber, isBlockedCard)

            description = if (isBlockedCard) {
                getString(R.string.modal_detail_credit_card_unblocked_description)
            } else {
                getString(R.string.modal_detail_credit_card_unblocked_description)
            }
            // The blocking requests run only from the confirmation callback; cancelling the modal
            // leaves the card unchanged.
            FragmentManagerHelper.showModal(description,
                getString(R.string.cancel),
                getString(R.string.confirmation)) { _, _ ->
                zipRequestsBlockingCard()
            }
        }

        binding.ivInfoEWallet.setOnClickListener {
            DetailCardAnalytics.logHereAddMyCardInfo()
            BottomSheetInformativeFragment.newInstance(R.string.modal_payments_title,
                null,
                null,
                null,
                null,
                getString(R.string.modal_payments_description),
                null,
                null,
                null).show(AppContext.getInstance().currentActivity.supportFragmentManager,
                ConstantsCredit.BOTTOM_SHEET_CARD_OPTIONS_FRAGMENT)
        }

        binding.ivInfoFlexPayments.setOnClickListener {
            DetailCardAnalytics.logHereAddFlexPaymentInfo()
            BottomSheetInformativeFragment.newInstance(R.string.flex_payment_title,
                null,
                null,
                null,
                null,
                getString(R.string.flex_payment_info_now),
                null,
                null,
                null).show(AppContext.getInstance().currentActivity.supportFragmentManager,
                ConstantsCredit.BOTTOM_SHEET_CARD_OPTIONS_FRAGMENT)
        }

        binding.cvPifDetail.setOnClickListener {
            DetailCardAnalytics.logGoToPif()
            findNavController().safeNavigate(R.id.creditPifFragment)
        }

        binding.ivInfoCardBenefits.setOnClickListener {
            DetailCardAnalytics.logClickParticipatingLocations()
            BottomSheetInformativeFragment.newInstance(R.string.bsi_credit_cards_valid_on_all_the_belios_participating_locations,
                null,
                null,
                null,
                null,
                getString(R.string.bsi_credit_cards_valid_on_all_the_belios_participating_locations_description),
                null,
                null,
                null).show(AppContext.getInstance().currentActivity.supportFragmentManager,
                ConstantsCredit.BOTTOM_SHEET_CARD_OPTIONS_FRAGMENT)
        }

        binding.btnCreditPayCard.setOnClickListener {
            // A null productType is logged as the text "null", because toString on a nullable
            // value never throws.
            logButtonPayCard(localCardModel.productType.toString())

            goTabPay()
        }

        binding.btnCashAdvance.setOnClickListener {
            logButtonCashAdvance(localCardModel.productType.toString())

            goTabAdvance()
        }

        binding.btnCreditUseInStore.setOnClickListener {
            logButtonUseInStore(localCardModel.productType.toString())

            detailCardViewModel.getBarcode(localCardModel.shortCardNumber)
        }

        binding.btnOpenDigitalCard.setOnClickListener {
            logOpenVirtualCard(localCardModel.productType.toString())

            visibility(false)

            findNavController().safeNavigate(R.id.detailCardFragment, null, DetailCardDirections.actionDetailCardFragmentToVirtualCartFragment(localCardModel.type.toString(), "1", localCardModel))

        }

        binding.cvJustMe.setOnClickListener {
            // The up arrow's visibility serves as the expanded state: when shown, the section
            // collapses.
            if (binding.ivArrowUpJustMe.isVisible) {

                binding.ivArrowUpJustMe.visibility = View.GONE
                binding.ivArrowDownJustMe.visibility = View.VISIBLE
                binding.clJustMe.visibility = View.GONE

            } else {

                // The section expands only while visibilityContainer is true; otherwise the tap
                // changes nothing.
                if (visibilityContainer) {
                    binding.ivArrowUpJustMe.visibility = View.VISIBLE
                    binding.ivArrowDownJustMe.visibility = View.GONE
                    binding.clJustMe.visibility = View.VISIBLE
                }
            }

        }
    }
}
