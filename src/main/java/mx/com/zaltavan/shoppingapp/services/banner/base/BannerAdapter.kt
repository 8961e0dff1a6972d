/*
 * Shows a list of Card items as banners in four layouts. getItemViewType picks a Banner id for
 * each position, getBinding inflates the matching binding for that id, and viewHolder wraps the
 * binding in its holder. Each holder reports a click as a position, which is turned into a card
 * and a section name and passed to the listener. New data comes in through set.
 */
package mx.com.zaltavan.shoppingapp.services.banner.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import mx.com.zaltavan.atgadapterclient.dto.services.Card
import mx.com.zaltavan.shoppingapp.common.base.BaseAdapter
import mx.com.zaltavan.shoppingapp.common.base.BaseViewHolder
import mx.com.zaltavan.shoppingapp.databinding.BannerCardItemBinding
import mx.com.zaltavan.shoppingapp.databinding.BannerFullItemBinding
import mx.com.zaltavan.shoppingapp.databinding.BannerGridItemBinding
import mx.com.zaltavan.shoppingapp.databinding.BannerRowItemBinding
import mx.com.zaltavan.shoppingapp.services.CarouselServicesListener
import mx.com.zaltavan.shoppingapp.services.model.Banner
import mx.com.zaltavan.shoppingapp.services.viewholder.BannerCardViewHolder
import mx.com.zaltavan.shoppingapp.services.viewholder.BannerFullViewHolder
import mx.com.zaltavan.shoppingapp.services.viewholder.BannerGridViewHolder
import mx.com.zaltavan.shoppingapp.services.viewholder.BannerRowViewHolder

class BannerAdapter(private val callback: CarouselServicesListener) : BaseAdapter<Card>() {
    val onItemClicked: (Card, String) -> Unit = { data, section ->
        callback.carouselServicesItem(data, section)
    }

    override fun viewHolder(binding: ViewBinding): BaseViewHolder<Card> {
        return when (binding) {
            is BannerGridItemBinding -> BannerGridViewHolder(binding) { onClickItem(it) }
            is BannerCardItemBinding -> BannerCardViewHolder(binding) { onClickItem(it) }
            is BannerRowItemBinding -> BannerRowViewHolder(binding) { onClickItem(it) }
            else -> BannerFullViewHolder(binding as BannerFullItemBinding) {
                onClickItem(
                    it,
                    "carousel"
                )
            }
        }
    }

    // Without an explicit section, the card title is reported as the section
    private fun onClickItem(position: Int, section: String? = null) {
        val item = getItem(position)
        // Both !! throw if the position has no card, or if no section is given and the card's
        // title is null.
        onItemClicked(item!!, (section ?: item.title)!!)
    }

    override fun getBinding(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding {
        val type = Banner.valueOfId(viewType)
        // Any type other than GRID, CARD or ROW inflates the full layout, which matches the else
        // branch in viewHolder.
        return when (type) {
            Banner.GRID -> BannerGridItemBinding::inflate
            Banner.CARD -> BannerCardItemBinding::inflate
            Banner.ROW -> BannerRowItemBinding::inflate
            else -> BannerFullItemBinding::inflate
        }
    }

    fun set(data: List<Card>) {
        submitList(data)
    }

    override fun getItemViewType(position: Int): Int {
        // A single banner is shown full width unless its type is one of the exceptions
        if (currentList.size == 1) {
            // Example: a one-item list of type GRID returns FULL.id, while a lone ROW keeps ROW's
            // id. Lists of two or more always use each card's own type.
            val exceptions = arrayOf(
                Banner.ROW.type
            )
            if (!exceptions.contains(getItem(position).type)) {
                return Banner.FULL.id
            }

        }
        // A card with a null type is treated as FULL.
        return Banner.valueOfType(getItem(position).type ?: Banner.FULL.type).id
    }
}
