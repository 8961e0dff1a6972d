/*
 * Shows a list of child filter options as rows with either a checkbox or a radio button, chosen
 * for the whole adapter by the radioButton flag. Each bind draws a row from its ChildFilter's
 * isSelected and attaches a click handler that writes the new checked state back into that same
 * shared ChildFilter object and reports it to the FilterListener. In radio mode the handler also
 * rewrites isSelected across the whole list, so only the tapped index stays true, and redraws
 * every deselected row.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.databinding.ItemFilterCheckboxBinding
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model.FilterModel.ChildFilter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setVisibleOrGone

@StabilityInferred(parameters = 0)
 class ChildFilterAdapter(private val list : List<ChildFilter>, private val listener : FilterListener, private val radioButton : Boolean): RecyclerView.Adapter<ChildFilterAdapter.ViewHolder>() {

    @StabilityInferred(parameters = 0)
    class ViewHolder(private val binding: ItemFilterCheckboxBinding): RecyclerView.ViewHolder(binding.root){
        fun createView(childFilter : ChildFilter, radio : Boolean) {
            binding.textFilterItem.text = childFilter.childFilter
            binding.checkFilterItem.isChecked = childFilter.isSelected
            // Both widgets get the same state, but only the one that suits the mode is shown.
            binding.radioFilterItem.isChecked = childFilter.isSelected
            binding.checkFilterItem.setVisibleOrGone(radio.not())
            binding.radioFilterItem.setVisibleOrGone(radio)
        }
        /**
         * The handler is replaced on every bind and captures pos, so a recycled holder always acts
         * on the row it currently shows.
         */
        fun itemsListener(filters : List<ChildFilter>, filter : ChildFilter, radio : Boolean, pos:Int, listener: FilterListener, change: (Int) -> Unit) {
            if (radio) {
                binding.radioFilterItem.setOnClickListener {
                    // Reports only real changes. Tapping an already checked radio leaves it
                    // checked, so nothing is reported, though the loop below still runs.
                    if (filter.isSelected!=binding.radioFilterItem.isChecked) {
                        filter.isSelected = binding.radioFilterItem.isChecked
                        listener.selectedChildFilter(filter)
                    }
                    // Only the tapped option stays selected; the others are refreshed
                    filters.forEachIndexed { index, childFilter ->
                        childFilter.isSelected = index == pos
                        // For example, with three options and index 1 tapped, indices 0 and 2
                        // become false and are redrawn. They are not passed to the listener. Index
                        // 1 is not redrawn because the tap already checked its radio.
                        if (!childFilter.isSelected){
                            change(index)
                        }
                    }
                }
            } else {
                binding.checkFilterItem.setOnClickListener {
                    // Checkbox mode toggles only this option and leaves the others untouched.
                    if (filter.isSelected!=binding.checkFilterItem.isChecked) {
                        filter.isSelected = binding.checkFilterItem.isChecked
                        listener.selectedChildFilter(filter)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemFilterCheckboxBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.createView(list[position], radioButton)
        holder.itemsListener(list, list[position], radioButton, position, listener) { changeIndex ->
            notifyItemChanged(changeIndex)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
