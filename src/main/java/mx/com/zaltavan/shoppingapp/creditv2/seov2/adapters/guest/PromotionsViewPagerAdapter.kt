/*
 * Binds a list of promotions into RecyclerView pages, where every position but the last shows a
 * promotion card and the last position shows only a "view all" link. Each card loads its thumbnail
 * with Glide and renders its title and subtitle as HTML. Tapping "more info" builds a dialog at
 * click time from the promotion's moreInfo data. Tapping "view all" opens PromotionsFragment
 * through ScreenManager. The holder's listeners read the adapter's list through
 * bindingAdapterPosition, so they always use the promotion currently bound to that holder.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.guest

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mx.com.zaltavan.data.credit.seo.CreditSeoPromotionModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.PromotionsFragment

class PromotionsViewPagerAdapter(
    private var promotions: List<CreditSeoPromotionModel>
) : RecyclerView.Adapter<PromotionsViewPagerAdapter.GuestPromotionsViewHolder>() {

    override fun onBindViewHolder(holder: GuestPromotionsViewHolder, position: Int) {

        // The last index is a reserved slot: with 4 promotions, positions 0 to 2 show cards and
        // position 3 shows only the view-all text, so the fourth promotion's content is never
        // shown as a card. An empty list binds nothing because getItemCount returns 0.
        if (position == promotions.lastIndex) {
            holder.cvPromotion.visibility = View.GONE
            holder.tvViewAll.visibility = View.VISIBLE
        } else {
            // Both visibilities are set again on every bind because holders are recycled, and a
            // holder that last showed the view-all slot would otherwise keep its card hidden.
            holder.cvPromotion.visibility = View.VISIBLE
            holder.tvViewAll.visibility = View.GONE
            // The thumbnail is cached on disk in both original and transformed forms; the
            // placeholder shows while it loads and the error drawable shows if the load fails.
            Glide.with(holder.imgBanner.context)
                .load(promotions[position].thumbnail?.toUri())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_product_detail)
                .error(R.drawable.any_error_card)
                .into(holder.imgBanner)
            // Compact HTML mode turns markup in the promotion text into styled text instead of
            // showing the raw tags.
            holder.tvTitle.text = HtmlCompat.fromHtml(promotions[position].title.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
            holder.tvSubtitle.text = HtmlCompat.fromHtml(promotions[position].subtitle.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
            holder.tvMoreInfo.text = "Más información"
        }
    }

    override fun getItemCount(): Int {
        return promotions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestPromotionsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_guest_promotions_item, parent, false)
        return GuestPromotionsViewHolder(view)
    }

    /**
     * The holder is an inner class so that its click listeners can reach the adapter's promotions
     * list.
     */
    inner class GuestPromotionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cvPromotion: CardView = itemView.findViewById(R.id.cv_promotions_item)
        val imgBanner: ImageView = itemView.findViewById(R.id.iv_guest_promotions_logo)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_guest_promotions_item_title)
        val tvSubtitle: TextView = itemView.findViewById(R.id.tv_guest_promotions_item_subTitle)
        val tvMoreInfo: TextView = itemView.findViewById(R.id.tv_guest_promotions_more_info)
        val tvViewAll: TextView = itemView.findViewById(R.id.tv_promotions_view_all)

        /**
         * The listeners are attached once per holder rather than on each bind, and they resolve
         * the promotion through bindingAdapterPosition at click time, so the dialog always matches
         * the row the holder is currently showing.
         */
        init {
            tvMoreInfo.setOnClickListener {
                // The dialog is built on the activity that AppContext reports as current, not on
                // the item view's context.
                val dialog = Dialog(AppContext.getInstance().getCurrentActivity())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setContentView(R.layout.fragment_dialog_guest_promotions_item)

                val ivGuestPromotion: ImageView = dialog.findViewById(R.id.iv_guest_promotion_dialog)
                Glide.with(ivGuestPromotion.context).load(promotions[bindingAdapterPosition].moreInfo?.urlImage?.toUri())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.any_error_card)
                    .error(R.drawable.any_error_card)
                    .into(ivGuestPromotion)

                val tvTitle: TextView = dialog.findViewById(R.id.tv_guest_promotion_dialog_title)
                tvTitle.text = HtmlCompat.fromHtml(promotions[bindingAdapterPosition].moreInfo?.title.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)

                val tvSubtitle : TextView = dialog.findViewById(R.id.tv_guest_promotion_dialog_subtitle)
                tvSubtitle.text = HtmlCompat.fromHtml(promotions[bindingAdapterPosition].moreInfo?.subtitle.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)

                val tvDescription : TextView = dialog.findViewById(R.id.tv_guest_promotion_dialog_description)
                tvDescription.text = HtmlCompat.fromHtml(promotions[bindingAdapterPosition].moreInfo?.description.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)

                val tvCoverage: TextView = dialog.findViewById(R.id.tv_guest_promotion_dialog_coverage)
                // The coverage line is hidden when coverage is null or empty; otherwise it is
                // shown with a "Cobertura:" prefix and HTML rendering.
                if (promotions[bindingAdapterPosition].moreInfo?.coverage.isNullOrEmpty()) {
                    tvCoverage.visibility = View.GONE
                } else {
                    tvCoverage.visibility = View.VISIBLE
                    tvCoverage.text = "Cobertura: ${HtmlCompat.fromHtml(promotions[bindingAdapterPosition].moreInfo?.coverage.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)}"
                }

                val imgCloseDialog: ImageView = dialog.findViewById(R.id.btn_guest_promotion_dialog_close)
                imgCloseDialog.setOnClickListener {
                    dialog.dismiss()
                }

                // setLayout comes after show() so that the full-width, content-height size applies
                // to the window that is actually displayed.
                dialog.show()
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // "View all" replaces the list with the full PromotionsFragment, registered under the
            // tag "PromotionsFragment".
            tvViewAll.setOnClickListener {
                ScreenManager.getInstance()
                    .showFragmentAnimation(PromotionsFragment.newInstance(), "PromotionsFragment")
            }
        }
    }
}
