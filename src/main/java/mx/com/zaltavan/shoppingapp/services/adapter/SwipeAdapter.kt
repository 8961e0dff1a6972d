/*
 * Binds Card items to BannerGridViewHolder rows, resizing each row as it binds, and reports clicks
 * through onItemClicked. A clicked position resolves to its Card, which is sent with its title
 * because no filter is given.
 */
package mx.com.zaltavan.shoppingapp.services.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseAdapter
import mx.com.zaltavan.shoppingapp.common.base.BaseViewHolder
import mx.com.zaltavan.shoppingapp.databinding.BannerGridItemBinding
import mx.com.zaltavan.shoppingapp.services.viewholder.BannerGridViewHolder

class SwipeAdapter(val onItemClicked: (Card,String) -> Unit) : BaseAdapter<Card>() {

    override fun onBindViewHolder(holder: BaseViewHolder<Card>, position: Int) {
        // Width is reset on every bind because holders are recycled. Three or more items get 40%
        // of the screen width minus the converted dp amounts, while fewer items fill the parent.
        if(currentList.size >= 3) {
            var width = Utilities.getScreenWidth() - Utilities.convertDpToPixel(0f) - Utilities.convertDpToPixel(16f)
           // For example, a 1080px width with 48px subtracted gives 1032 * 0.4 = 412.8, which
           // toInt truncates to 412px.
           var w = width * 0.4
            holder.itemView.layoutParams.width = w.toInt()
        } else {
            // banner_grid_item's own width
            holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val item = getItem(position)

        holder.bindTo(item)

    }

    fun set(data: List<Card>) {
        submitList(data)
    }

    private fun onClickItem(index: Int, filter:String? = null) {
        val item = getItem(index)
        val filter = filter ?: item.title
        onItemClicked(item, filter)
    }

    override fun viewHolder(binding: ViewBinding): BaseViewHolder<Card> {
        return BannerGridViewHolder(binding as BannerGridItemBinding) {
            onClickItem(it)
        }
    }

    override fun getBinding(viewType: Int): (android.view.LayoutInflater, android.view.ViewGroup, Boolean) -> ViewBinding = BannerGridItemBinding::inflate
}
