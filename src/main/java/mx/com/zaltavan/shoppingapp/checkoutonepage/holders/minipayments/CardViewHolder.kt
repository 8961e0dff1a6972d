/*
 * Binds one saved-card row in the card list. The shared form utility draws the card's name and
 * image on the radio button. The arguments then set the virtual tag, the divider and the checked
 * state, and a tap on the radio button reports the row's adapter position and view through
 * onClick.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.minipayments

import android.view.View

import com.google.common.base.Strings

import mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments.BaseViewHolder
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model
import mx.com.zaltavan.shoppingapp.databinding.ItemCardBinding
import mx.com.zaltavan.shoppingapp.myaccount.managecards.newadd.formcore.LiverpoolFormUtils

class CardViewHolder(
    private val binding: ItemCardBinding,
    override val onClick: (Int, View) -> Unit,
) : BaseViewHolder<CardStep2Model>(binding) {

    fun bind(card: CardStep2Model, selected: Boolean, hideDivider: Boolean) {
        // The blocked-style flag is true when lpCardStatus is false or blockCodes is neither null
        // nor empty. For example, an active card with blockCodes "" passes false.
        LiverpoolFormUtils.setCardNameAndImageEnganche(
            binding.cardRadioButton,
            card.cardNumber,
            card.cardType,
            card.cardAlias,
            !card.lpCardStatus || !Strings.isNullOrEmpty(card.blockCodes),
            card.creditCardImageURL
        )
        binding.tagCardVirtual.visibility = if (card.virtual) View.VISIBLE else View.GONE

        binding.divider.visibility = if (hideDivider) View.GONE else View.VISIBLE

        binding.cardRadioButton.isChecked = selected
        // The radio button handles its own clicks, so it needs this listener. Taps elsewhere on
        // the row reach the same onClick through the itemView listener in BaseViewHolder.
        binding.cardRadioButton.setOnClickListener {
            onClick(bindingAdapterPosition, it)
        }
    }
}
