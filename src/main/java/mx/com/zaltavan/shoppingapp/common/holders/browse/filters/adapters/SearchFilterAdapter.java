/*
 * Shows a list of search refinements in a RecyclerView, inflating one option-filter row per
 * refinement. Each row is handed its refinement, the group open state and title, the click
 * listener, its index and the list size. The list can be replaced later through updateFilterList,
 * which redraws every row.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse.filters.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersAdapter;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.OptionFilterHolder;

public class SearchFilterAdapter extends RecyclerView.Adapter<OptionFilterHolder> {


    public BrowseFiltersAdapter.onClickFilterType listener;
    public String groupOpen;
    public String groupTitle;
    /**
     * Backing list. The constructor and updateFilterList assign the caller's list reference
     * directly, so that list is what gets counted and bound.
     */
    List<Refinement> refinements = new ArrayList<>();

    public SearchFilterAdapter(List<Refinement> refinements, BrowseFiltersAdapter.onClickFilterType listener, String groupOpen, String groupTitle){
        this.refinements = refinements;
        this.listener = listener;
        this.groupOpen = groupOpen;
        this.groupTitle = groupTitle;
    }


    @NonNull
    @Override
    public OptionFilterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new OptionFilterHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.holder_option_filter_item,viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull OptionFilterHolder optionFilterHolder, int i) {
        // The row index and the total size are passed along with the refinement. The last argument
        // is always true for this adapter.
        optionFilterHolder.setRegularFilter(refinements.get(i), groupOpen, groupTitle, listener, i, refinements.size(), true);


    }

    @Override
    public int getItemCount() {
        return refinements.size();
    }

    public void updateFilterList(List<Refinement> refinements) {
        this.refinements = refinements;
        // All rows are rebound because no per-item change is computed.
        notifyDataSetChanged();
    }
}
