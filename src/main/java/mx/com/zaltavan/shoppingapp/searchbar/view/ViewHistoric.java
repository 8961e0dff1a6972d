/*
 * Binds the search-history section: a vertical RecyclerView of past searches shown by
 * ViewHistoricAdapter, plus a clear-all control. Each user action goes to the shared
 * TypeaheadListener: clearing all, selecting an entry, autocompleting from it or deleting it.
 * Unlike the other sections, it writes no preferences and keeps no search text. Changes to the
 * history come back through reloadData, which swaps the adapter's list and redraws it.
 */
package mx.com.zaltavan.shoppingapp.searchbar.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.searchbar.model.TypeaheadAdapterRecycler;
import mx.com.zaltavan.shoppingapp.searchbar.model.ViewHistoricAdapter;

public class ViewHistoric extends RecyclerView.ViewHolder {
    public View view;
    private Context context;
    private RecyclerView gridView;
    private ViewHistoricAdapter adapter;
    private List<TypeAheadSuggestions> historicList;
    public TextView clearHistory;

    public ViewHistoric(View view, Context ctx, final List<TypeAheadSuggestions> historicList, final TypeaheadAdapterRecycler.TypeaheadListener listener) {
        super(view);

        this.view = view;
        this.historicList = historicList;
        context = ctx;

        clearHistory = view.findViewById(R.id.clear_all);
        // Clearing is left entirely to the listener. The list shown here changes only when the
        // owner calls reloadData with the new history.
        clearHistory.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {

                listener.typeaheadClearHistorical();

            }});
        gridView = this.view.findViewById(R.id.typeahead_historc);
        adapter = new ViewHistoricAdapter(this.historicList, context, new ViewHistoricAdapter.CategoryViewListener(){
            @Override
            public void categoryView(TypeAheadSuggestions item, int position) {
                listener.typeaheadHistorical(item);

            }

            @Override
            public void typeaheadAutocomplete(TypeAheadSuggestions item) {
                listener.typeaheadHistoricalAutocomplete(item);
            }

            // Deleting a single entry is also handed to the listener. The row stays on screen
            // until reloadData supplies a list without it.
            @Override
            public void typeaheadHistoricalDelete(TypeAheadSuggestions item) {
                listener.typeaheadHistoricalDelete(item);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setLayoutManager(llm);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setAdapter(adapter);

        // Tapping the section background redraws the current rows without changing the list.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.notifyDataSetChanged();
            }});

    }


    /**
     * There is no search text to forward here, so only the list is replaced before the redraw.
     */
    public void reloadData(List <TypeAheadSuggestions> historicList){

        this.historicList = historicList;
        adapter.setProductsList(this.historicList);
        adapter.notifyDataSetChanged();

    }


}
