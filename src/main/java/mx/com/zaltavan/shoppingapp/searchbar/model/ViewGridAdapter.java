/*
 * RecyclerView adapter that renders each suggestion as one grid cell: the label, then the
 * type_search_suggested_in string, then the breadcrumb. It uses three colour zones: carbon over
 * the start, black bold over the first match of the typed text, and moradoZaltavan over the
 * breadcrumb. Each bind logs a typeahead view event through TrackingManager. A tap notifies the
 * listener, then logs a click event.
 */
package mx.com.zaltavan.shoppingapp.searchbar.model;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;

public class ViewGridAdapter extends RecyclerView.Adapter {
    private List<TypeAheadSuggestions> productsList;
    private GridViewListener listener;
    public interface GridViewListener {
        void gridView(TypeAheadSuggestions suggestions, int position);
    }

    //View
    class ViewGridDetail extends RecyclerView.ViewHolder {

        public TextView title;

        public View view;

        public ViewGridDetail(View view) {

            super(view);
            this.view = view;

            this.title = view.findViewById(R.id.textViewGrid);


        }
    }

    /**
     * Only swaps the reference; rows change only after the caller notifies the adapter.
     */
    public void setProductsList(List<TypeAheadSuggestions> productsList) {
        this.productsList = productsList;
    }

    /**
     * originalSearch has length() called on it at every bind, so it must be non-null here and in
     * setOriginalSearch.
     */
    public ViewGridAdapter(List<TypeAheadSuggestions> productsList, Context context, GridViewListener listener, String originalSearch) {
        this.productsList = productsList;
        this.context= context;
        this.listener = listener;
        this.originalSearch = originalSearch;
    }

    public void setOriginalSearch(String originalSearch) {
        this.originalSearch = originalSearch;
    }

    private String originalSearch;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_gridcell, parent, false);
        return new ViewGridDetail(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        ViewGridDetail header = (ViewGridDetail) holder;
        final TypeAheadSuggestions suggestion = productsList.get(position);

        // A missing breadcrumb becomes empty, so the concatenation below doesn't produce the text
        // "null" and the breadcrumb span has zero length.
        String cat = suggestion.getBreadCrumb() != null ? suggestion.getBreadCrumb() : "";

        String products = suggestion.getLabel() + Utilities.getString(R.string.type_search_suggested_in) + cat;

        SpannableString spannableString = new SpannableString(products);

        // The carbon span covers the label plus the 4 characters that follow it; for a 2-character
        // label it spans 0 to 6.
        spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.carbon)), 0, suggestion.getLabel().length() + 4, 0);


        //Bold results
        if(originalSearch.length() > 2 && products.toLowerCase().contains(originalSearch.toLowerCase())){
            // Needs a search of 3 or more characters, and only
            // the first match is highlighted.
            List<IndexWrapper> index = Utilities.findIndexesForKeyword(originalSearch.toLowerCase(), products.toLowerCase());
            if(index.size() > 0){
                IndexWrapper indexWrapper  = index.get(0);
                spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.black)),
                        indexWrapper.getStart(), indexWrapper.getEnd(), 0);
                spannableString.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), indexWrapper.getStart(), indexWrapper.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The breadcrumb span starts at the same label length + 4 offset; for label "tv" and
        // breadcrumb "Audio" it covers 6 to 11.
        spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.moradoZaltavan)),
                suggestion.getLabel().length() + 4, cat.length() + suggestion.getLabel().length() + 4, 0);
        header.title.setText(spannableString);

        // On a tap the listener runs first, then click tracking with the label and product id.
        header.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callback.onClick_enter(view);
                // The finally block keeps the Dynatrace enter and exit calls paired even if the
                // listener or the tracking call throws.
                try {
                    listener.gridView(suggestion, position);
                    TrackingManager.getInstance().trackingTypeaheadClickProduct(suggestion.getLabel(), suggestion.getProductId(),
                            TrackingManager.iClick);
                } finally {
                    com.dynatrace.android.callback.Callback.onClick_exit();
                }
            }
        });

        // Runs on every bind, so a row that scrolls back into view is logged again.
        TrackingManager.getInstance().trackingTypeaheadViewItem(TrackingManager.eView, products, suggestion.getCategoryId());

    }



    @Override
    public int getItemCount() {
        return productsList.size();
    }
}
