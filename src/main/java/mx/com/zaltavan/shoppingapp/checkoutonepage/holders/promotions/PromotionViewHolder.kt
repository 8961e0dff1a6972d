/*
 * Draws one selectable promotion card. bind outlines the card when its id matches the selected id
 * and sends that id to listener on tap. It also builds a price-and-period title. It shows a
 * "Total" line only when the matching FirebaseManager flag is on and the total is not zero.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.holders.promotions

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.PagoPromotion
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.RegularPromotion
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base.Promotable
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.databinding.HolderPromotionsBinding

class PromotionViewHolder(
    private val binding: HolderPromotionsBinding,
    private val listener: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val firebaseManager = FirebaseManager.getInstance()

    /**
     * A mini-payment PagoPromotion reads the mini-payments flag and any other PagoPromotion reads
     * the fixed-payments flag. RegularPromotion has its own flag, and any other Promotable never
     * shows a total.
     */
    private fun shouldShowTotal(promotable: Promotable): Boolean = when (promotable) {
        is PagoPromotion -> {
            if (promotable.isMinipagosPromo) {
                firebaseManager.isShowTotalMiniPayments
            } else {
                firebaseManager.isShowTotalFixedPayments
            }
        }

        is RegularPromotion -> firebaseManager.isShowTotalRegularPromotions
        else -> false
    }

    fun bind(item: Promotable, promotionItemId: String) {
        if (item.id() == promotionItemId) {
            binding.clPromotion.setBackgroundResource(R.drawable.background_border_promotion)
        } else {
            // Holders are recycled, so the border must be cleared here, or a row that was selected
            // earlier would keep its outline.
            binding.clPromotion.background = null
        }

        binding.clPromotion.setOnClickListener {
            listener(item.id())
        }

        setupTitle(item)
        if (shouldShowTotal(item) && item.total() != 0.0) {
            showTotal(item)
        } else {
            binding.tvTotal.visibility = View.GONE
        }
        binding.tvSubtitle.setText(item.description())
    }

    private fun showTotal(promotable: Promotable) {
        // Repeats the zero check so this method never shows "Total" for a zero amount, whoever
        // calls it.
        if (promotable.total() == 0.0) return

        binding.tvTotal.visibility = View.VISIBLE
        binding.tvTotal.text = "Total: ${Toolbox.formatToCurrency(promotable.total())}"
    }

    private fun setupTitle(promotable: Promotable) {
        // Payment promotions need a monthly price above 0.1; other promotions need either the
        // monthly price or the total above 0.1. INVISIBLE keeps the title's space in the layout.
        // For example, a RegularPromotion with monthly 0 and total 500 stays visible.
        val monthlyPrice = if (promotable is PagoPromotion) {
            promotable.monthlyPrice() > 0.1
        } else {
            promotable.monthlyPrice() > 0.1 || promotable.total() > 0.1
        }
        binding.tvTitle.visibility = if (monthlyPrice) View.VISIBLE else View.INVISIBLE

        // For a PagoPromotion the period is per fortnight for mini-payments and per month
        // otherwise. Other promotions use the monthly price with "per month" when it is positive,
        // else the total with no period. Both values are then formatted as currency.
        val (price, periodText) = if (promotable is PagoPromotion) {
            val rStringPeriod = if (promotable.isMinipagosPromo) R.string.a_la_quincena else R.string.al_mes
            promotable.monthlyPrice() to Utilities.getString(rStringPeriod)
        } else {
            if (promotable.monthlyPrice() > 0) {
                Pair(promotable.monthlyPrice(), Utilities.getString(R.string.al_mes))
            } else {
                Pair(promotable.total(), "")
            }
        }.let { (price, periodText) -> Toolbox.formatToCurrency(price) to periodText }

        // When periodText is empty the title ends with a trailing space.
        binding.tvTitle.text = "$price $periodText"
    }
}
