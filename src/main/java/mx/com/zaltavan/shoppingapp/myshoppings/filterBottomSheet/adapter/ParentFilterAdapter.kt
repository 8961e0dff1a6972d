/*
 * Renders expandable filter sections from a FilterModel. Each row shows the section title, a count
 * in parentheses when quantitySelected is above zero, and an arrow rotated by open state. When the
 * section is open, it also shows a nested list driven by a ChildFilterAdapter over that section's
 * children. Tapping a header works like an accordion: it closes any other open section and flips
 * the tapped one, changing isClose on the shared ParentFilter objects. The FilterListener is
 * handed down to every child adapter.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.shoppingapp.databinding.ItemTitleFilterBinding
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model.FilterModel
import mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model.FilterModel.ParentFilter
import mx.com.zaltavan.shoppingapp.myshoppings.utils.extensions.setVisibleOrGone

@StabilityInferred(parameters = 0)
class ParentFilterAdapter(private val filters : FilterModel, private val listener : FilterListener): RecyclerView.Adapter<ParentFilterAdapter.ViewHolder>() {

    @StabilityInferred(parameters = 0)
    class ViewHolder(private val binding: ItemTitleFilterBinding): RecyclerView.ViewHolder(binding.root){
        fun createView(parentFilter: ParentFilter, listener : FilterListener) {
            val counterFilters = "(${parentFilter.quantitySelected})"
            binding.textTitleFilter.text = parentFilter.parentFilter
            binding.textCounterFilters.text = counterFilters
            // The arrow is at 0 degrees when the section is closed and 180 degrees when it is
            // open.
            binding.imageExpand.rotation = if (parentFilter.isClose) 0f else 180f
            binding.textCounterFilters.setVisibleOrGone(parentFilter.quantitySelected>0)
            binding.childFilterRecyclerView.setVisibleOrGone(!parentFilter.isClose)
            // A fresh child adapter is built on each bind, so the children always match the
            // current model. isRadioButton picks radio or checkbox mode.
            binding.childFilterRecyclerView.adapter = ChildFilterAdapter(parentFilter.listFiltersChild, listener, parentFilter.isRadioButton)
        }
        fun itemsListener(filters : List<ParentFilter>, pos:Int, change: (Int) -> Unit) {
            binding.parentFilterContainer.setOnClickListener {
                // Closes every other open section and toggles the tapped one
                filters.forEachIndexed { index, parentFilter ->
                    if (!parentFilter.isClose && index!=pos) {
                        parentFilter.isClose = true
                        change(index)
                    }
                    if (index==pos){
                        parentFilter.isClose = parentFilter.isClose.not()
                        change(index)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemTitleFilterBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.createView(filters.listFilters[position], listener)
        holder.itemsListener(filters.listFilters, position){ changeIndex ->
            notifyItemChanged(changeIndex)
        }
    }

    override fun getItemCount(): Int = filters.listFilters.size

    /**
     * Only redraws the section; rebinding recomputes the counter from quantitySelected, so the
     * caller must update the model first.
     */
    fun updateCounterFilter(position: Int){
        notifyItemChanged(position)
    }

}
