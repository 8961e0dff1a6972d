package mx.com.zaltavan.shoppingapp.services.viewholder

import android.webkit.URLUtil
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppPicasso
import mx.com.zaltavan.shoppingapp.common.base.BaseViewHolder
import mx.com.zaltavan.shoppingapp.databinding.BannerGridItemBinding

/**
 * Loads with Picasso rather than Glide, with no resize to the screen width.
 */
class BannerGridViewHolder(private val binding: BannerGridItemBinding, override val onClick: (Int) -> Unit) : BaseViewHolder<Card>(binding){
    override fun bindTo(data: Card) {
        data.let {
            // A null image clears the view without loading; only an empty or invalid URL falls back to the
            // placeholder.
            it.image?.let { url ->
                // Drawable resource shown when the url is empty or invalid
                val placeholder = AppPicasso.instance.picasso.load(R.drawable.ic_placeholder_not_found_image)
                (if(url.isNotEmpty() && URLUtil.isValidUrl(url)) AppPicasso.instance.picasso.load(url)
                else placeholder).into(binding.imageCarousel)
            } ?: run {
                AppPicasso.instance.picasso.cancelRequest(binding.imageCarousel)
                binding.imageCarousel.setImageDrawable(null)
            }
            binding.textViewCarousel.text = it.title
        }
        binding.executePendingBindings()
    }
    init {
        itemView.setOnClickListener {
            onClick(bindingAdapterPosition)
        }
    }
}
