package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding

class DetailCardFragment : BaseFragment(), FirstTouchFragment.PreviousAction,
    DetailCardContract.CardButtonItemClickedListener, TabStacker.TabStackInterface {

    private lateinit var cardId: String

    private lateinit var binding: FragmentCreditDetailCardsBinding

    /**
     * Lays out the detail view for an expired card: blocked-category cards hidden, expired banner
     * shown, and each feature gated by its bin flag.
     */
    private fun showCardExpired(dto: DataCardDetailsDTO) {

        binding.cvDetailCardBlockedCat1.visibility = View.GONE
        binding.cvDetailCardBlockedCat2.visibility = View.GONE
        binding.cvDetailCardBlockedCat4.visibility = View.GONE

        binding.lyCardDetails.visibility = View.VISIBLE

        binding.ivDetailCardStatusIcon.visibility = View.GONE
        binding.llDetailCardStatusExpired.visibility = View.VISIBLE
        Glide
            .with(binding.ivDetailCardStatusIcon.context)
            .load(R.drawable.ic_tarjeta_vencida)
            .into(binding.ivDetailCardStatusIcon)

        binding.ivDetailCardStatusIconInfo.visibility = View.VISIBLE
        binding.ivDetailCardStatusIconInfo.setOnClickListener {
            // Closing the dialog by any path also dismisses this fragment.
            InformativeDialog.instance(
                AppContext.getInstance().context.getString(R.string.detail_card_expired_dialog_title),
                AppContext.getInstance().context.getString(R.string.detail_card_expired_dialog_text),
                AppContext.getInstance().context.getString(R.string.detail_card_expired_dialog_button),
                onFinally = {
                    Toolbox.dismissFragment(this)
                }).show(parentFragmentManager, "")
        }

        //Show/Hide Functionalities
        binding.switchCreditDetailCard.visibility =
            if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.TurnCardOnOff.bin)) View.VISIBLE else View.INVISIBLE
        // Expired cards can still show the on/off switch when the bin allows it, but it is never
        // operable here.
        binding.switchCreditDetailCard.isEnabled = false

        // Must stay after the switch visibility is set, because the hint copies whatever the
        // switch ended up with.
        binding.tvSuggestionStatusCard.visibility = binding.switchCreditDetailCard.visibility

        binding.btnCreditUseInStore.visibility = View.GONE
        binding.clFlexPayments.visibility = View.GONE
        // The e-wallet block is not set here when CardMed is on; that is left to the result of
        // GetCardMed.
        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardMed.bin)) {
            detailCardViewModel.executeAction(
                DetailCardContract.DetailCardActions.GetCardMed(
                    cardId
                )
            )
        } else {
            binding.clEWallet.visibility = View.GONE
        }


        binding.clPif.visibility =
            if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Pif.bin) && switchesOn(
                    "FUNCTIONALITY_MINI_PIF"
                )
            ) View.VISIBLE else View.GONE
        // toString turns missing values into the text "null" in the logged tag rather than
        // skipping the log.
        DetailCardAnalytics.logPifTag(
            dto.insurancePif?.status.toString(),
            dto.productType.toString(),
            dto.shortCardNumber.toString()
        )
        // Runs after clPif visibility is set, so any status other than "1", "2" or "3" (null
        // included) hides the PIF block even when the bin and switch allow it.
        when (dto.insurancePif?.status) {
            "1" -> {
                binding.tvPifName.text = dto.insurancePif?.insurancePifName
                binding.tvPifStatus.text = AppContext.getInstance().context.getString(
                    R.string.credit_status_dot
                ) + " " + getLabelValueByKey("DETAIL_CARD_PIF_ACTIVE")
                    .ifEmpty {
                        AppContext.getInstance().context.getString(R.string.credit_status_active)
                    }
                binding.tvPifStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_zaltavan2
                    )
                )
                // k03 products use the mini-payments subtitle key. An empty remote label falls
                // back to the bundled string.
                binding.tvItemCreditCardNumber.text =
                    getLabelValueByKey(
                        if (dto.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE" else "DETAIL_CARD_PIF_STATUS_1_TEXT"
                    ).ifEmpty {
                        if (dto.productType.toString() == "k03") getString(R.string.text_pif_benefits_mini_payments) else AppContext.getInstance().context.getString(
                            R.string.text_pif_benefits
                        )
                    }
            }
            "2", "3" -> {
                binding.tvPifName.text = dto.insurancePif?.insurancePifName
                binding.tvPifStatus.text = AppContext.getInstance().context.getString(
                    R.string.credit_status_dot
                ) + " " + getLabelValueByKey("DETAIL_CARD_PIF_CANCELED")
                    .ifEmpty {
                        AppContext.getInstance().context.getString(R.string.credit_status_cancelled)
                    }
                binding.tvPifStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red_zaltavan
                    )
                )
                binding.tvItemCreditCardNumber.text =
                    getLabelValueByKey(
                        if (dto.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE" else "DETAIL_CARD_PIF_STATUS_2_TEXT"
                    ).ifEmpty {
                        if (dto.productType.toString() == "k03") getString(R.string.text_pif_how_to_hire_mini_payments) else AppContext.getInstance().context.getString(
                            R.string.text_pif_how_to_hire
                        )
                    }
            }
            else -> binding.clPif.visibility = View.GONE
        }

        binding.tvCardActualBalance.text = HtmlCompat.fromHtml(
            "<b>${dto.currentBalance}</b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.tvCardAvailableCreditBalance.text = "${
            getLabelValueByKey("DETAIL_CARD_CREDIT_AVAILABLE_TITLE").ifEmpty { "Crédito Disponible:" }
        } ${dto.creditAvailable}"
        // Paperless status "2" replaces the due date with the immediate-payment label.
        binding.tvCardPaymentDateLimit.text = HtmlCompat.fromHtml(
            "<b>${
                getLabelValueByKey("DETAIL_CARD_PAYDATE_LIMITE_TITLE").ifEmpty { "Fecha límite de pago:   " }
            } ${
                if (dto.paperlessStatus == "2")
                    getLabelValueByKey("DETAIL_CARD_MORA_DATE").ifEmpty { "Pago inmediato" }
                else
                    dto.limitPaymentDate
            }" + "</b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val doubleMin = dto.miniumPlusNoInterestPayment.toString()
            .replace("$", "")
            .replace(",", "")
            .toDouble()
        // For k03 the minimum is shown split in two as a biweekly amount: 1234.5 gives 617.25, and
        // the full 1234.5 goes on the monthly line below.
        binding.tvCardMinPaymentBalance.text =
            if (!dto.productType.equals("k03", true))
                "Pago mínimo: ${dto.minimumPayment}"
            else
                "Pago quincenal: ${Toolbox.formatToCurrency(doubleMin / 2)}"
        if (dto.productType.equals("k03", true)) {
            binding.tvCardMonthlyPaymentBalance.text =
                "Pago mensual: ${Toolbox.formatToCurrency(doubleMin)}"
            binding.tvCardMonthlyPaymentBalance.visibility = View.VISIBLE
        }
        binding.tvCardNoInterestPaymentBalance.text =
            if (!dto.productType.equals("k03", true))
                "Pago para no generar intereses: ${dto.noInterestPayment}"
            else
                "Pago para liquidar: ${dto.currentBalance}"

        // Shown only when the card's bin enables payment; k03 products get credit wording instead
        // of card wording.
        binding.btnCreditPayCard.visibility =
            if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PayCard.bin)) View.VISIBLE else View.GONE
        binding.btnCreditPayCard.text =
            if (!dto.productType.equals("k03", true)) "Pagar tarjeta" else "Pagar crédito"
    }
}
