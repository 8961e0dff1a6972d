/*
 * Shows a list of gifts with single selection, with DiffUtil keyed by gift SKU. A click in a
 * GiftByAmountViewHolder stores that position, redraws every row so only it looks selected, then
 * passes the gift, position and view to onItemClick. isCheckoutMode decides how rows are bound.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftPromoDetail
import mx.com.zaltavan.shoppingapp.common.base.adapter.MultiClickAdapter
import mx.com.zaltavan.shoppingapp.common.base.viewholder.BaseViewHolder
import mx.com.zaltavan.shoppingapp.common.base.viewholder.MultiClickViewHolder
import mx.com.zaltavan.shoppingapp.databinding.ItemGiftByAmountCheckoutBinding
import mx.com.zaltavan.shoppingapp.giftswithpromotions.viewholder.GiftByAmountViewHolder

@StabilityInferred(parameters = 0)
class GiftByAmountCheckoutListAdapter(
    private val isCheckoutMode: Boolean,
    val onItemClick: (GiftPromoDetail, Int, View) -> Unit
) : MultiClickAdapter<GiftPromoDetail, MultiClickViewHolder<GiftPromoDetail>>(
    GiftByAmountDiffCallback()
) {

    /**
     * Position of the last clicked row; -1 means nothing is selected, so no row matches until the
     * first click.
     */
    private var positionSelected = -1

    @StabilityInferred(parameters = 1)
    class GiftByAmountDiffCallback : DiffUtil.ItemCallback<GiftPromoDetail>() {
        override fun areItemsTheSame(
            oldItem: GiftPromoDetail,
            newItem: GiftPromoDetail
        ): Boolean {
            // Items are matched by giftSkuId alone, so two entries sharing a SKU count as the same
            // item.
            return oldItem.giftSkuId == newItem.giftSkuId
        }

        override fun areContentsTheSame(
            oldItem: GiftPromoDetail,
            newItem: GiftPromoDetail
        ): Boolean {
            // Contents are compared with equals on the whole GiftPromoDetail.
            return oldItem == newItem
        }
    }

    override fun viewHolder(binding: ViewBinding): MultiClickViewHolder<GiftPromoDetail> {
        return GiftByAmountViewHolder(binding as ItemGiftByAmountCheckoutBinding) { pos, view ->
            positionSelected = pos
            // Rebinds all rows so the row selected before loses its selected look.
            notifyDataSetChanged()
            // The gift is read after the rebind is requested, from the current list at the clicked
            // position.
            onItemClick(getItem(pos), pos, view)
        }
    }

    override fun getBinding(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding {
        return ItemGiftByAmountCheckoutBinding::inflate
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GiftPromoDetail>, position: Int) {
        // Radios show only in checkout mode with two or more gifts; a single gift, or any list
        // outside checkout mode, is bound with showRadio false.
        val isSelected = position == positionSelected
        (holder as GiftByAmountViewHolder).bind(
            gift = getItem(position),
            showRadio = isCheckoutMode && currentList.size > 1,
            isSelected = isSelected,
            isMyGifts = isCheckoutMode
        )
    }

    override fun getItemCount() = currentList.size
}
