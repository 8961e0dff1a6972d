/*
 * Feeds carousel banner images into a paged RecyclerView, one ImageView page per entry. Each bind
 * has Glide load that entry's wap address into the page image, with a placeholder while loading
 * and a fallback drawable on error.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.guest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.CarouselImage
import mx.com.zaltavan.shoppingapp.R

class GuestBannerViewPagerAdapter(
    private var bannerImages: List<CarouselImage>
) : RecyclerView.Adapter<GuestBannerViewPagerAdapter.GuestBannerViewHolder>() {

    inner class GuestBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val imgBanner: ImageView = itemView.findViewById(R.id.iv_guest_item_banner)
    }

    override fun getItemCount(): Int = bannerImages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestBannerViewHolder =
        GuestBannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.fragment_guest_banner_item,
                    parent,
                    false
                )
        )

    override fun onBindViewHolder(holder: GuestBannerViewHolder, position: Int) {
        // The wap value is optional and is turned into a Uri only when present.
        // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on disk,
        // so scrolling back to a page avoids another download.
        Glide.with(holder.imgBanner.context)
            .load(bannerImages[position].wap?.toUri())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(2131232858)
            .error(R.drawable.ic_guest_baner_dummy)
            .into(holder.imgBanner)
    }
}
