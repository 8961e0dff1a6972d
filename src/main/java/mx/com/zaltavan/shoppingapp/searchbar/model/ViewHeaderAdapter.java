/*
 * RecyclerView adapter for plain text suggestions. Each row shows the label, darkens the first
 * occurrence of the typed text and bolds the rest of the label around it. Tapping the title
 * records the suggestion option in AppContext and opens the suggestion through categoryView.
 * Tapping the autocomplete button only hands the suggestion to typeaheadAutocomplete. Both clicks
 * run inside Dynatrace enter and exit callbacks.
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
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class ViewHeaderAdapter extends RecyclerView.Adapter {

    private List<TypeAheadSuggestions> productsList;
    private CategoryViewListener listener;
    /**
     * One callback for each tappable part of a row: the title and the autocomplete button.
     */
    public interface CategoryViewListener {
        void categoryView(TypeAheadSuggestions suggestions, int position);
        void typeaheadAutocomplete(TypeAheadSuggestions suggestions);
    }

    //View
    class ViewHeader extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageButton autocomplete;

        public View view;

        public ViewHeader(View view) {

            super(view);
            this.view = view;

            this.title = view.findViewById(R.id.typeahead_title);
            this.autocomplete = this.view.findViewById(R.id.typeahead_alone_autocomplete);

        }
    }

    /**
     * Only swaps the reference; rows change only after the caller notifies the adapter.
     */
    public void setProductsList(List<TypeAheadSuggestions> productsList) {
        this.productsList = productsList;
    }

    /**
     * originalSearch must be non-null, because every bind calls length() on it.
     */
    public ViewHeaderAdapter(List<TypeAheadSuggestions> productsList, Context context, String originalSearch, CategoryViewListener listener) {
        this.productsList = productsList;
        this.context= context;
        this.originalSearch = originalSearch;
        this.listener = listener;
    }

    public void setOriginalSearch(String originalSearch) {
        this.originalSearch = originalSearch;
    }

    private String originalSearch;

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead, parent, false);
        return new ViewHeader(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        ViewHeader header = (ViewHeader) holder;
        final TypeAheadSuggestions suggestion = productsList.get(position);

        String suggestions = suggestion.getLabel();
        SpannableString spannableString = new SpannableString(suggestions);
        // The whole label starts in black_light; the spans below restyle parts of it.
        spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.black_light)), 0, suggestions.length(), 0);

        //Bold results
        if(originalSearch.length() > 0 && suggestions.toLowerCase().contains(originalSearch.toLowerCase())){
            // indexOf finds only the first case-insensitive occurrence. Example: label "Zapatos
            // rojos" and search "zap" give index 0. That makes black span 0 to 3, a bold span from
            // 0 to 0 that is empty, and a bold span from 3 to 13, so the typed part keeps regular
            // weight.
            int originalIndex = suggestions.toLowerCase().indexOf(originalSearch.toLowerCase());
            spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.black)),
                    originalIndex, originalIndex + originalSearch.length(), 0);
            spannableString.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, originalIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // EXCLUSIVE_INCLUSIVE lets the trailing bold span grow over text added at its end.
            spannableString.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), originalIndex + originalSearch.length(), suggestions.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        header.title.setText(spannableString);

        // The listener sits on the title rather than the whole row, so the autocomplete button
        // gets its own tap.
        header.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callback.onClick_enter(view);
                try {
                    // Records which kind of typeahead entry was picked before the listener runs.
                    AppContext.getInstance().setTyahOption(context.getResources().getString(R.string.suggestion));
                    listener.categoryView(suggestion, position);
                } finally {
                    com.dynatrace.android.callback.Callback.onClick_exit();
                }
            }
        });

        header.autocomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callback.onClick_enter(view);
                try {
                    // Autocomplete taps set no AppContext option.
                    listener.typeaheadAutocomplete(suggestion);
                } finally {
                    com.dynatrace.android.callback.Callback.onClick_exit();
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        return productsList.size();
    }
}
