/*
 * Binds a Card into a banner card item: it sets the title, loads the image with Glide at screen
 * width, and reports taps by adapter position through onClick.
 */
package mx.com.zaltavan.shoppingapp.services.viewholder

import android.webkit.URLUtil
import com.bumptech.glide.Glide
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseViewHolder
import mx.com.zaltavan.shoppingapp.databinding.BannerCardItemBinding

class BannerCardViewHolder(private val binding: BannerCardItemBinding, override val onClick: (Int) -> Unit) : BaseViewHolder<Card>(binding){

    override fun bindTo(data: Card) {
        // The placeholder request is built up front but used only when the image is null, empty or
        // not a valid URL.
        val placeholder = Glide.with(AppContext.instance.context).load(R.drawable.placeholder)
        data.title?.let {
            // Any title containing "Integral" is replaced by a fixed label; a null title clears
            // the text so a recycled holder shows no stale title.
            if(it.contains("Integral")){
                binding.title.text = "Protección Integral"
            } else {
                binding.title.text = it
            }
        } ?: run { binding.title.text = null }
        (if (!data.image.isNullOrEmpty() && URLUtil.isValidUrl(data.image)) Glide.with(AppContext.instance.context).load(data.image)
        else placeholder).override(Utilities.screenWidth).into(binding.icon)
        binding.executePendingBindings()
    }

    init {
        // The position is read at tap time, not at bind time, so it follows later moves of the
        // item.
        itemView.setOnClickListener {
            onClick(bindingAdapterPosition)
        }
    }
}
