/*
 * Feeds Card items to rows built from CarouselItemBinding and shown by BannerCarouselViewHolder. A
 * row click looks up the Card at the clicked position and passes it, with the fixed section name
 * "carousel", to the CarouselServicesListener given at construction.
 */
package mx.com.zaltavan.shoppingapp.services.adapter

import android.util.DisplayMetrics
import androidx.viewbinding.ViewBinding
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.common.base.BaseAdapter
import mx.com.zaltavan.shoppingapp.common.base.BaseViewHolder
import mx.com.zaltavan.shoppingapp.databinding.CarouselItemBinding
import mx.com.zaltavan.shoppingapp.services.CarouselServicesListener
import mx.com.zaltavan.shoppingapp.services.viewholder.BannerCarouselViewHolder

class BannerCarouselAdapter(
    private val callback: CarouselServicesListener,
    private val displayMetrics: DisplayMetrics
) : BaseAdapter<Card>() {

    override fun getBinding(viewType: Int): (android.view.LayoutInflater, android.view.ViewGroup, Boolean) -> ViewBinding = CarouselItemBinding::inflate

    override fun viewHolder(binding: ViewBinding): BaseViewHolder<Card> {
        // The cast holds because getBinding ignores viewType and always inflates
        // CarouselItemBinding. The lambda's argument is used as an adapter position for getItem.
        return BannerCarouselViewHolder(binding as CarouselItemBinding, displayMetrics) {
            onItemClicked(getItem(it), "carousel")
        }
    }

    val onItemClicked: (Card, String) -> Unit = { card, sectionName ->
        callback.carouselServicesItem(card, sectionName)
    }

    fun set(data: List<Card>) {
        submitList(data)
    }

    companion object
}
