/*
 * Binds a filter group whose options sit in a nested RecyclerView under a text field, and narrows
 * them by label as the user types. setData builds a fresh SearchFilterAdapter for the group's
 * items, restores the last search text kept in AppContext, and replaces the previous TextWatcher
 * with a new one. filterList serves both the restore step and the watcher. It switches the end
 * icon between search and clear, matches labels case-insensitively, updates the adapter and the
 * no-results text, and stores the text back in AppContext so the next bind starts from it.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse.filters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersAdapter;
import mx.com.zaltavan.shoppingapp.browse.filters.model.FiltersModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.adapters.SearchFilterAdapter;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.models.ExpandableGroup;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.ChildViewHolder;

/**
 * Holder for filter options with a search field. Implement Search View and Adapter
 */

public class SearchFilterHolder extends ChildViewHolder {

    private View view;
    /**
     * The group's full, unfiltered list. filterList always matches against it, never against the
     * subset currently shown.
     */
    List<Refinement> items = new ArrayList<>();
    private RecyclerView recyclerView;
    SearchFilterAdapter adapter;
    private TextInputLayout textInputLayout;
    private TextInputEditText textInputEditText;
    private TextView txtNoResults;
    private View viewbottomdivider;
    String groupOpen = "";
    private Context context;
    /**
     * Kept so the next setData can remove it. A recycled holder would otherwise stack watchers,
     * each refiltering on every keystroke.
     */
    private TextWatcher textWatcher;


    public SearchFilterHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        context = itemView.getContext();

    }

    private void initView(View itemView) {
        view = itemView;
        textInputLayout = (TextInputLayout) itemView.findViewById(R.id.txt_Layout);
        textInputEditText = itemView.findViewById(R.id.text_edit);
        txtNoResults = itemView.findViewById(R.id.txt_no_results);
        viewbottomdivider = itemView.findViewById(R.id.viewbottomdivider);
        recyclerView = itemView.findViewById(R.id.recyclerview_filters);
    }


    public void setData(ExpandableGroup element, BrowseFiltersAdapter.onClickFilterType listener, int lastPosition) {
        FiltersModel object = (FiltersModel) element;
        // The element must be a FiltersModel, or the cast throws.
        items = object.getItems();
        String dimensionName = object.getDimensionName();
        String title = object.getTitle();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchFilterAdapter(items, listener, dimensionName, title);
        recyclerView.setAdapter(adapter);

        // A non-empty stored search is put back into the field, and the list is filtered by it
        // straight away.
        if (!AppContext.getInstance().getPrevSearch().isEmpty()) {
            textInputEditText.setText(AppContext.getInstance().getPrevSearch());
            textInputLayout.setEndIconDrawable(R.drawable.ic_close);
            textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
            filterList(AppContext.getInstance().getPrevSearch());
        }

        // The old watcher is detached before a new one is attached, so only one watcher listens at
        // a time.
        if (textWatcher != null) {
            textInputEditText.removeTextChangedListener(textWatcher);
        }
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters from the full item list using the whole current text.
                filterList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        textInputEditText.addTextChangedListener(textWatcher);
    }

    private void filterList(String text) {
        List<Refinement> filteredList = new ArrayList<>();
        // Empty text shows the search icon; any other text shows a clear button that empties the
        // field.
        if (text.isEmpty()) {
            textInputLayout.setEndIconDrawable(R.drawable.img_search);
            textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        } else {
            textInputLayout.setEndIconDrawable(R.drawable.ic_close);
            textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        }

        for (Refinement item : items) {
            // Matching is a case-insensitive substring test: "rO" matches both "Rojo" and "Negro".
            // Labels must be non-null.
            if (item.getLabel().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
            // The no-results text and the divider are re-evaluated after each item, so the state
            // after the last item is what remains.
            if (filteredList.isEmpty()) {
                txtNoResults.setVisibility(View.VISIBLE);
                viewbottomdivider.setVisibility(View.VISIBLE);
            } else {
                txtNoResults.setVisibility(View.GONE);
                viewbottomdivider.setVisibility(View.GONE);
            }
            adapter.updateFilterList(filteredList);
        }
        // Stored even when empty, so clearing the field also clears the search restored on the
        // next bind.
        AppContext.getInstance().setPrevSearch(text);
    }
}
