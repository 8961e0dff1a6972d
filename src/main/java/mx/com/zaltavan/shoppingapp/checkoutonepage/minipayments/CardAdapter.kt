/*
 * Shows a list of cards and tracks one selected row. When CardViewHolder reports a tap at a valid
 * position, the adapter records that position, rebinds every row so the old highlight clears, and
 * passes the card and tapped view to onItemClicked. Each bind tells the holder whether its row is
 * selected and whether it is the last one. Rows match by cardId, and their contents are compared
 * with the model's equality.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import mx.com.zaltavan.shoppingapp.checkoutonepage.holders.minipayments.CardViewHolder
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model
import mx.com.zaltavan.shoppingapp.databinding.ItemCardBinding

@StabilityInferred(parameters = 0)
class CardAdapter(
    val onItemClicked: (CardStep2Model, View) -> Unit
): BaseAdapter<CardStep2Model>(
    object : DiffUtil.ItemCallback<CardStep2Model>() {
        override fun areItemsTheSame(
            oldItem: CardStep2Model,
            newItem: CardStep2Model
        ): Boolean = oldItem.cardId == newItem.cardId

        override fun areContentsTheSame(
            oldItem: CardStep2Model,
            newItem: CardStep2Model
        ): Boolean = oldItem == newItem

    }
) {
    // Starts as NO_POSITION, so no row is highlighted until the first tap.
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun viewHolder(binding: ViewBinding): BaseViewHolder<CardStep2Model> {
        return CardViewHolder(binding as ItemCardBinding) { position, view ->
            if (position == RecyclerView.NO_POSITION) return@CardViewHolder
            selectedPosition = position
            // A full rebind lets both the previously selected row and the new one redraw with the
            // correct isSelected flag.
            notifyDataSetChanged()
            onItemClicked.invoke(getItem(position), view)
        }
    }

    override fun getBinding(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding {
        return ItemCardBinding::inflate
    }

    override fun onBindViewHolder(holder: BaseViewHolder<CardStep2Model>, position: Int) {
        val isSelected = position == selectedPosition
        // With 3 items, only position 2 gets isLast true.
        val isLast = position == itemCount - 1
        (holder as CardViewHolder).bind(getItem(position), isSelected, isLast)
    }
}
