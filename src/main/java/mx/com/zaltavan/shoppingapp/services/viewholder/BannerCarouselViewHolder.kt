/*
 * Binds a Card into a carousel item: it skips work for a closing Activity, loads the image or a
 * placeholder through Glide at screen width, sizes the card by screen density and sets the title.
 * Taps report the adapter position through onClick.
 */
package mx.com.zaltavan.shoppingapp.services.viewholder

import android.app.Activity
import android.util.DisplayMetrics
import android.util.TypedValue
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseViewHolder
import mx.com.zaltavan.shoppingapp.databinding.CarouselItemBinding

class BannerCarouselViewHolder(
    private val binding: CarouselItemBinding,
    private val displayMetrics: DisplayMetrics,
    override val onClick:(Int) -> Unit) : BaseViewHolder<Card>(binding) {

    override fun bindTo(data: Card) {
        val context = itemView.context

        // Binding stops early when the hosting Activity is destroyed or finishing, so Glide is not
        // started on a dead Activity; views are then left as they were.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return
            }
        }

        // Glide is keyed to the item's own context here, unlike the other banner holders.
        val placeholder = Glide.with(context).load(R.drawable.placeholder)
        (if (!data.image.isNullOrEmpty() && URLUtil.isValidUrl(data.image)) Glide.with(context).load(data.image)
        else placeholder).override(Utilities.screenWidth).into(binding.imageViewPromo)
        val densityDpi = displayMetrics.densityDpi
        // Density buckets fix the card height in dp, converted to pixels: above 500 dpi it is
        // 124dp, 450 to 500 dpi gives 134dp, and lower densities keep the layout's height; e.g. at
        // 560 dpi, 124dp × 3.5 = 434 px.
        when {
            densityDpi > 500 -> {
                val dpHeight:Float = 124f
                val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpHeight,displayMetrics).toInt()
                binding.cardView6.layoutParams.height = pixels
            }
            densityDpi in 450..500 -> {
                val dpHeight:Float = 134f
                val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpHeight,displayMetrics).toInt()
                binding.cardView6.layoutParams.height = pixels
            }
        }
        binding.titleBanner.text = data.title
        binding.executePendingBindings()
    }

    init {
        itemView.setOnClickListener {
            onClick(bindingAdapterPosition)
        }
    }
}
