/*
 * Sets the title and subtitle text of a promotion section header. The choice depends on the
 * section's type and on the payment method given when the holder is created. Two lambdas map a
 * PromotionType to string resources: REGULAR_PROMOTION gets the regular strings and every other
 * type gets the fixed-payment strings. bind picks a title and subtitle pair and writes both views.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.promotions

import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.PromotionSection
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.PromotionType
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel
import mx.com.zaltavan.shoppingapp.databinding.HeaderPromotionCheckoutBinding

class HeaderPromotionViewHolder(
    private val binding: HeaderPromotionCheckoutBinding,
    private val payment: PaymentMethodCheckoutModel?,
) : RecyclerView.ViewHolder(binding.root) {

    private val getHeaderTitle: (PromotionType) -> Int = {
        when (it) {
            PromotionType.REGULAR_PROMOTION -> R.string.title_regular_promotions
            else -> R.string.title_pagos_fijos
        }
    }

    private val getSubtitle: (PromotionType) -> Int = {
        when (it) {
            PromotionType.REGULAR_PROMOTION -> R.string.subtitle_regular_promotions
            else -> R.string.subtitle_pagos_fijos
        }
    }

    fun bind(promotion: PromotionSection) {


        // The title changes only when the payment's cardType is exactly "Minipagos" and the
        // section is MINI_PAGOS. Even then the subtitle still comes from getSubtitle, which gives
        // the fixed-payment subtitle. A null payment makes the comparison false, so it falls to
        // the default pair.
        val (title, subtitle) = if (payment?.cardType == "Minipagos") {
             if(promotion.type == PromotionType.MINI_PAGOS){
                 Pair(R.string.mini_payments_use_credit_label,getSubtitle(promotion.type))
             } else {
                 Pair(getHeaderTitle(promotion.type), getSubtitle(promotion.type))
             }
        } else {
            Pair(getHeaderTitle(promotion.type), getSubtitle(promotion.type))
        }

        binding.tvPromotionTitle.setText(title)
        binding.tvPromotionSubtitle.setText(subtitle)
    }
}
