/*
 * Binds one section of the typeahead results: brand suggestions shown by ViewBrandAdapter in a
 * vertical RecyclerView. When a row is tapped, the code first records the row position, counted
 * from 1, in the "WaysToPDP" preferences. It then forwards the item and the current search text to
 * the shared TypeaheadListener. The owner keeps the section current by calling
 * setOriginalSearchString and then reloadData, which hands the text and the list to the adapter
 * and redraws it.
 */
package mx.com.zaltavan.shoppingapp.searchbar.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.searchbar.model.TypeaheadAdapterRecycler;
import mx.com.zaltavan.shoppingapp.searchbar.model.ViewBrandAdapter;

public class ViewBrand extends RecyclerView.ViewHolder {
    /**
     * Starts empty. The click callback reads it at tap time, so taps made before
     * setOriginalSearchString is called forward an empty string.
     */
    private String originalSearchString = "";
    public View view;
    private Context context;
    private RecyclerView gridView;
    private ViewBrandAdapter adapter;
    private List<TypeAheadSuggestions> productsList;
    private String title="" ;
    private TextView txt_title;
    public RelativeLayout title_view;

    /**
     * The given list becomes the adapter's first data. The title must not be null, because
     * equalsIgnoreCase is called on it.
     */
    public ViewBrand(View view, Context ctx, final List<TypeAheadSuggestions> productsList, String title, final TypeaheadAdapterRecycler.TypeaheadListener listener ) {
        super(view);
        this.view = view;
        title_view = this.view.findViewById(R.id.relative_title);
        this.productsList = productsList;
        context = ctx;
        gridView = this.view.findViewById(R.id.typeahead_brand);
        txt_title = this.view.findViewById(R.id.headertitle_);
        adapter = new ViewBrandAdapter(this.productsList,context,
                new ViewBrandAdapter.BrandViewListener(){

                    @Override
                    public void brandView(TypeAheadSuggestions item, int position) {
                        // Preferences are written before the listener runs, so whatever the
                        // listener opens can already read the stored position from the same
                        // preferences.
                        setWaysPdpSharedPreferences(context, position);
                        listener.typeaheadProduct(item,originalSearchString);
                    }
                });
        // The match ignores case, so "BRANDSTORES" also takes this branch. It hides the plain text
        // header, shows the title_view layout instead and puts the adapter into brand mode. Any
        // other title is shown as written in the text header.
        if(title.equalsIgnoreCase("brandStores")){
            txt_title.setVisibility(View.GONE);
            title_view.setVisibility(View.VISIBLE);
            adapter.setBrandView(true);

        }else {
            txt_title.setText(title);
        }

        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        gridView.setLayoutManager(llm);
        gridView.setNestedScrollingEnabled(true);
        // A fixed size tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip re-measuring when rows change.
        gridView.setHasFixedSize(true);
        gridView.setAdapter(adapter);

    }

    /**
     * Replaces the adapter's data and search text and redraws every row. Call
     * setOriginalSearchString first so the adapter receives the new text rather than the previous
     * one.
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

        // A tap on the third row (position 2) stores "3". The write happens asynchronously on
        // disk, in the same "WaysToPDP" file the other sections use, but under a key of its own.
        editor.putString("searchBrandsItemSelectedPosition", spItem);
        editor.putBoolean("isSearchBrands", true);
        editor.apply();
    }

}
