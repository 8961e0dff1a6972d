/*
 * Lists the steps of the card process, each with a number, a title and a description. The numbers
 * come from list order, not from any field of the step.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.credit2.justMe.StepsItem
import mx.com.zaltavan.shoppingapp.databinding.ItemSeoProcessYourCardBinding

/**
 * Adaptador para el listado numerado de los pasos del proceso de la tarjeta.
 */
class SeoProcessYourCardAdapter(
    private var steps: List<StepsItem>
) : RecyclerView.Adapter<SeoProcessYourCardAdapter.SeoProcessYourCardViewHolder>() {

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views without lookups.
     */
    class SeoProcessYourCardViewHolder(val binding: ItemSeoProcessYourCardBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The row count equals the step count, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = steps.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SeoProcessYourCardViewHolder {
        val binding = ItemSeoProcessYourCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return SeoProcessYourCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeoProcessYourCardViewHolder, position: Int) {
        Log.e("SeoProcessYourCardAdapter", "onBindViewHolder position: $position")
        val item = steps[position]
        with(holder.binding) {
            // The number is the position plus one, so the first step shows "1." and the third
            // shows "3.". Reordering the steps renumbers them.
            tvIndex.text = "${position + 1}."
            tvStepTitle.text = item.title
            tvStepDescription.text = item.content
        }
    }
}
