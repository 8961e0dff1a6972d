/*
 * Lists where-to-pay entries in a RecyclerView, each an icon and a caption taken from an IconItem.
 * onCreateViewHolder inflates the icon row and caches its two views. onBindViewHolder sets the
 * caption and then loads the icon URL with Glide.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.paymentsHub

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.IconItem
import mx.com.zaltavan.shoppingapp.R

class WhereToPayIconsAdapter(private val icons: List<IconItem>) :
    RecyclerView.Adapter<WhereToPayIconsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvText: TextView = itemView.findViewById(R.id.tv_item_pink_points_third_section_info_icons);
        val imgIcon: ImageView = itemView.findViewById(R.id.iv_item_pink_points_third_section_info_icon);
    }

    override fun getItemCount() = icons.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_pink_points_third_section_icons,
                viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvText.text = icons[position].text
        // A null urlImage skips Uri.parse and passes a null model to Glide. Glide then shows the
        // internet icon set as the error drawable, just as it does when a load fails.
        Glide.with(holder.imgIcon.context)
            .load(icons[position].urlImage?.let { Uri.parse(it) })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_pink_points_internet)
            .into(holder.imgIcon)
    }
}
