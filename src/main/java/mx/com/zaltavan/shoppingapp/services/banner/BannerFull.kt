/*
 * Shows a single service card as a full banner with a section title, an image loaded by Picasso,
 * an optional title and a click action. A caller creates it with a section name and calls load
 * with a Card and a listener. The listener gets the card and that same section name when the
 * container is tapped.
 */
package mx.com.zaltavan.shoppingapp.services.banner

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.AppPicasso
import mx.com.zaltavan.shoppingapp.databinding.ItemBannerBinding
import mx.com.zaltavan.shoppingapp.services.CarouselServicesListener
import mx.com.zaltavan.shoppingapp.services.banner.base.BaseBanner

class BannerFull @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    val sectionName: String? = null
) : BaseBanner<Card, ItemBannerBinding>(context, attrs, defStyleAttr) {

    /**
     * Builds the view from the shared AppContext instead of a caller-supplied context, so it can
     * be made in code from just a section name.
     */
    constructor(sectionName: String): this(
        AppContext.instance.context, sectionName = sectionName
    )

    /**
     * Passing true attaches the inflated layout directly to this view, so no separate addView call
     * is needed.
     */
    override fun inflater() = ItemBannerBinding.inflate(layoutInflater,this,true)

    override fun load(data: Card, callback: CarouselServicesListener) {

        binding.txtNameService.text = sectionName

        binding.apply {
            AppPicasso.instance.picasso
                .load(data.image)
                .placeholder(ContextCompat.getDrawable(context,R.drawable.rectangle_skeleton)!!)
                .into(imgBannerServices)

            // A null title leaves whatever text the view already had.
            data.title?.let { title.text = it }

            binding.lnContainer.setOnClickListener {
                callback.carouselServicesItem(data,sectionName)
            }
        }
    }
}
