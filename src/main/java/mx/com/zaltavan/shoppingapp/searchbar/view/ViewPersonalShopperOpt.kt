/*
 * ViewHolder for a typeahead row that holds its own nested vertical list of personal-shopper
 * suggestions. The init block builds a ViewPSSuggestionAdapter over the starting list and relays
 * each tapped suggestion to the outer TypeaheadListener. reloadData later swaps the nested list
 * and redraws it.
 */
package mx.com.zaltavan.shoppingapp.searchbar.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.searchbar.model.TypeaheadAdapterRecycler
import mx.com.zaltavan.shoppingapp.searchbar.model.ViewPSSuggestionAdapter

class ViewPersonalShopperOpt(itemView: View,
                             context: Context,
                             private var list: List<TypeAheadSuggestions>,
                             private var listener: TypeaheadAdapterRecycler.TypeaheadListener) : RecyclerView.ViewHolder(itemView) {

    private var suggestionAdapter: ViewPSSuggestionAdapter

    init {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_options)
        // The anonymous ViewListener only forwards the suggestion, so the nested adapter never
        // depends on the outer TypeaheadListener type.
        suggestionAdapter = ViewPSSuggestionAdapter(
                list,
        object : ViewPSSuggestionAdapter.ViewListener {
            override fun typeaheadSearchPersonalShopper(suggestion: TypeAheadSuggestions) {
                listener.typeaheadSearchPersonalShopper(suggestion)
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = suggestionAdapter
    }

    fun reloadData(psList: List<TypeAheadSuggestions>) {
        suggestionAdapter.setProductsList(psList)
        // This call is needed because setProductsList only swaps the reference; without it the
        // nested RecyclerView is not told that its rows changed.
        suggestionAdapter.notifyDataSetChanged()
    }
}
