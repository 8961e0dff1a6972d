/*
 * Binds the category and search-term suggestion section: a vertical RecyclerView backed by
 * ViewHeaderAdapter, with its text header hidden. A row tap stores the position, counted from 1,
 * and two flags in "WaysToPDP", then forwards the item and the current search text to the
 * TypeaheadListener. The autocomplete action goes straight to the listener's
 * historical-autocomplete callback and writes no preferences. Calling setOriginalSearchString and
 * then reloadData refreshes the adapter's data and search text together.
 */
package mx.com.zaltavan.shoppingapp.searchbar.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.searchbar.model.TypeaheadAdapterRecycler;
import mx.com.zaltavan.shoppingapp.searchbar.model.ViewHeaderAdapter;

public class ViewCategory extends RecyclerView.ViewHolder {
    private String originalSearchString = "";
    public View view;
    private Context context;
    private RecyclerView gridView;
    private ViewHeaderAdapter adapter;
    private List<TypeAheadSuggestions> productsList;

    private TextView txt_title;

    public ViewCategory(View view, Context ctx, final List<TypeAheadSuggestions> productsList, final TypeaheadAdapterRecycler.TypeaheadListener listener) {
        super(view);
        this.view = view;

        this.productsList = productsList;
        this.context = ctx;
        gridView = view.findViewById(R.id.typeahead_brand);
        txt_title = this.view.findViewById(R.id.headertitle_);

        // The adapter gets the search text as it stands now, which is the empty starting value.
        // The current text reaches the adapter only through reloadData.
        adapter = new ViewHeaderAdapter(this.productsList, context, originalSearchString, new ViewHeaderAdapter.CategoryViewListener(){


            @Override
            public void categoryView(TypeAheadSuggestions item, int position) {
                setWaysPdpSharedPreferences(context, position);
                // originalSearchString is read from the field when the tap happens, not when the
                // callback was created.
                listener.typeaheadProduct(item,originalSearchString);

            }

            @Override
            public void typeaheadAutocomplete(TypeAheadSuggestions item) {
                listener.typeaheadHistoricalAutocomplete(item);
            }
        });
        // The header view stays in the layout but is hidden, so this section shows no title.
        txt_title.setVisibility(View.GONE);

        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);


        gridView.setLayoutManager(llm);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setAdapter(adapter);

    }

    /**
     * The same order applies as in the brand section: set the search text before reloading, or the
     * adapter keeps the previous text.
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
        // ViewTrend writes this same key and the isTrend flag, so the most recent tap in either
        // section decides the stored value. This section also sets isSuggestion. Position 0 is
        // stored as "1".
        editor.putString("searchTermsSelectedItemPosition", spItem);
        editor.putBoolean("isSuggestion", true);
        editor.putBoolean("isTrend", true);
        editor.apply();
    }

}
