package mx.com.zaltavan.shoppingapp.browse.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsListingData;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.RefinementGroup;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SearchDto;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.model.FiltersModel;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

/**
 * Filters drawer of MainActivity (R.id.frag_browse_filters). It lists the listing's refinement
 * groups, sends each change through BrowseFiltersPresenter and hands the new results to the
 * product list. The static fields are shared with the product list and its controller.
 */
public class BrowseFiltersFragment extends BaseFragment implements BrowseFiltersView, BrowseFiltersAdapter.onClickFilterType {

    /**
     * Set while this fragment's view exists.
     */
    public static BrowseFiltersView browseFiltersView;
    public static String searchString = "";
    public static boolean flashSelected = false;
    public static String refinementsFlashFilter = "";
    public static boolean containsFlash = false;

    private static final String MOSAICO = "Mosaico";
    private static final String LISTA = "Lista";

    private BrowseFiltersPresenter presenter;
    private BrowseFiltersAdapter adapter;
    private PlpFragment plpFragment;
    private RecyclerView recyclerFilters;
    private TextView totalResults;
    private TextView cleanFilters;
    private List<RefinementGroup> facets = new ArrayList<>();
    private String groupOpen = "";
    private int indexOpen = -1;
    private boolean isViewMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browse_filters, container, false);
        recyclerFilters = view.findViewById(R.id.recyclerview_filters);
        recyclerFilters.setLayoutManager(new LinearLayoutManager(getContext()));
        totalResults = view.findViewById(R.id.txt_total_results);
        cleanFilters = view.findViewById(R.id.clean_filters);
        cleanFilters.setOnClickListener(v -> presenter.clearFilters());
        view.findViewById(R.id.btn_close_filters).setOnClickListener(v -> {
            if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).closeFilterDrawer();
        });
        presenter = new BrowseFiltersPresenter(FirebaseManager.getInstance().getProductsBlackList(), this);
        browseFiltersView = this;
        // Hidden until MainActivity opens the drawer with results.
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (browseFiltersView == this) browseFiltersView = null;
        super.onDestroyView();
    }

    /**
     * Called by MainActivity before it opens the drawer; isViewMode is the product list's grid mode.
     */
    public void setResultPlp(ProductsListingData data, boolean isViewMode) {
        this.isViewMode = isViewMode;
        if (data.getPlpState() != null && data.getPlpState().getOriginalSearchTerm() != null)
            searchString = data.getPlpState().getOriginalSearchTerm();
        presenter.setFilter(searchString);
        reloadFiltersInAdapter(presenter.updateDataFilters(data));
    }

    public void setPlpFragment(PlpFragment plpFragment) {
        this.plpFragment = plpFragment;
    }

    public void changeCategory(String categoryId) {
        presenter.updateCategory(categoryId);
    }

    private PlpFragment getPlpFragment() {
        if (AppContext.getInstance().getCurrentFragment() instanceof PlpFragment)
            return (PlpFragment) AppContext.getInstance().getCurrentFragment();
        return plpFragment;
    }

    @Override
    public void initFilter() {
        presenter.initializeFilters();
    }

    @Override
    public void showAlert(String message) {
        showErrorAlertNotification(message);
    }

    @Override
    public void clearFiltersApplied() {
        presenter.clearFiltersApplied();
    }

    @Override
    public void reloadFiltersInAdapter(List<RefinementGroup> facets) {
        this.facets = facets;
        ArrayList<FiltersModel> groups = presenter.setGroupFilter(facets, groupOpen, isViewMode);
        adapter = new BrowseFiltersAdapter(groups, this);
        recyclerFilters.setAdapter(adapter);
        if (indexOpen >= 0) adapter.setIndexOpen(indexOpen);
    }

    @Override
    public void setIndexOpen(int index) {
        indexOpen = index;
    }

    /**
     * Replaces the group of the same dimension with the full list the server sent.
     */
    @Override
    public void setMoreFilters(SearchDto dto) {
        RefinementGroup group = dto.getPlpResults().getRefinementGroups().get(0);
        try {
            group = presenter.validateFiltersActive(group);
        } catch (CloneNotSupportedException e) {
            return;
        }
        for (int i = 0; i < facets.size(); i++) {
            if (facets.get(i).getDimensionName().equals(group.getDimensionName())) {
                group.setFiltersApplied(facets.get(i).getFiltersApplied());
                facets.set(i, group);
            }
        }
        reloadFiltersInAdapter(facets);
    }

    @Override
    public void updateFilterFromPlp(String dimesionName, boolean isCategory, String urlPath, String dimesionValue, String category) {
        presenter.updateFiltersActive(dimesionName, isCategory, urlPath, dimesionValue, category);
    }

    @Override
    public void trackingFilters(SearchDto dto) {
        presenter.sendTrackingFilters(dto, searchString);
    }

    @Override
    public void refreshPlpFragment(ProductsListingData data, List<Refinement> path) {
        if (getPlpFragment() != null) getPlpFragment().refreshSearch(data, path);
    }

    @Override
    public void setTotalResults(int totalItems, boolean isSearch) {
        totalResults.setText(totalItems + (totalItems == 1 ? " artículo" : " artículos"));
    }

    @Override
    public void clearMoreFiltersFromPlpFragment() {
        presenter.initializeFilters();
    }

    /**
     * The presenter passes true when filters are applied or the results follow a filter change.
     */
    @Override
    public void disableCleanFiltersLabel(boolean isEmpty, boolean isFromSearch) {
        cleanFilters.setEnabled(isEmpty);
        cleanFilters.setAlpha(isEmpty ? 1f : 0.5f);
    }

    /**
     * The flash (express) refinement is the group's first one.
     */
    @Override
    public void setFlashFilter(RefinementGroup flashFilterGroup) {
        containsFlash = flashFilterGroup.getRefinement() != null && !flashFilterGroup.getRefinement().isEmpty();
        refinementsFlashFilter = containsFlash ? flashFilterGroup.getRefinement().get(0).getRefinementId() : "";
    }

    @Override
    public void setAllFlashSelected(boolean select) {
        flashSelected = select;
    }

    /**
     * The view-mode rows switch the list between grid and list; every other row is a filter.
     */
    @Override
    public void onClickFilterSelected(String dimesionName, boolean isCategory, String urlPath, String dimesionValue, String category, int pos) {
        if (MOSAICO.equals(dimesionName) || LISTA.equals(dimesionName)) {
            isViewMode = MOSAICO.equals(dimesionName);
            if (getPlpFragment() != null) getPlpFragment().setTypeRecyclerFilters(isViewMode);
            return;
        }
        groupOpen = urlPath;
        presenter.updateFiltersActive(dimesionName, isCategory, dimesionValue, category);
    }

    /**
     * Opening a group that ends in a "moreFilters" entry asks for the rest of its refinements.
     */
    @Override
    public void onClickExpand(String dimesionName, boolean isCategory) {
        if (!isCategory) return;
        groupOpen = dimesionName;
        for (RefinementGroup group : facets) {
            if (dimesionName.equals(group.getDimensionName()) && group.getRefinement() != null) {
                for (Refinement refinement : group.getRefinement()) {
                    if ("moreFilters".equals(refinement.getRefinementId())) {
                        presenter.getMoreRefinements(dimesionName);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onClickCategorySelected(String dimesionName, String urlPath) {
        presenter.updateCategoryActive(dimesionName);
    }
}
