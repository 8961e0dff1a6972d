/*
 * Shows a titled section of service cards as a grid-style list inside a RecyclerView. The load
 * method fills it in three steps. It gives BannerAdapter the section's cards, sets a
 * WrapContentLinearLayoutManager built with a span count of 12 and the same cards, and adds
 * spacing between items. Taps on a card reach the listener through the adapter's callback.
 */
package mx.com.zaltavan.shoppingapp.services.banner

import android.content.Context
import android.util.AttributeSet
import mx.com.zaltavan.atgadapterclient.dto.services.Servicio
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.databinding.LayoutBannerGridBinding
import mx.com.zaltavan.shoppingapp.services.CarouselServicesListener
import mx.com.zaltavan.shoppingapp.services.WrapContentLinearLayoutManager
import mx.com.zaltavan.shoppingapp.services.banner.base.BannerAdapter
import mx.com.zaltavan.shoppingapp.services.banner.base.BaseBanner
import mx.com.zaltavan.shoppingapp.services.utils.SpacingItemDecorator

class BannerGrid @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBanner<Servicio, LayoutBannerGridBinding>(
    context, attrs, defStyleAttr
) {
    constructor(): this(
        AppContext.instance.context
    )

    override fun inflater() = LayoutBannerGridBinding.inflate(layoutInflater,this,true)

    /**
     * Fixed span value handed to WrapContentLinearLayoutManager together with the cards it lays
     * out.
     */
    private val spanCount = 12

    override fun load(data: Servicio, callback: CarouselServicesListener) {
        binding.apply {
            // The header text changes only when the section name is non-null.
            data.sectionName?.let { txtNameService.text = it }
            carouselRecycledHorizontal.apply {
                adapter = BannerAdapter { card, sectionName ->
                    callback.carouselServicesItem(card, sectionName)
                }.apply {
                    set(data.cards!!)
                }
                layoutManager = WrapContentLinearLayoutManager(
                    context,spanCount,data.cards!!
                )
                addItemDecoration(
                    SpacingItemDecorator(
                        (4f * resources.displayMetrics.density).toInt(),
                        data.cards
                    )
                )
            }
        }
    }
}
