/*
 * Fills a pager of product images from a list of URLs, loading each through Picasso into an
 * inflated PagerGiftProductItemBinding.
 */
package mx.com.zaltavan.shoppingapp.giftswithpromotions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.databinding.PagerGiftProductItemBinding

@StabilityInferred(parameters = 0)
class GiftProductCarouselAdapter(private val imageUrls: List<String>) :
    RecyclerView.Adapter<GiftProductCarouselAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: PagerGiftProductItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PagerGiftProductItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    // With no images a single placeholder page is shown
    override fun getItemCount() = if (imageUrls.isEmpty()) 1 else imageUrls.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The placeholder page sets the no-image drawable directly, since there is no URL to load.
        if (imageUrls.isEmpty()) {
            holder.binding.imageView.setImageDrawable(Utilities.getDrawable(R.drawable.new_pdp_no_image))
            return
        }
        // Position indexes imageUrls directly, which fits because getItemCount returns its size
        // whenever the list is not empty.
        val imageUrl = imageUrls[position]
        // The no-image drawable is shown while Picasso fetches the URL.
        Picasso.get().load(imageUrl).placeholder(R.drawable.new_pdp_no_image)
            .into(holder.binding.imageView)
    }
}
