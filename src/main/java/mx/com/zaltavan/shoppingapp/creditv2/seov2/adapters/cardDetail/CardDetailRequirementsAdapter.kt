/*
 * Lists each Requirement as a title, an optional description and an optional bulleted sub-list.
 * onBindViewHolder parses the title and description from HTML and hides the description or the
 * sub-list when it has nothing to show. On every bind, it also gives the holder's nested
 * RecyclerView a fresh vertical LinearLayoutManager and a SeoBulletStringsListAdapter over the
 * entry's list.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.cardDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.seov2.Requirement
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters.SeoBulletStringsListAdapter

class CardDetailRequirementsAdapter(private val requirements: List<Requirement>):
    RecyclerView.Adapter<CardDetailRequirementsAdapter.ViewHolder>() {
    override fun getItemCount() = requirements.size
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_seo_card_detail_requirements, viewGroup, false
            )
        )
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvRequirementTitle.text = HtmlCompat.fromHtml(requirements[position].title.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Visibility is set in both branches because holders are recycled, so a view hidden for an
        // earlier entry must be shown again here. A null desc becomes the text "null" and counts
        // as non-empty.
        if (requirements[position].desc.toString().length > 0) {
            holder.tvRequirementDesc.visibility = View.VISIBLE
        } else {
            holder.tvRequirementDesc.visibility = View.GONE
        }
        holder.tvRequirementDesc.text = HtmlCompat.fromHtml(requirements[position].desc.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // The !! operator throws a NullPointerException when the list is null, so every
        // Requirement bound here must carry a list, even if it is empty.
        val rvListBullets = requirements[position].list!!

        if(rvListBullets.isNotEmpty()){
            holder.rvRequirementList.visibility = View.VISIBLE
        } else {
            holder.rvRequirementList.visibility = View.GONE
        }

        // The inner list gets a new layout manager and adapter on each bind, replacing whatever
        // the recycled holder showed before. This runs even when the list is empty and the view is
        // hidden.
        holder.rvRequirementList.apply {
            layoutManager = LinearLayoutManager(holder.rvRequirementList.context, LinearLayoutManager.VERTICAL, false)
            adapter = SeoBulletStringsListAdapter(rvListBullets)
        }

    }

    /**
     * Holds the three child views, looked up once per inflated row, including the nested
     * RecyclerView that renders the bullets.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRequirementTitle: TextView = itemView.findViewById(R.id.tv_seo_card_detail_requirements_title)
        val rvRequirementList: RecyclerView = itemView.findViewById(R.id.rv_seo_card_detail_requirements_list)
        val tvRequirementDesc: TextView = itemView.findViewById(R.id.tv_seo_card_detail_requirements_description)
    }
}
