/*
 * Binds a typeahead section that shows suggestions from ViewGridAdapter in the typeahead_grid
 * RecyclerView, laid out as a single vertical list. A tap stores the row position, counted from 1,
 * under the category keys in "WaysToPDP", then forwards the item and the current search text to
 * the TypeaheadListener. Callers refresh the section by setting the search text and then calling
 * reloadData.
 */
package mx.com.zaltavan.shoppingapp.searchbar.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.searchbar.model.TypeaheadAdapterRecycler;
import mx.com.zaltavan.shoppingapp.searchbar.model.ViewGridAdapter;

public class ViewGrid extends RecyclerView.ViewHolder {
    private String originalSearchString = "";
    public View view;
    private int NUMBER_OF_COLUMNS = 2;
    private Context context;
    private RecyclerView gridView;
    private ViewGridAdapter adapter;
    private List<TypeAheadSuggestions> productsList;

    public ViewGrid(View view, Context ctx, final List<TypeAheadSuggestions> productsList, final TypeaheadAdapterRecycler.TypeaheadListener listener ) {
        super(view);
        this.view = view;

        this.productsList = productsList;
        context = ctx;
        gridView = view.findViewById(R.id.typeahead_grid);
        // Unlike the other sections, this adapter takes the search text as its last constructor
        // argument. At this point the text is still the empty starting value.
        adapter = new ViewGridAdapter(this.productsList,context, new ViewGridAdapter.GridViewListener(){

            @Override
            public void gridView(TypeAheadSuggestions item, int position) {
                setWaysPdpSharedPreferences(context, position);
                // The listener runs after the preference write, so the stored position is already
                // in place when it reacts.
                listener.typeaheadProduct(item,originalSearchString);
            }
        }, originalSearchString);


        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setLayoutManager(llm);
        gridView.setHasFixedSize(true);
        // Nested scrolling is off here, unlike the sibling sections, so this list does not pass
        // scroll gestures on to an enclosing scrolling parent.
        gridView.setNestedScrollingEnabled(false);
        gridView.setAdapter(adapter);

    }

    /**
     * Pushes the new list and the search text held at call time into the adapter, then redraws all
     * rows.
     */
    public void reloadData(List <TypeAheadSuggestions> productsList){
        this.productsList = productsList;
        adapter.setProductsList(this.productsList);
        adapter.setOriginalSearch(originalSearchString);
        adapter.notifyDataSetChanged();
    }

    public void setOriginalSearchString(String originalSearchString) {
        this.originalSearchString = originalSearchString;
    }

    public void setWaysPdpSharedPreferences(Context context, int item) {
        // Positions are stored 1-based
        String spItem = String.valueOf(item + 1);
        SharedPreferences sharedPreferences = context.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Position 4 is saved as "5". The key and flag differ from those of the other sections, so
        // writes from those sections do not overwrite them.
        editor.putString("searchCategoriesSelectedItemPosition", spItem);
        editor.putBoolean("isSearchCategories", true);
        editor.apply();
    }
}
