/*
 * Turns a list of TypeAheadSuggestions into clickable rows that show each suggestion's label.
 * Tapping a row passes that suggestion to the ViewListener given at construction. setProductsList
 * only replaces the list reference, so the caller must notify the adapter afterwards.
 */
package mx.com.zaltavan.shoppingapp.searchbar.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions
import mx.com.zaltavan.shoppingapp.R

class ViewPSSuggestionAdapter(private var personalShopperList: List<TypeAheadSuggestions>, listener: ViewListener) :
        RecyclerView.Adapter<ViewPSSuggestionAdapter.OptionHolder>() {

    private var listener: ViewListener = listener

    interface ViewListener {
        fun typeaheadSearchPersonalShopper(suggestion: TypeAheadSuggestions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.cell_typeahead_ps_sugesttion,
                parent,
                false
        )
        return OptionHolder(view)
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        personalShopperList[position].let { suggestion ->
            holder.title.text = suggestion.label
            // A new click listener is set on every bind and replaces the one left from the row's
            // previous item, so a recycled row reports the suggestion it now shows.
            holder.v.setOnClickListener {
                listener.typeaheadSearchPersonalShopper(suggestion)
            }
        }
    }

    override fun getItemCount(): Int = personalShopperList.size

    /**
     * Row count and binding read this reference, so the change only reaches the screen after a
     * notify call.
     */
    fun setProductsList(psList: List<TypeAheadSuggestions>) {
        personalShopperList = psList
    }

    /**
     * Keeps the root view as the click target and looks up the title TextView once, when the row
     * is inflated.
     */
    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {

        val v = view
        val title: TextView = view.findViewById(R.id.typeahead_title)
    }
}
