/*
 * Shows each Refinement as a chip labelled with its label and reports taps to the optional
 * listener. onBindViewHolder passes the item to bindView, and a click looks up the tapped item in
 * the same list by adapter position.
 */
package mx.com.zaltavan.shoppingapp.browse.plp.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext

class ChipsPlpAdapter(private val callback: ChipsPlpAdapterListener?) : RecyclerView.Adapter<ChipsPlpAdapter.ChipsPlpViewHolder>() {

    /**
     * This list is shared by binding, counting and click lookup; while it is null the adapter
     * reports zero items.
     */
    private var list: List<Refinement>? = null

    interface ChipsPlpAdapterListener {
        fun onChipItemClick(item: Refinement)
    }

    inner class ChipsPlpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val tvFilterName: TextView

        fun bindView(refinement: Refinement) {
            tvFilterName.text = refinement.label
        }

        override fun onClick(v: View) {
            // Finds the tapped item from the holder's current adapter position; with a null
            // callback the tap is ignored.
            callback?.onChipItemClick(list!![adapterPosition])
        }

        init {
            // The listener sits on the root layout, so a tap anywhere on the chip counts, not just
            // on the text.
            itemView.findViewById<View>(R.id.constrainLayout_chipsItem_root).setOnClickListener(this)
            tvFilterName = itemView.findViewById(R.id.textview_chipsItem_filter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipsPlpViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view: View = LayoutInflater.from(AppContext.getInstance().context)
            .inflate(R.layout.item_chip_four_level, parent, false)
        return ChipsPlpViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChipsPlpViewHolder, position: Int) {
        holder.bindView(list!![position])
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0;
    }

}
