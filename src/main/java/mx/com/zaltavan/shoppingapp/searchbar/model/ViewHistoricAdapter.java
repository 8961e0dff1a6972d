/*
 * Binds past typeahead searches into swipeable rows and shows at most five of them. Each row's
 * text is the label, or the label plus a separator resource and breadcrumb when the category id is
 * not empty. The title, delete and autocomplete controls pass the bound suggestion to a
 * CategoryViewListener supplied by the host. A title tap also stores the tapped position in the
 * "WaysToPDP" preferences and sends a tracking event, and every bind sends a view event.
 * setProductsList only swaps the list, so the caller must refresh the RecyclerView afterwards.
 */
package mx.com.zaltavan.shoppingapp.searchbar.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.notifications.view.SwipeRevealLayout;
import mx.com.zaltavan.shoppingapp.notifications.view.ViewBinderHelper;

public class ViewHistoricAdapter extends RecyclerView.Adapter {

    /**
     * Backing list. Only its first five entries are shown (see getItemCount).
     */
    private List<TypeAheadSuggestions> historicList;
    private Context context;
    private CategoryViewListener listener;
    /**
     * Keeps swipe state per row, keyed by suggestion label. One helper per adapter lets recycled
     * holders share that state.
     */
    private ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public ViewHistoricAdapter(List<TypeAheadSuggestions> listProds, Context context, CategoryViewListener listener) {
        this.historicList = listProds;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the reference only. Nothing is notified here, so the caller must trigger the
     * refresh.
     */
    public void setProductsList(List<TypeAheadSuggestions> productsList) {
        this.historicList = productsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_typeahead_historic, parent, false);
        RecyclerView.ViewHolder recyclerView = new ViewTypeaheadHistoric(itemView);
        return recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewTypeaheadHistoric viewTypeaheadHistoric = (ViewTypeaheadHistoric) holder;
        final TypeAheadSuggestions suggestionHistoric = historicList.get(position);


        // Default text, kept only when the category id equals the empty string. In that case the
        // label is shown lowercased.
        String labelCompleted = suggestionHistoric.getLabel().toLowerCase();

        // A null category id also enters this branch, since "".equals(null) is false. For example,
        // label "Zapatos" with breadcrumb "Mujer" becomes "Zapatos", then the separator resource,
        // then "Mujer", keeping the label's case.
        if (!"".equals(suggestionHistoric.getCategoryId())) {

            if (suggestionHistoric.getBreadCrumb() != null) {
                labelCompleted =  suggestionHistoric.getLabel() + Utilities.getString(R.string.type_search_suggested_in)
                        + suggestionHistoric.getBreadCrumb();
            } else {
                labelCompleted =  suggestionHistoric.getLabel();
            }

        }


        // Lets only one row stay swiped open at a time.
        viewBinderHelper.setOpenOnlyOne(true);
        // Binding by label means two suggestions with the same label share one swipe state.
        viewBinderHelper.bind(viewTypeaheadHistoric.swipeRevealLayout,historicList.get(position).getLabel());
        // Each rebind closes the row, so a recycled holder never reappears already swiped open.
        viewBinderHelper.closeLayout(historicList.get(position).getLabel());


        viewTypeaheadHistoric.title.setText(labelCompleted);
        viewTypeaheadHistoric.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears gift-registry navigation and records "recently searched" as the typeahead
                // origin before calling the listener, so the listener already sees that option
                // set.
                ScreenManager.getInstance().deleteGiftRegistryNavigation();
                AppContext.getInstance().setTyahOption(context.getResources().getString(R.string.recently_search));
                listener.categoryView(suggestionHistoric,position);

                // apply writes the preference asynchronously, so the click handler does not block
                // on disk.
                SharedPreferences sharedPrefs = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt("historyPosition", position + 1);
                editor.putInt("historyPosition", position );
                editor.apply();

                // Tracking gets the full list size, not the visible count capped at five, and the
                // zero-based position as text. Example: tapping the third row of an 8-item list
                // sends "8" and "2".
                TrackingManager.getInstance().trackingTypeaheadClickWordSaved(suggestionHistoric.getLabel(),
                        String.valueOf(historicList.size()), suggestionHistoric.getCategoryId(),
                        suggestionHistoric.getType(), String.valueOf(position));
            }
        });

        viewTypeaheadHistoric.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not remove the item itself. The listener must update the list
                // and refresh the view.
                listener.typeaheadHistoricalDelete(suggestionHistoric);
            }
        });

        viewTypeaheadHistoric.autocomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.typeaheadAutocomplete(suggestionHistoric);
            }
        });


        // Runs on every bind, so rebinding or scrolling sends the view event again.
        TrackingManager.getInstance().trackingTypeaheadViewItem(TrackingManager.eCell, labelCompleted, suggestionHistoric.getCategoryId());



    }

    @Override
    public int getItemCount() {
        // Caps the rows at five. A list of 8 shows indexes 0 to 4, and an empty list shows
        // nothing.
        if (historicList.size() > 5) {
            return 5;
        } else {
            return historicList.size();
        }
    }


    /**
     * Looks up the row's views once per inflation so each rebind reuses them.
     */
    class ViewTypeaheadHistoric extends RecyclerView.ViewHolder {

        public View view;
        public TextView title;
        public ImageView delete;
        public ImageButton autocomplete;
        public SwipeRevealLayout swipeRevealLayout;

        public ViewTypeaheadHistoric(View itemView) {
            super(itemView);
            view = itemView;
            title = view.findViewById(R.id.typeahead_alone_title);
            delete = view.findViewById(R.id.typeahead_alone_delete);
            autocomplete = view.findViewById(R.id.typeahead_alone_autocomplete);
            swipeRevealLayout = view.findViewById(R.id.cell_history_Item);
        }
    }

    /**
     * Host callbacks for the three row actions. Only categoryView receives the position.
     */
    public interface CategoryViewListener {
        void categoryView(TypeAheadSuggestions items, int position);
        void typeaheadHistoricalDelete(TypeAheadSuggestions items);
        void typeaheadAutocomplete(TypeAheadSuggestions items);
    }


}
