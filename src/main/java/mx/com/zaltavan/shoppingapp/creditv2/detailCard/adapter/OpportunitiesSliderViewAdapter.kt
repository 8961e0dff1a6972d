/*
 * Shows opportunity campaign cards in a RecyclerView slider, choosing one of two layouts for each
 * item from its key and status. Both layouts report taps through the single listener, passing the
 * item and true for the confirm text or false for the close icon. Because RecyclerView reuses
 * holders, each branch of bind resets the visibility, text color and click handlers that the other
 * branch may have changed.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mx.com.zaltavan.data.digitalcard.OpportunitiesCampaignData
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.ItemCardDetailOportunitiesBinding

/**
 * The listener gets true from the confirm text view and false from the cancel icon; showClose only
 * affects cards bound in the non-strategy branch.
 */
@Suppress("DEPRECATION")
class OpportunitiesSliderViewAdapter(private var list: List<OpportunitiesCampaignData>, val showClose:Boolean, val listener : (OpportunitiesCampaignData, Boolean) -> Unit): RecyclerView.Adapter<OpportunitiesSliderViewAdapter.OpportunitiesSliderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpportunitiesSliderViewHolder {
        return OpportunitiesSliderViewHolder(parent)
    }
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: OpportunitiesSliderViewHolder, position: Int) {
        holder.bind(list[position])
    }
    /**
     * The binding is inflated through a default argument, so onCreateViewHolder passes only the
     * parent; attachToRoot is false because RecyclerView attaches the item view itself.
     */
    inner class OpportunitiesSliderViewHolder(private val parent: ViewGroup,
                                              private val binding : ItemCardDetailOportunitiesBinding = ItemCardDetailOportunitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once per holder, before any bind recolors the description, so the generic
         * branch can restore the layout's original colors after a strategy card set them to red or
         * green.
         */
        private val defaultDescriptionColors = binding.opportunitiesDescriptionTextView.textColors
        fun bind(item: OpportunitiesCampaignData) {
            // For example, key "CREDIT_STRATEGY" with status "1" or "2" takes this branch, while
            // status "0" or a key without "STRATEGY" falls to the generic card.
            if (item.key.contains("STRATEGY") && item.status!="0"){
                binding.apply {
                    Glide.with(opportunitiesImageView.context).load(item.imgCampaign)
                        .placeholder(R.drawable.offline_pattern_background_credit_v2).error(2131232079).into(opportunitiesImageView)
                    opportunitiesTitleTextView.visibility = View.INVISIBLE
                    opportunitiesSubtitleTextView.text = item.campaign
                    opportunitiesDescriptionTextView.text = CreditUtilities.securelyGetString(R.string.credit_status_dot)+" "+item.title
                    // Status "2" shows the confirm text, hides the end date and draws the status
                    // dot line in red; any other non-zero status does the reverse and uses green.
                    if (item.status == "2") {
                        opportunitiesConfirmTextView.visibility = View.VISIBLE
                        opportunitiesEndDateTextView.visibility = View.INVISIBLE
                        opportunitiesDescriptionTextView.setTextColor(AppContext.getInstance().context.getColor(R.color.red))
                    } else {
                        opportunitiesConfirmTextView.visibility = View.INVISIBLE
                        opportunitiesEndDateTextView.isClickable = false
                        // The end date appears only when present; HtmlCompat flag 0 is the legacy
                        // mode, which renders the date in bold after the "Vence:" prefix.
                        if (!item.membershipEndDate.isNullOrEmpty()){
                            opportunitiesEndDateTextView.visibility = View.VISIBLE
                            opportunitiesEndDateTextView.text = HtmlCompat.fromHtml("Vence: "+"<b>"+item.membershipEndDate+"</b>",0)
                        } else {
                            opportunitiesEndDateTextView.visibility = View.INVISIBLE
                        }
                        opportunitiesDescriptionTextView.setTextColor(AppContext.getInstance().context.getColor(R.color.green_option))
                    }
                    // The text and click handler are set in both status cases, but the confirm
                    // view is only visible, and so only tappable, when status is "2".
                    opportunitiesConfirmTextView.text = "CONTRATAR"
                    opportunitiesConfirmTextView.setOnClickListener {
                        listener(item,true)
                    }
                    // Strategy cards never show the close icon, whatever showClose says.
                    opportunitiesCancelImageView.visibility = View.GONE
                }
            }else{
                binding.apply {
                    Glide.with(opportunitiesImageView.context).load(item.imgCampaign)
                        .placeholder(R.drawable.offline_pattern_background_credit_v2).error(2131232079).into(opportunitiesImageView)
                    opportunitiesTitleTextView.visibility = View.VISIBLE
                    opportunitiesTitleTextView.text=item.campaignLabel
                    // Both label colors must be strings that Color.parseColor accepts, such as
                    // "#RRGGBB".
                    opportunitiesTitleTextView.setBackgroundColor(Color.parseColor(item.campaignLabelColor))
                    opportunitiesTitleTextView.setTextColor(Color.parseColor(item.campaignLabelColorFont))
                    opportunitiesDescriptionTextView.text =item.title
                    // Undoes the red or green set when this holder last showed a strategy card.
                    opportunitiesDescriptionTextView.setTextColor(defaultDescriptionColors)
                    opportunitiesConfirmTextView.visibility = View.VISIBLE
                    opportunitiesConfirmTextView.setText(R.string.button_text_opportunities_interesting)
                    opportunitiesEndDateTextView.visibility = View.INVISIBLE
                    opportunitiesSubtitleTextView.text=item.campaign
                    opportunitiesCancelImageView.setOnClickListener{
                        listener(item,false)
                    }
                    opportunitiesConfirmTextView.setOnClickListener{
                        listener(item,true)
                    }
                    // The cancel handler is attached even when the icon is hidden, so only
                    // visibility depends on showClose.
                    opportunitiesCancelImageView.visibility = if(showClose) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
