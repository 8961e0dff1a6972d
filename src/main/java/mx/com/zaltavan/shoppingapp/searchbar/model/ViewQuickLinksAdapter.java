/*
 * Renders quick-link typeahead suggestions as rows reading "Ver <label>", with colour spans, and
 * bolds the first match of the user's current search text. The host sets the list and the search
 * text through setters and then refreshes. Each row tap passes the suggestion and its position to
 * a QuickLinksListener. With a breadcrumb, the "Ver <label>" part is carbon and the breadcrumb
 * purple; without one, the label itself is purple.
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

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class ViewQuickLinksAdapter extends RecyclerView.Adapter {

    private List<TypeAheadSuggestions> productsList;
    private Context context;
    private ViewQuickLinksAdapter.QuickLinksListener listener;
    /**
     * Starts empty so the length checks in onBindViewHolder work before setOriginalSearch is
     * called. It must not be set to null.
     */
    private String originalSearch = "";

    public ViewQuickLinksAdapter(List<TypeAheadSuggestions> listProds, Context context, ViewQuickLinksAdapter.QuickLinksListener listener) {
        this.productsList = listProds;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Swaps the reference without notifying. The caller refreshes.
     */
    public void setProductsList(List<TypeAheadSuggestions> productsList) {
        this.productsList = productsList;
    }
    public void setOriginalSearch(String originalSearch) {
        this.originalSearch = originalSearch;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead, parent, false);
        RecyclerView.ViewHolder recyclerView = new ViewQuickLinksAdapter.ViewBrandDetail(itemView);


        return recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

       final ViewQuickLinksAdapter.ViewBrandDetail viewBrandDetail = (ViewQuickLinksAdapter.ViewBrandDetail) holder;
       final TypeAheadSuggestions suggestions =  productsList.get(position);

        SpannableString spannableString;


        if (suggestions.getBreadCrumb() != null) {

            String breadCrumb = "";
            if(suggestions.getBreadCrumb() != null) {
                breadCrumb =  suggestions.getBreadCrumb();
            }

            // Example: label "Tenis" with breadcrumb "Hombre" gives "Ver Tenis", then the
            // separator resource, then "Hombre".
            String labelCompleted = "Ver " + suggestions.getLabel() + Utilities.getString(R.string.type_search_suggested_in)
                    + breadCrumb;
            spannableString = new SpannableString(labelCompleted);
            // Offsets account for the 4-character "Ver " prefix
            spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.carbon)), 0, suggestions.getLabel().length() + 4, 0);

            // Highlights only when the row is not at position 1, the search is longer than 2
            // characters, and the text contains the search, ignoring case.
            if(position !=  1 && originalSearch.length() > 2 && labelCompleted.toLowerCase().contains(originalSearch.toLowerCase()) ) {



                // Only the first match found is styled. Indexes come from the lowercased text and
                // are applied to the displayed string.
                List<IndexWrapper> indexes = Utilities.findIndexesForKeyword(originalSearch.toLowerCase(), labelCompleted.toLowerCase());
                if (indexes.size() > 0) {
                    IndexWrapper wrapper = indexes.get(0);
                    spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.black)), wrapper.getStart(), wrapper.getEnd(), 0); spannableString.setSpan(new StyleSpan(Typeface.BOLD), wrapper.getStart(), wrapper.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }

            // The start offset of label length plus 8 counts the 4-character prefix plus 4
            // characters for the separator, and the end adds the breadcrumb length. These offsets
            // match the text only when the separator resource is 4 characters long. Example:
            // "Tenis" and "Hombre" give purple from 13 to 19.
            spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.moradoZaltavan)), suggestions.getLabel().length() + 8, breadCrumb.length() + suggestions.getLabel().length() + 8, 0);

        } else {

            String labelCompleted = "Ver " + suggestions.getLabel();
            spannableString = new SpannableString(labelCompleted);
            // Paints the whole text carbon first, then later spans override parts of it.
            spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.carbon)), 0, labelCompleted.length(), 0);

            // Without a breadcrumb, highlighting needs a search longer than 3 characters.
            if(originalSearch.length() > 3 && labelCompleted.toLowerCase().contains(originalSearch.toLowerCase()) ) {

                List<IndexWrapper> indexes   = Utilities.findIndexesForKeyword(originalSearch.toLowerCase(), labelCompleted.toLowerCase());

                if (indexes.size() > 0) {

                    IndexWrapper wrapper = indexes.get(0);
                    spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.black)), wrapper.getStart(), wrapper.getEnd(), 0); spannableString.setSpan(new StyleSpan(Typeface.BOLD), wrapper.getStart(), wrapper.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }

            // Starts at 4 so "Ver " stays carbon. Example: "Ver Tenis" is purple from 4 to 9.
            spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.moradoZaltavan)), 4, suggestions.getLabel().length() + 4, 0);
        }

        viewBrandDetail.title.setText(spannableString);
        // The lambda captures this bind's position and suggestion.
        viewBrandDetail.view.setOnClickListener(v -> {


            listener.quickLinkView(suggestions, position);

        });


    }

    @Override
    public int getItemCount() {
        // Shows every suggestion, with no cap.
        return productsList.size();
    }

    class ViewBrandDetail extends RecyclerView.ViewHolder {

        public View view;
        public TextView title;

        public ViewBrandDetail(View itemView) {
            super(itemView);
            view = itemView;
            title = view.findViewById(R.id.typeahead_title);
        }
    }


    public interface QuickLinksListener {
        void quickLinkView(TypeAheadSuggestions items, int position);
    }


}
