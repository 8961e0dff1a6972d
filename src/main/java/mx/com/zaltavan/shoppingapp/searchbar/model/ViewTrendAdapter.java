/*
 * Shows up to five trending typeahead terms with the first letter capitalised, reusing the
 * cell_typeahead row layout. A title tap records "trend" as the typeahead origin, then passes the
 * suggestion and its position to the listener. The autocomplete button passes the suggestion
 * alone. setProductsList only swaps the list, so the caller must refresh the RecyclerView.
 */
package mx.com.zaltavan.shoppingapp.searchbar.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.notifications.view.ViewBinderHelper;

public class ViewTrendAdapter extends RecyclerView.Adapter {

    private List<TypeAheadSuggestions> trendList;
    private Context context;
    private CategoryViewListener listener;
    private ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public ViewTrendAdapter(List<TypeAheadSuggestions> listProds, Context context, CategoryViewListener listener) {
        this.trendList = listProds;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the reference without notifying. The caller must refresh.
     */
    public void setProductsList(List<TypeAheadSuggestions> productsList) {
        this.trendList = productsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead, parent, false);
        RecyclerView.ViewHolder recyclerView = new ViewTrendAdapter.ViewTypeaheadTrend(itemView);
        return recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewTrendAdapter.ViewTypeaheadTrend viewTypeaheadHistoric = (ViewTrendAdapter.ViewTypeaheadTrend) holder;

        // Uppercases only the first character, so "zapatos" becomes "Zapatos". Labels must be
        // non-empty, because substring(0,1) throws on an empty string.
        String labelCompleted = trendList.get(position).getLabel().substring(0,1).toUpperCase() + trendList.get(position).getLabel().substring(1);

        viewTypeaheadHistoric.title.setText(labelCompleted);
        final TypeAheadSuggestions suggestionHistoric = trendList.get(position);
        // The origin is set before the callback, so the listener can read it.
        viewTypeaheadHistoric.title.setOnClickListener(v -> {
            AppContext.getInstance().setTyahOption(context.getResources().getString(R.string.trend));
            listener.categoryView(suggestionHistoric, position);
        });

        viewTypeaheadHistoric.autocomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the suggestion. The listener decides how it fills the search box.
                listener.typeaheadAutocomplete(suggestionHistoric);
            }
        });



    }

    @Override
    public int getItemCount() {
        // Caps the rows at five. A list of 7 shows indexes 0 to 4.
        if (trendList.size() > 5) {
            return 5;
        } else {
            return trendList.size();
        }
    }


    /**
     * Looks up the title and autocomplete button once per inflated row.
     */
    class ViewTypeaheadTrend extends RecyclerView.ViewHolder {
        public View view;
        public TextView title;
        public ImageButton autocomplete;
        public ViewTypeaheadTrend(View itemView) {
            super(itemView);
            view = itemView;
            title = view.findViewById(R.id.typeahead_title);
            autocomplete = view.findViewById(R.id.typeahead_alone_autocomplete);
        }
    }

    /**
     * Host callbacks. Trend rows offer no delete action.
     */
    public interface CategoryViewListener {
        void categoryView(TypeAheadSuggestions items, int position);
        void typeaheadAutocomplete(TypeAheadSuggestions items);
    }


}
