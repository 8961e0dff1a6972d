/*
 * Binds a Card into a full-width banner: Glide loads the image, or a placeholder when it is
 * missing or not a valid URL, resized to screen width, and the title view is shown or hidden by
 * whether a title exists. Taps report the adapter position through onClick.
 */
package mx.com.zaltavan.shoppingapp.services.viewholder

import android.view.View
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseViewHolder
import mx.com.zaltavan.shoppingapp.databinding.BannerFullItemBinding

class BannerFullViewHolder(private val binding: BannerFullItemBinding, override val onClick: (Int) -> Unit) : BaseViewHolder<Card>(binding){

    override fun bindTo(data: Card) {
        val placeholder = Glide.with(AppContext.instance.context).load(R.drawable.placeholder)
        data.let {
            (if (!it.image.isNullOrEmpty() && URLUtil.isValidUrl(data.image)) Glide.with(AppContext.instance.context).load(it.image)
            else placeholder).override(Utilities.screenWidth).into(binding.imageViewPromo)
            // The title view is only made visible for a non-empty title; otherwise it is hidden.
            if (data.title.isNullOrEmpty()) {
                // Only visibility changes here; the old text stays in the hidden view.
                binding.titleBanner.visibility = View.GONE
            } else {
                // Visibility must be set back to VISIBLE because a recycled holder may still be
                // GONE from an earlier card with no title.
                binding.titleBanner.visibility = View.VISIBLE
                binding.titleBanner.text = data.title
            }
        }

        // Applies pending binding changes at once rather than on the next frame.
        binding.executePendingBindings()
    }

    init {
        itemView.setOnClickListener {
            onClick(bindingAdapterPosition)
        }
    }
}
