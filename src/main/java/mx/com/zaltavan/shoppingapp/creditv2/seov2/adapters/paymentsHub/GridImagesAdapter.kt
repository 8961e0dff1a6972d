/*
 * Shows images in a RecyclerView, one per URL string given at construction. Each row inflates the
 * square image layout, and the ViewHolder keeps its single ImageView. Binding loads the URL at
 * that position with Glide.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.paymentsHub

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mx.com.zaltavan.shoppingapp.R

//Method: getItemCount, onCreateViewHolder, onBindViewHolder
class GridImagesAdapter(private val icons: List<String>) :
    RecyclerView.Adapter<GridImagesAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgIcon: ImageView = itemView.findViewById(R.id.iv_item_square_image);
    }

    override fun getItemCount() = icons.size

    /**
     * RecyclerView passes the view type here, not a position. The adapter has only one view type,
     * so the value is ignored.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_square_images_by_url,
                viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.imgIcon.context)
            .load(Uri.parse(icons[position]))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.placeholder)
            .into(holder.imgIcon)
    }
}
