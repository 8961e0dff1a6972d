/*
 * Shows a titled section of service cards as a horizontally swiping list, reusing the grid layout
 * binding. The load method gives SwipeAdapter the section's cards and sets a horizontal
 * LinearLayoutManager. It also adds a spacing decorator sized from 4 dp. Card taps go from the
 * adapter's callback straight to the listener with the card and its section name.
 */
package mx.com.zaltavan.shoppingapp.services.banner

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import mx.com.zaltavan.atgadapterclient.dto.services.Servicio
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.databinding.LayoutBannerGridBinding
import mx.com.zaltavan.shoppingapp.services.CarouselServicesListener
import mx.com.zaltavan.shoppingapp.services.adapter.SwipeAdapter
import mx.com.zaltavan.shoppingapp.services.banner.base.BaseBanner
import mx.com.zaltavan.shoppingapp.services.utils.SpacingItemDecorator

class BannerSwipe @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBanner<Servicio, LayoutBannerGridBinding>(
    context, attrs, defStyleAttr
) {
    /**
     * No-argument constructor that falls back to the shared AppContext, so the banner can be
     * created in code without a context.
     */
    constructor(): this(
        AppContext.instance.context
    )

    override fun inflater() = LayoutBannerGridBinding.inflate(layoutInflater,this,true)

    override fun load(data: Servicio, callback: CarouselServicesListener) {
        binding.apply {
            // The title is replaced only when the section has a non-null name.
            data.sectionName?.let { txtNameService.text = it }
            carouselRecycledHorizontal.apply {
                adapter = SwipeAdapter { card, sectionName ->
                    callback.carouselServicesItem(card, sectionName)
                }.apply {
                    set(data.cards!!)
                }
                // Horizontal orientation with reverseLayout false lays cards left to right, so the
                // first card sits at the start.
                layoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL,false)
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
