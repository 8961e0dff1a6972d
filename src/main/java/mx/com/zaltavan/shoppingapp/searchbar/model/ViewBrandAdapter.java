/*
 * RecyclerView adapter that shows each brand-store suggestion as one row: the brand_store_of
 * string followed by the suggestion label. The brandView flag chooses the row style. When it is
 * set, the whole row is bold and the arrow button is hidden. When it is not, the row is
 * carbon-coloured and the first match of the typed text is shown in black bold. Tapping a row
 * records the brand_store option in AppContext, then passes the suggestion and its bound position
 * to the listener, all inside Dynatrace click callbacks.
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

public class ViewBrandAdapter extends RecyclerView.Adapter {
    /**
     * Items shown; the constructor and setter store the caller's list reference, so changes to
     * that list show up here.
     */
    private List<TypeAheadSuggestions> productsList;
    private BrandViewListener listener;
    public interface BrandViewListener {
        void brandView(TypeAheadSuggestions suggestions, int position);
    }

    //View
    class ViewBrandDetail extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageButton arrow;

        public View view;

        public ViewBrandDetail(View view) {

            super(view);
            this.view = view;

            this.title = view.findViewById(R.id.typeahead_title);
            this.arrow = this.view.findViewById(R.id.typeahead_alone_autocomplete);

        }
    }

    /**
     * Only swaps the reference; RecyclerView redraws rows only after the caller notifies the
     * adapter of the change.
     */
    public void setProductsList(List<TypeAheadSuggestions> productsList) {
        this.productsList = productsList;
    }

    public ViewBrandAdapter(List<TypeAheadSuggestions> productsList, Context context, BrandViewListener listener) {
        this.productsList = productsList;
        this.context= context;
        this.listener = listener;
    }

    public void setOriginalSearch(String originalSearch) {
        this.originalSearch = originalSearch;
    }

    /**
     * Typed search text used for highlighting; it starts empty so binding works before
     * setOriginalSearch is called.
     */
    private String originalSearch = "";
    private Context context;
    /**
     * Off by default, so rows use the highlighting style until setBrandView(true) is called.
     */
    private boolean brandView = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates the same cell layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead, parent, false);
        return new ViewBrandDetail(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        ViewBrandDetail header = (ViewBrandDetail) holder;

        final TypeAheadSuggestions suggestion = productsList.get(position);
        // The label gets a prefix, so the match offsets found below are positions in the full row
        // text, not in the label.
        String products = context.getResources().getString(R.string.brand_store_of) + " " + suggestion.getLabel();

        SpannableString spannableString = new SpannableString(products);

        if(isBrandView()){
            header.arrow.setVisibility(View.GONE);
            spannableString.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), 0, products.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.carbon)), 0,products.length(), 0);


            //Bold results
            if(originalSearch.length() > 3 && products.toLowerCase().contains(originalSearch.toLowerCase())){
                // Highlighting needs typed text longer than 3 characters, and only the first index
                // returned by Utilities.findIndexesForKeyword is styled.
                List<IndexWrapper> index = Utilities.findIndexesForKeyword(originalSearch.toLowerCase(), products.toLowerCase());
                if(index.size() > 0){
                    IndexWrapper indexWrapper  = index.get(0);
                    spannableString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.black)),
                            indexWrapper.getStart(), indexWrapper.getEnd(), 0);
                    spannableString.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), indexWrapper.getStart(), indexWrapper.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        header.title.setText(spannableString);

        // Each bind replaces the click listener, and position is the value captured at bind time.
        header.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callback.onClick_enter(view);
                // The finally block runs onClick_exit even when the listener throws, keeping each
                // enter call paired with an exit.
                try {
                    AppContext.getInstance().setTyahOption(context.getResources().getString(R.string.brand_store));
                    listener.brandView(suggestion, position);
                } finally {
                    com.dynatrace.android.callback.Callback.onClick_exit();
                }
            }
        });

    }


    public boolean isBrandView() {
        return brandView;
    }

    public void setBrandView(boolean brandView) {
        this.brandView = brandView;
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so the adapter needs a list before it is attached.
        return productsList.size();
    }
}
