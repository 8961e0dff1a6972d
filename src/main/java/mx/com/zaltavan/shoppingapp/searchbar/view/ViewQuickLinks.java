/*
 * Binds the quick-links section: suggestions shown by ViewQuickLinksAdapter in a vertical
 * RecyclerView, with the header hidden. A tap records the position, counted from 1, under the
 * quick-links keys in "WaysToPDP", then calls the listener's typeaheadQuickLink with the item and
 * the current search text. Tapping the section background asks the listener to reload. The owner
 * pushes fresh data by setting the search text and then calling reloadData.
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
import mx.com.zaltavan.shoppingapp.searchbar.model.ViewQuickLinksAdapter;

public class ViewQuickLinks extends RecyclerView.ViewHolder {
    private String originalSearchString = "";
    public View view;
    private Context context;
    private RecyclerView gridView;
    private ViewQuickLinksAdapter adapter;
    private List<TypeAheadSuggestions> productsList;
    private String title="" ;
    private TextView txt_title;

    /**
     * The title is written into the header and hidden right away, so it is not shown to the user.
     */
    public ViewQuickLinks(View view, Context ctx, final List<TypeAheadSuggestions> productsList, String title, final TypeaheadAdapterRecycler.TypeaheadListener listener ) {
        super(view);
        this.view = view;

        this.productsList = productsList;
        context = ctx;
        gridView = view.findViewById(R.id.typeahead_brand);
        txt_title = this.view.findViewById(R.id.headertitle_);



        adapter = new ViewQuickLinksAdapter(this.productsList,context, new ViewQuickLinksAdapter.QuickLinksListener() {
            @Override
            public void quickLinkView(TypeAheadSuggestions item, int position) {
                setWaysPdpSharedPreferences(context, position);
                // Quick links use typeaheadQuickLink, a different listener callback from the
                // typeaheadProduct used by the brand, category and grid sections.
                listener.typeaheadQuickLink(item,originalSearchString);
            }
        });

        txt_title.setText(title);
        txt_title.setVisibility(View.GONE);


        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setLayoutManager(llm);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setAdapter(adapter);

        // A background tap does not refresh anything here; it only calls the listener's
        // reloadData. New rows reach this section only through this class's reloadData.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.reloadData(); }});

    }


    /**
     * Set the search text first, because this passes the stored text to the adapter together with
     * the new list.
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

        // A tap on the first link (position 0) stores "1".
        editor.putString("searchQuickLinksSelectedItemPosition", spItem);
        editor.putBoolean("isQuickLinks", true);
        editor.apply();
    }

}
