/*
 * Drives the search-suggestion list as a RecyclerView adapter that asks TypeaheadModel for the row
 * count, each row's integer type code and the lists behind the rows. The same type code picks the
 * layout and holder in onCreateViewHolder and the binding logic in onBindViewHolder, so the two
 * switches have to stay in step. Single suggestion rows are styled here with colour and bold spans
 * and get click handlers. List-style rows (brands, categories, grid, quick links, history, trends,
 * personal shopper) are separate holders that receive the model's lists and the TypeaheadListener.
 * User actions go to the listener, and views and clicks are reported through TrackingManager.
 */
package mx.com.zaltavan.shoppingapp.searchbar.model;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.notifications.view.SwipeRevealLayout;
import mx.com.zaltavan.shoppingapp.notifications.view.ViewBinderHelper;
import mx.com.zaltavan.shoppingapp.searchbar.view.ViewBrand;
import mx.com.zaltavan.shoppingapp.searchbar.view.ViewCategory;
import mx.com.zaltavan.shoppingapp.searchbar.view.ViewGrid;
import mx.com.zaltavan.shoppingapp.searchbar.view.ViewHistoric;
import mx.com.zaltavan.shoppingapp.searchbar.view.ViewPersonalShopperOpt;
import mx.com.zaltavan.shoppingapp.searchbar.view.ViewQuickLinks;
import mx.com.zaltavan.shoppingapp.searchbar.view.ViewTrend;

/**
 * The raw Adapter type means each bind branch casts the holder to the class that
 * onCreateViewHolder made for that type code.
 */
public class TypeaheadAdapterRecycler extends RecyclerView.Adapter  {

    /**
     * The model is read again on every bind, so its current word and lists show up whenever
     * RecyclerView rebinds a row.
     */
    private TypeaheadModel model;

    private TypeaheadListener listener;

    /**
     * One helper for the whole adapter, shared by all historic rows, which register their swipe
     * layouts under their suggestion label.
     */
    private ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public TypeaheadAdapterRecycler(TypeaheadModel model, TypeaheadListener listenerInterface) {
        this.model = model;
        this.listener = listenerInterface;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the model's code unchanged. That code selects both the holder class at creation
        // and the branch in onBindViewHolder.
        return model.getType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 6, 8, 9 and 10 share the cell_typeahead_brand layout and differ only in holder
        // class, list and heading. The list holders get their list here and get it again on each
        // bind.
        switch (viewType){
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead, parent, false);
                return new ViewTypeahead(view);
            case 2:
                View viewTypeaheadHistoric = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_historic, parent, false);
                return new ViewTypeaheadHistoric(viewTypeaheadHistoric);
            case 3:
                View viewScanner = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_scanner, parent, false);
                return new ViewTypeaheadScanner(viewScanner);
            case 4:
                View viewGrid = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_grid, parent, false);
                return new ViewGrid(viewGrid, AppContext.getInstance().getContext(),model.getProductsList(), listener);
            case 5:
                View viewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_header, parent, false);
                return new ViewTypeaheadHeader(viewHeader);
            case 6:
                View viewBrands = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_brand, parent, false);
                return new ViewBrand(viewBrands, AppContext.getInstance().getContext(),
                        model.getBrandList(), "brandStores", listener);
            case 8:
                View viewTerms = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_brand, parent, false);
                return new ViewCategory(viewTerms, AppContext.getInstance().getContext(),
                        model.getTermsList(), listener);
            case 9:
                View viewCategories = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_brand, parent, false);
                return new ViewBrand(viewCategories, AppContext.getInstance().getContext(),
                        model.getCategoriesList(), "Buscar en Categorias", listener);
            case 10:
                View viewQuickLinks = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_brand, parent, false);
                return new ViewQuickLinks(viewQuickLinks, AppContext.getInstance().getContext(),
                        model.getQuickLinksList(), "Enlaces rápidos", listener);
            case 11:
                View viewNoResults = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_no_results, parent, false);
                return new ViewTypeaheadNoResults(viewNoResults);
            case 12:
                View viewHistoric = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_historial, parent, false);
                return new ViewHistoric(viewHistoric, AppContext.getInstance().getContext(), model.getHistoricList(), listener);
            case 13:
                View viewTrend = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_trend, parent, false);
                return new ViewTrend(viewTrend, AppContext.getInstance().getContext(), model.getTrendList(), listener);
            case 14:
                View viewPersonalShopper = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_ps, parent, false);
                return new ViewPersonalShopperOpt(viewPersonalShopper, AppContext.getInstance().getContext(),
                        model.getPersonalShopperList(), listener);

        }
        // Reached for any type code that has no case above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the model's type instead of the holder's view type. Both come from
        // model.getType, so they agree as long as the model has not changed between creation and
        // bind.
        switch (model.getType(position)) {
            case 1:
                String sStringWritten = "";
                // A null or empty typed word leaves sStringWritten empty, which also turns off the
                // highlighting below.
                if (model != null && !TextUtils.isEmpty(model.getWordWrite())) {
                    sStringWritten = model.getWordWrite();
                }
                ViewTypeahead viewTypeahead = (ViewTypeahead) holder;
                float marginShopperId = Utilities.getDimention(R.dimen.max_margin);
                // Holders are recycled, so both branches set padding and background. Without the
                // else branch, a holder that once showed position 1 would keep its extra
                // max_margin padding at other positions.
                if (position == 1) {
                    viewTypeahead.view.setPadding(0, Utilities.convertDpToPixel(marginShopperId), 0, Utilities.convertDpToPixel(marginShopperId));
                    viewTypeahead.view.setBackgroundColor(Utilities.getColor(R.color.white));
                } else {
                    viewTypeahead.view.setPadding(0, 0, 0, 0);
                    viewTypeahead.view.setBackgroundColor(Utilities.getColor(R.color.white));
                }

                // For this row type the suggestion index is one behind the adapter position:
                // position 1 reads suggestion 0. The same index is sent as the cell number in the
                // click tracking.
                int cell_number = position - 1;
                TypeAheadSuggestions suggestion = model.getSuggestion(cell_number);
                String breadcrumb = suggestion.getBreadCrumb() != null ? suggestion.getBreadCrumb() : "";
                String text = suggestion.getLabel() + Utilities.getString(R.string.type_search_suggested_in) + breadcrumb;

                SpannableString suggestionString = new SpannableString(text);
                // Colours the label and the 4 characters after it. With a label "Sofa", the carbon
                // span covers indexes 0 to 8.
                suggestionString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.carbon)), 0, suggestion.getLabel().length() + 4, 0);

                // The row at position 1 is never highlighted. Other rows highlight only when the
                // typed word has at least 3 characters and, ignoring case, occurs in the text.
                if (position != 1) {
                    // resalta la primera aparición del texto escrito dentro de la sugerencia
                    if (sStringWritten.length() > 2) {
                        if (text.toLowerCase().contains(sStringWritten.toLowerCase())) {

                            List<IndexWrapper> listWrapper = Utilities.findIndexesForKeyword(sStringWritten.toLowerCase(), text.toLowerCase());

                            if (listWrapper.size() > 0) {
                                // Only the first match is made black and bold. The indexes come
                                // from the lower-cased text but are applied to the original text.
                                IndexWrapper indexText = listWrapper.get(0);
                                suggestionString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.black)), indexText.getStart(), indexText.getEnd(), 0);
                                suggestionString.setSpan(new StyleSpan(Typeface.BOLD), indexText.getStart(), indexText.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }

                // The breadcrumb span starts where the label span ends. Example: with label "Sofa"
                // and breadcrumb "Salas", it covers 8 to 13. An empty breadcrumb gives a
                // zero-length span.
                suggestionString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.moradoZaltavan)), suggestion.getLabel().length() + 4, breadcrumb.length() + suggestion.getLabel().length() + 4, 0);

                // Runs on every bind, so a row that scrolls out of view and back is tracked again.
                TrackingManager.getInstance().trackingTypeaheadViewItem(
                        TrackingManager.eLabel,
                        text,
                        suggestion.getCategoryId()
                        );

                viewTypeahead.title.setText(suggestionString);

                // A new listener is attached on each bind and replaces the one from the holder's
                // earlier position. The captured suggestion and position are this bind's values.
                viewTypeahead.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Callback enter and exit are paired by try/finally, so exit still runs
                        // when the listener or tracking throws. Every click handler below follows
                        // the same pattern.
                        Callback.onClick_enter(v);
                        try {
                            // Gift-registry navigation is cleared before the listener acts on the
                            // chosen suggestion and the current typed word.
                            ScreenManager.getInstance().deleteGiftRegistryNavigation();
                            listener.typeaheadCategory(suggestion, model.getWordWrite());

                            // Reports the rebuilt suggestion text, with the size of the categories
                            // list as the count and cell_number as the index.
                            TrackingManager.getInstance().trackingTypeaheadClickSuggest(
                                    (suggestion.getLabel() + Utilities.getString(R.string.type_search_suggested_in) + breadcrumb),
                                    suggestion.getCategoryId(),
                                    String.valueOf(model.getCategoriesList().size()),
                                    suggestion.getType(),
                                    String.valueOf(cell_number));

                            // Passes the adapter position, not cell_number, so this value is one
                            // higher than the tracked index.
                            listener.getPosition(position);
                        } finally {
                            Callback.onClick_exit();
                        }
                    }
                });

                break;
            case 2:
                ViewTypeaheadHistoric viewTypeaheadHistoric = (ViewTypeaheadHistoric) holder;
                // Unlike type 1, historic rows use the adapter position directly as the suggestion
                // index.
                TypeAheadSuggestions suggestionHistoric = model.getSuggestion(position);
                String stringBuilder = suggestionHistoric.getLabel();

                // The breadcrumb is appended only when the category id is not exactly "" and a
                // breadcrumb exists. A null category id also passes this check, because
                // "".equals(null) is false.
                if (!"".equals(suggestionHistoric.getCategoryId())) {
                    stringBuilder = suggestionHistoric.getBreadCrumb() != null
                            ? suggestionHistoric.getLabel() + Utilities.getString(R.string.type_search_suggested_in) + suggestionHistoric.getBreadCrumb()
                            : suggestionHistoric.getLabel();
                }

                // On each bind the swipe layout is registered under the suggestion's label and
                // then closed under that same key. A recycled row therefore does not keep a
                // previous row's swipe state.
                viewBinderHelper.setOpenOnlyOne(true);
                viewBinderHelper.bind(viewTypeaheadHistoric.swipeRevealLayout, model.getSuggestion(position).getLabel());
                viewBinderHelper.closeLayout(model.getSuggestion(position).getLabel());
                viewTypeaheadHistoric.title.setText(stringBuilder);
                viewTypeaheadHistoric.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Callback.onClick_enter(v);
                        try {
                            ScreenManager.getInstance().deleteGiftRegistryNavigation();
                            listener.typeaheadHistorical(suggestionHistoric);
                            // Mode 0 is MODE_PRIVATE. The clicked adapter position is saved under
                            // historyPosition in the WaysToPDP preferences, and apply writes it
                            // without blocking the click.
                            SharedPreferences sp = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", 0);
                            SharedPreferences.Editor spe = sp.edit();
                            spe.putInt("historyPosition", position);
                            spe.apply();
                            // This tracking call uses the size of the historic list as the count
                            // and the raw adapter position as the index.
                            TrackingManager.getInstance().trackingTypeaheadClickWordSaved(
                                    suggestionHistoric.getLabel(),
                                    String.valueOf(model.getHistoricList().size()),
                                    suggestionHistoric.getCategoryId(),
                                    suggestionHistoric.getType(),
                                    String.valueOf(position));
                        } finally {
                            Callback.onClick_exit();
                        }
                    }
                });

                viewTypeaheadHistoric.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Callback.onClick_enter(v);
                        try {
                            // Only forwards the suggestion. Removing the row and refreshing the
                            // list are left to the listener.
                            listener.typeaheadHistoricalDelete(suggestionHistoric);
                        } finally {
                            Callback.onClick_exit();
                        }
                    }
                });

                viewTypeaheadHistoric.autocomplete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Callback.onClick_enter(v);
                        try {
                            // Forwards the suggestion so the listener can fill the search field
                            // with it. No tracking is sent here.
                            listener.typeaheadHistoricalAutocomplete(suggestionHistoric);
                        } finally {
                            Callback.onClick_exit();
                        }
                    }
                });

                // Tracks the same text that is shown, so with a breadcrumb present the label and
                // breadcrumb are reported together.
                TrackingManager.getInstance().trackingTypeaheadViewItem(
                        TrackingManager.eCell,
                        stringBuilder,
                        suggestionHistoric.getCategoryId()
                );

                break;
            // The scanner visibility is re-read from the Firebase flag on every bind. GONE
            // collapses the content, but the row itself stays in the list.
            case 3:
                ((ViewTypeaheadScanner) holder).contentScanner.setVisibility(FirebaseManager.getInstance().isAvailableSearchScanner() ? View.VISIBLE : View.GONE);

                ((ViewTypeaheadScanner) holder).view.setOnClickListener(v -> {
                    Callback.onClick_enter(v);
                    try {
                        listener.typeaheadScanner();
                    } finally {
                        Callback.onClick_exit();
                    }
                });

                break;
            // The list holders get the typed word before the list, so any reload that uses it sees
            // the current search.
            case 6:
                ((ViewBrand) holder).setOriginalSearchString(model.getWordWrite());
                ((ViewBrand) holder).reloadData(model.getBrandList());
                break;
            case 8:
                ((ViewCategory) holder).setOriginalSearchString(model.getWordWrite());
                ((ViewCategory) holder).reloadData(model.getTermsList());
                break;
            case 7:
                ((ViewGrid) holder).setOriginalSearchString(model.getWordWrite());
                ((ViewGrid) holder).reloadData(model.getCategoriesList());
                break;
            case 10:
                ((ViewQuickLinks) holder).setOriginalSearchString(model.getWordWrite());
                ((ViewQuickLinks) holder).reloadData(model.getQuickLinksList());
                break;
            case 4:
                ((ViewGrid) holder).setOriginalSearchString(model.getWordWrite());
                ((ViewGrid) holder).reloadData(model.getCategoriesList());
                break;
            // The no-results text is rebuilt from the current typed word on each bind.
            case 11:
                ViewTypeaheadNoResults viewTypeaheadNoResults = (ViewTypeaheadNoResults) holder;
                viewTypeaheadNoResults.txtForResult.setText(viewTypeaheadNoResults.spannableResult(model.getWordWrite()));
                break;
            case 5:
                ViewTypeaheadHeader headerView = (ViewTypeaheadHeader) holder;
                // Header rows are created with a view and then hidden on every bind.
                headerView.view.setVisibility(View.GONE);
                break;
            // The history, trend and personal-shopper holders get only their list, not the typed
            // word.
            case 12:
                ((ViewHistoric) holder).reloadData(model.getHistoricList());
                break;
            case 13:
                ((ViewTrend) holder).reloadData(model.getTrendList());
                break;
            case 14:
                ((ViewPersonalShopperOpt) holder).reloadData(model.getPersonalShopperList());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count has to match the positions that model.getType and model.getSuggestion can
        // answer, or binding will ask for rows that do not exist.
        return model.getCount();
    }

    class ViewTypeaheadHeader extends RecyclerView.ViewHolder {
        public View view;

        public ViewTypeaheadHeader(View view) {
            super(view);
            this.view = view;
        }
    }

    class ViewTypeahead extends RecyclerView.ViewHolder {
        public View view;
        public TextView title;

        public ViewTypeahead(View view) {
            super(view);
            this.view = view;
            title = view.findViewById(R.id.typeahead_title);
        }
    }

    /**
     * Holds the parts of one history row: its title, the delete icon and autocomplete button, and
     * the swipe container that the binder helper opens and closes.
     */
    class ViewTypeaheadHistoric extends RecyclerView.ViewHolder {
        public View view;
        public TextView title;
        public ImageView delete;
        public ImageButton autocomplete;
        public SwipeRevealLayout swipeRevealLayout;

        public ViewTypeaheadHistoric(View view) {
            super(view);
            this.view = view;
            this.title = view.findViewById(R.id.typeahead_alone_title);
            this.delete = this.view.findViewById(R.id.typeahead_alone_delete);
            this.autocomplete = this.view.findViewById(R.id.typeahead_alone_autocomplete);
            this.swipeRevealLayout = this.view.findViewById(R.id.cell_history_Item);
        }
    }

    class ViewTypeaheadScanner extends RecyclerView.ViewHolder {
        public View view;
        public LinearLayout contentScanner;

        public ViewTypeaheadScanner(View view) {
            super(view);
            this.view = view;
            this.contentScanner = view.findViewById(R.id.contentScanner);
        }
    }

    class ViewTypeaheadNoResults extends RecyclerView.ViewHolder {

        public View view;
        public TextView txtForResult;

        public ViewTypeaheadNoResults(View view) {
            super(view);
            this.view = view;
            this.txtForResult = view.findViewById(R.id.txt_results_for);
        }

        /**
         * Builds the no-results message by formatting the string resource with the search word,
         * then bolds from the word's first occurrence up to one character past its end. Example: a
         * 4-letter word found at index 10 gets bold from 10 to 15.
         */
        public SpannableString spannableResult(String search) {

            SpannableString spannableString = null;
            String concat = Utilities.getString(R.string.tyah_no_results_title, search);
            spannableString = new SpannableString(concat);
            // A null or empty word gets no bold. Any exception from placing the span, such as the
            // word not being found, is caught, and the unbolded text is returned.
            if (search != null && !search.isEmpty()) {
                try {
                    int posSearchStart = concat.indexOf(search);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), posSearchStart, posSearchStart + search.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            return spannableString;
        }
    }

    /**
     * Callbacks the host implements. This adapter itself calls typeaheadCategory,
     * typeaheadHistorical, typeaheadHistoricalDelete, typeaheadHistoricalAutocomplete,
     * typeaheadScanner and getPosition. The same listener is also handed to the list-style
     * holders.
     */
    public interface TypeaheadListener {
        void typeaheadProduct(TypeAheadSuggestions typeAheadSuggestions, String wordToWrite);

        void typeaheadCategory(TypeAheadSuggestions typeAheadSuggestions, String wordToWrite);

        void typeaheadClearHistorical();

        void typeaheadHistorical(TypeAheadSuggestions typeAheadSuggestions);

        void typeaheadHistoricalDelete(TypeAheadSuggestions typeAheadSuggestions);

        void typeaheadHistoricalAutocomplete(TypeAheadSuggestions typeAheadSuggestions);

        void typeaheadSearchPersonalShopper(TypeAheadSuggestions suggestion);

        void typeaheadScanner();

        void typeaheadQuickLink(TypeAheadSuggestions quickLink, String searchWord);

        /**
         * Receives the adapter position of a clicked type 1 suggestion row.
         */
        int getPosition(Integer integer);

        void reloadData();
    }
}
