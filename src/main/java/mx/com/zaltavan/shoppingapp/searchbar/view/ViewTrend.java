/*
 * Binds the trending-searches section: a vertical RecyclerView fed by ViewTrendAdapter. A tap on a
 * trend stores its position, counted from 1, and two flags in "WaysToPDP", then forwards the item
 * to the listener with an empty search string. The autocomplete action is forwarded without any
 * preference write. A tap on the background asks the listener to reload, and new trends arrive
 * through reloadData.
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
import mx.com.zaltavan.shoppingapp.searchbar.model.ViewTrendAdapter;

public class ViewTrend extends RecyclerView.ViewHolder {
    public View view;
    private Context context;
    private RecyclerView listView;
    private ViewTrendAdapter adapter;
    private List<TypeAheadSuggestions> trendlist;


    public ViewTrend(View view, Context ctx, final List <TypeAheadSuggestions> trendlist, final TypeaheadAdapterRecycler.TypeaheadListener listener) {

        super(view);
        this.view = view;
        this.trendlist = trendlist;
        this.context = ctx;
        listView = this.view.findViewById(R.id.typeahead_trend);
        adapter = new ViewTrendAdapter(this.trendlist, this.context, new ViewTrendAdapter.CategoryViewListener() {
            @Override
            public void categoryView(TypeAheadSuggestions item, int position) {
                // Uses the constructor's ctx parameter, which is the same object stored in the
                // context field.
                setWaysPdpSharedPreferences(ctx, position);
                // An empty string is passed as the search text because this class holds no search
                // text.
                listener.typeaheadProduct(item,"");
            }

            @Override
            public void typeaheadAutocomplete(TypeAheadSuggestions item) {
                listener.typeaheadHistoricalAutocomplete(item);

            }
        });




        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(llm);
        listView.setNestedScrollingEnabled(true);
        listView.setHasFixedSize(true);
        listView.setAdapter(adapter);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.reloadData(); }});


    }

    /**
     * Only the list is replaced. With no search text involved, there is no call order to keep
     * before using it.
     */
    public void reloadData(List <TypeAheadSuggestions> trendlist){
        this.trendlist = trendlist;
        adapter.setProductsList(this.trendlist);
        adapter.notifyDataSetChanged();

    }
    /**
     * Private here, unlike in the sibling sections, so only the tap callback writes these keys.
     */
    private void setWaysPdpSharedPreferences(Context context, int item) {
        // Positions are stored 1-based
        String spItem = String.valueOf(item + 1);
        SharedPreferences sharedPreferences = context.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Shares this key and isTrend with ViewCategory, so a trend tap at position 1 replaces a
        // category tap's stored value with "2". isSearchTerms is the flag that only this section
        // sets.
        editor.putString("searchTermsSelectedItemPosition", spItem);
        editor.putBoolean("isSearchTerms", true);
        editor.putBoolean("isTrend", true);
        editor.apply();
    }

}
