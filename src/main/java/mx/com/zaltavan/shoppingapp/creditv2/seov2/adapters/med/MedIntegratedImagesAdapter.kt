/*
 * Shows a list of image-and-caption items in a RecyclerView, from a list given at construction.
 * onCreateViewHolder inflates one item layout, and ViewHolder looks up its logo and text views
 * once. onBindViewHolder then fills those cached views from the entry at the given position.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.med

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.InfoSectionsImagesDTO
import mx.com.zaltavan.shoppingapp.R

class MedIntegratedImagesAdapter(private val images: List<InfoSectionsImagesDTO>) :
    RecyclerView.Adapter<MedIntegratedImagesAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivLogo: ImageView = itemView.findViewById(R.id.iv_seo_med_item_image_logo)
        val tvText: TextView = itemView.findViewById(R.id.tv_seo_med_item_image_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_seo_med_images, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageData = images[position]

        // cardImg is turned into a string before it is parsed, so it is loaded as a URI whatever
        // its type. Glide caches with ALL and shows the placeholder drawable if the load fails.
        Glide.with(holder.ivLogo.context)
            .load(Uri.parse(imageData.cardImg.toString()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.placeholder)
            .into(holder.ivLogo);
        holder.tvText.text = imageData.text
    }
}
