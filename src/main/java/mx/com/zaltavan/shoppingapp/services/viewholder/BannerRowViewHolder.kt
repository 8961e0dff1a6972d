/*
 * Binds a Card into a row item: it shows the title and loads the card's icon field, not its image,
 * with Glide at screen width, falling back to a placeholder when the icon is null, empty or not a
 * valid URL.
 */
package mx.com.zaltavan.shoppingapp.services.viewholder

import android.webkit.URLUtil
import com.bumptech.glide.Glide
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseViewHolder
import mx.com.zaltavan.shoppingapp.databinding.BannerRowItemBinding

class BannerRowViewHolder(private val binding: BannerRowItemBinding, override val onClick: (Int) -> Unit) : BaseViewHolder<Card>(binding){

    override fun bindTo(data: Card) {
        val placeholder = Glide.with(AppContext.instance.context).load(R.drawable.placeholder)
        binding.title.text = data.title
        (if (!data.icon.isNullOrEmpty() && URLUtil.isValidUrl(data.icon)) Glide.with(AppContext.instance.context).load(data.icon)
        else placeholder).override(Utilities.screenWidth).into(binding.icon)
        binding.executePendingBindings()
    }

    init {
        // The index is read at tap time, so it can be NO_POSITION (-1) while the item is being
        // removed.
        itemView.setOnClickListener {
            onClick(bindingAdapterPosition)
        }
    }
}
