/*
 * Feeds a pager of promotion banners, each page showing the image of one CarouselPromotionsDTO.
 * Tapping a page hands its link to CreditUtilities.showActivityWbeViewOrShowPDF. The click
 * listener is attached once per inner-class holder and reads bannerImages at tap time, while
 * onBindViewHolder only loads the image with Picasso.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.promotions

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.CarouselPromotionsDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities

class PromotionsBannerViewPagerAdapter(private var bannerImages: List<CarouselPromotionsDTO>) :
    RecyclerView.Adapter<PromotionsBannerViewPagerAdapter.PromotionsBannerViewHolder>() {

    inner class PromotionsBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgBanner: ImageView = itemView.findViewById(R.id.iv_guest_item_banner);

        init {
            // bindingAdapterPosition is read when the tap happens, so a recycled holder opens the
            // link of the item it shows now. Null or blank links do nothing.
            imgBanner.setOnClickListener {
                val link = bannerImages[bindingAdapterPosition].link
                if (!link.isNullOrBlank()) {
                    bannerImages[bindingAdapterPosition].link?.let { bannerLink ->
                        CreditUtilities.showActivityWbeViewOrShowPDF(
                            bannerLink
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionsBannerViewHolder {
        return PromotionsBannerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_guest_banner_item,
                parent, false
            )
        )
    }

    override fun getItemCount() = bannerImages.size

    override fun onBindViewHolder(holder: PromotionsBannerViewHolder, position: Int) {
        // wap is turned into a string and trimmed, so spaces around it do not end up in the parsed
        // URI.
        val imagePath = bannerImages[position].wap.toString().trim()
        Picasso.get()
            .load(Uri.parse(imagePath))
            .error(R.drawable.placeholder)
            .into(holder.imgBanner);
    }
}
