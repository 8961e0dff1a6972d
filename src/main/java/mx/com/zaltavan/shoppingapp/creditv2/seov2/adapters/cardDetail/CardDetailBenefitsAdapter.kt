/*
 * Fills a carousel of BenefitsInfo entries, each showing a thumbnail with an HTML-formatted title
 * and subtitle. onCreateViewHolder inflates card_detail_benefits_carousel_item, and ViewHolder
 * finds the three views once. onBindViewHolder reads the entry at the given position, starts an
 * asynchronous Picasso load for the thumbnail and sets both texts.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.cardDetail

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.BenefitsInfo
import mx.com.zaltavan.shoppingapp.R

class CardDetailBenefitsAdapter(private val benefits: List<BenefitsInfo>):
    RecyclerView.Adapter<CardDetailBenefitsAdapter.ViewHolder>() {
    override fun getItemCount() = benefits.size
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.card_detail_benefits_carousel_item,
                viewGroup, false
            )
        )
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Picasso replaces any earlier pending request for the same ImageView, so a recycled
        // holder ends up with this entry's thumbnail. No error or placeholder drawable is set, and
        // a null thumbnail is parsed as the text "null".
        Picasso.get().load(Uri.parse(benefits[position].thumbnail.toString())).into(holder.ivBenefitLogo)
        // FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with blank lines.
        holder.tvBenefitTitle.text = HtmlCompat.fromHtml(benefits[position].title.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.tvBenefitSubtitle.text = HtmlCompat.fromHtml(benefits[position].subtitle.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    /**
     * Caches the logo, title and subtitle views for reuse across binds.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBenefitLogo: ImageView = itemView.findViewById(R.id.iv_seo_card_detail_benefits_item_logo)
        val tvBenefitTitle: TextView = itemView.findViewById(R.id.tv_seo_card_detail_benefits_item_title)
        val tvBenefitSubtitle: TextView = itemView.findViewById(R.id.tv_seo_card_detail_benefits_item_subtitle)
    }
}
