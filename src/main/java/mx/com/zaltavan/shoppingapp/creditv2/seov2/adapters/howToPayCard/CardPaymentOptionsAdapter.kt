/*
 * Binds payment-option cards, each with a logo, a title, an optional numbered list of steps and an
 * optional description. Glide loads the logo, and tapping it sends the option's video URL to an
 * ACTION_VIEW intent started from the current activity. The steps are numbered here and shown in a
 * nested vertical RecyclerView backed by SeoStringsListAdapter. When there are no steps or the
 * description is empty, that part of the card is hidden.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.howToPayCard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.CarouselPaymentDTO
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoStringsListAdapter

class CardPaymentOptionsAdapter(private val carouselPayment: List<CarouselPaymentDTO>) :
    RecyclerView.Adapter<CardPaymentOptionsAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivLogo: ImageView = itemView.findViewById(R.id.iv_seo_pay_card_carousel_payment_logo)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_seo_pay_card_carousel_payment_title)
        val rvSteps: RecyclerView = itemView.findViewById(R.id.rv_seo_pay_card_carousel_payment_list)
        val tvDescription: TextView = itemView.findViewById(R.id.tv_seo_pay_card_carousel_payment_description)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_seo_pay_card_carousel_items, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // The item is looked up from the holder's absolute position and captured for the logo's
        // click listener.
        val adapterPos = holder.absoluteAdapterPosition
        val item = carouselPayment[adapterPos]
        Glide.with(holder.ivLogo.context)
            .load(Uri.parse(item.imgUrl.toString()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.any_error_card)
            .into(holder.ivLogo)

        // The listener is set again on each bind, so a recycled holder opens the video of the item
        // it is showing now.
        holder.ivLogo.setOnClickListener {
            openYoutubeLink(item.videoUrl.toString())
        }

        holder.tvTitle.text = carouselPayment[i].title

        // The step list must be non-null because of the !! assertion; when it is empty, the nested
        // list is hidden.
        if (item.list!!.isEmpty()) {
            holder.rvSteps.visibility = View.GONE
        } else {
            holder.rvSteps.visibility = View.VISIBLE
            // Each bind creates a new layout manager and adapter for the nested list instead of
            // reusing the previous ones.
            holder.rvSteps.layoutManager =
                LinearLayoutManager(AppContext.getInstance().context, RecyclerView.VERTICAL, false)
            val stepsListAdapter = arrayListOf<String>()
            // The step numbers start at 1; for example, ["Open app", "Pay"] becomes "1.   Open
            // app" and "2.   Pay".
            var count = 1
            for (s in item.list as List<String>) {
                stepsListAdapter.add("$count.   $s")
                count++
            }
            holder.rvSteps.adapter = SeoStringsListAdapter(stepsListAdapter)
        }

        // The description view is hidden only when the description's string form is empty; its
        // visibility is reset on every bind because holders are recycled.
        if (carouselPayment[i].description.toString().isEmpty()) {
            holder.tvDescription.visibility = View.GONE
        } else {
            holder.tvDescription.visibility = View.VISIBLE
            holder.tvDescription.text = carouselPayment[i].description
        }
    }

    override fun getItemCount(): Int {
        return carouselPayment.size
    }

    /**
     * Starts the view intent from the current activity. If no installed app can handle the URI,
     * the ActivityNotFoundException is caught and logged, and the tap has no visible effect.
     */
    private fun openYoutubeLink(link: String) {
        Log.e("HowToPayCardFragment","openYoutubeLink - Original Link: $link")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        try {
            AppContext.getInstance().getCurrentActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("HowToPayCardFragment", "openYoutubeLink - No app to open link: $link", e)
        }
    }
}
