/*
 * Shows a flat list of promotions in which section entries become headers and every other entry
 * becomes a selectable promotion row. getItemViewType picks the view type from each entry's class,
 * and onCreateViewHolder builds the matching holder. onBindViewHolder then casts that holder back
 * by checking the entry's class again, so the two checks must stay in step. The payment model goes
 * only to headers, while the selected id and the selection callback go only to promotion rows.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.promotions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.PromotionSection
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base.Promo
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.base.Promotable
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.promotions.HeaderPromotionViewHolder
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.promotions.PromotionViewHolder
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel
import mx.com.zaltavan.shoppingapp.databinding.HeaderPromotionCheckoutBinding
import mx.com.zaltavan.shoppingapp.databinding.HolderPromotionsBinding

class PromotionsAdapter(
    private val items: List<Promo>,
    private val promotionItemId: String,
    private val payment: PaymentMethodCheckoutModel?,
    private val listener: (String) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER: Int = 0
        private const val VIEW_TYPE_ITEM: Int = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = HeaderPromotionCheckoutBinding.inflate(
                    inflater,
                    parent,
                    false,
                )
                HeaderPromotionViewHolder(
                    binding = binding,
                    payment = payment
                )
            }
            else -> {
                val binding = HolderPromotionsBinding.inflate(
                    inflater,
                    parent,
                    false,
                )
                // Rows get the callback unchanged; the callback the fragment passes both reports
                // the code and closes the sheet.
                PromotionViewHolder(binding, listener)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Entries that are neither Promotable nor PromotionSection get the item view type but are
        // left unbound here.
        val item = items[position]
        if (item is Promotable) {
            (holder as PromotionViewHolder).bind(item, promotionItemId)
        } else if (item is PromotionSection) {
            (holder as HeaderPromotionViewHolder).bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] !is PromotionSection) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_HEADER
        }
    }
}
