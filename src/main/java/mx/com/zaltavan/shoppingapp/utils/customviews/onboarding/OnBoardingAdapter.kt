/*
 * Shows a fixed list of onboarding pages in a RecyclerView. onCreateViewHolder inflates one view
 * binding per holder. onBindViewHolder then copies the page at that position into the title,
 * description and image views, and the item count equals the list size.
 */
package mx.com.zaltavan.shoppingapp.utils.customviews.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.databinding.OnboardingViewholderBinding

class OnBoardingAdapter(private val pages: List<OnBoardingPages.OnBoardingPageInfo>) :
    RecyclerView.Adapter<OnBoardingAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: OnboardingViewholderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            OnboardingViewholderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = pages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = pages[position]
        holder.binding.title.text = item.title
        holder.binding.description.text = item.description
        // Glide loads the image asynchronously into the image view and shows the placeholder
        // drawable until it arrives.
        Glide.with(holder.itemView.context)
            .load(item.image)
            .placeholder(R.drawable.placeholder_no_image)
            .into(holder.binding.image)
    }
}
