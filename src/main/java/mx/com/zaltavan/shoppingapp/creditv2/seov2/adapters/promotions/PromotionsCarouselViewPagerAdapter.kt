/*
 * Drives a carousel of promotions, each page showing a thumbnail, an HTML title and a more-info
 * label. Tapping the label builds a new Dialog on the activity that AppContext reports as current.
 * The dialog is filled from the first moreInfo entry of the promotion the holder is bound to. The
 * listener is set once in the holder's init, and the inner class reads the adapter's promotions at
 * tap time, so the dialog matches the item on screen when it is tapped.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.promotions

import android.app.Dialog
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.PromotionDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext

class PromotionsCarouselViewPagerAdapter(private var promotions: List<PromotionDTO>) :
    RecyclerView.Adapter<PromotionsCarouselViewPagerAdapter.GuestPromotionsViewHolder>() {

    inner class GuestPromotionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgBanner: ImageView = itemView.findViewById(R.id.iv_promotion_carousel_logo)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_promotion_carousel_title)
        val tvMoreInfo: TextView = itemView.findViewById(R.id.tv_promotion_carousel_more_info)

        init {
            // A new Dialog is made on every tap. FEATURE_NO_TITLE must be requested before
            // setContentView, and a touch outside the dialog closes it.
            tvMoreInfo.setOnClickListener {
                val dialog = Dialog(AppContext.getInstance().currentActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setContentView(R.layout.fragment_dialog_guest_promotions_item)

                //Image
                val dialogImage: ImageView = dialog.findViewById(R.id.iv_guest_promotion_dialog)
                // Only the first moreInfo entry feeds the dialog. Its image shows the placeholder
                // while loading and on error.
                Glide.with(dialogImage.context)
                    .load(Uri.parse(promotions[bindingAdapterPosition].moreInfo?.firstOrNull()?.urlImage.toString()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(dialogImage)

                //Title
                val dialogTitle: TextView = dialog.findViewById(R.id.tv_guest_promotion_dialog_title)
                // Title, subtitle and description are parsed as HTML in compact mode, so tags in
                // the text render as styling instead of showing as literal text.
                dialogTitle.text = HtmlCompat.fromHtml(
                    promotions[bindingAdapterPosition].moreInfo?.firstOrNull()?.title.toString(),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )

                //Subtitle
                val dialogSubtitle: TextView = dialog.findViewById(R.id.tv_guest_promotion_dialog_subtitle)
                dialogSubtitle.text = HtmlCompat.fromHtml(
                    promotions[bindingAdapterPosition].moreInfo?.firstOrNull()?.subtitle.toString(),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                );

                //Description
                val dialogDescription: TextView = dialog.findViewById(R.id.tv_guest_promotion_dialog_description)
                dialogDescription.text = HtmlCompat.fromHtml(
                    promotions[bindingAdapterPosition].moreInfo?.firstOrNull()?.description.toString(),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                );

                //Coverage
                val dialogCoverage: TextView = dialog.findViewById(R.id.tv_guest_promotion_dialog_coverage);
                // The coverage view is always hidden in this dialog.
                dialogCoverage.visibility = View.GONE;

                val closeButton: ImageView = dialog.findViewById(R.id.btn_guest_promotion_dialog_close)
                closeButton.setOnClickListener { dialog.dismiss() }
                dialog.show()
                // The window is sized after show, so it spans the full width and wraps its content
                // height instead of keeping the dialog's default size.
                dialog.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestPromotionsViewHolder {
        return GuestPromotionsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_promotions_carousel_item,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: GuestPromotionsViewHolder, position: Int) {
        // A null thumbnail skips Uri.parse and gives Glide a null model, so the card-logo
        // background set as the error drawable is shown.
        Glide.with(holder.imgBanner.context)
            .load(promotions[position].thumbnail?.let { Uri.parse(it) })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.bg_card_view_promotions_logos)
            .into(holder.imgBanner);

        holder.tvTitle.text = HtmlCompat.fromHtml(
            promotions[position].title.toString(),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // The label text is fixed and set on every bind. Its click behaviour comes from the
        // listener in the holder's init.
        holder.tvMoreInfo.text = "Más información"
    }

    override fun getItemCount() = promotions.size
}
