/*
 * Acts as the presenter for a product listing's filter panel. It builds each search request from
 * the category, refinement, sort, seller and store state it keeps, sends it through
 * WebServicesManager, and turns the response into the refinement groups, applied-filter list and
 * total count that the view shows. Filter toggles made in the UI go through updateFiltersActive,
 * which rebuilds the "~"-joined refinement string and fires a new search. Each response is then
 * passed through updateDataFilters, which overwrites category, sort, seller and search fields from
 * the returned state. Separate refinement-only requests fill the flash filter and "more filters"
 * lists. Analytics labels for filter tracking are built from the same state.
 */
package mx.com.zaltavan.shoppingapp.browse.filters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.groupby.tracker.model.AutoSearchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.DepartmentNavigation;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.PlpRecord;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.PlpState;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsListingData;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.RefinementGroup;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SearchDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.TileNavigation;
import mx.com.zaltavan.atgadapterclient.params.browse.SearchParams;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.model.FiltersModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;

/**
 * Holds the mutable search state between requests. The view calls in on user actions, and
 * responses come back through the overridden listener methods. Because each response overwrites
 * categoryId, sortId, sellerId and searchString, the next request is always built from what the
 * server last reported plus any local edits.
 */
public class BrowseFiltersPresenter extends BaseController {
    private final BrowseFiltersView view;
    /**
     * Product ids whose records are removed from every response before counting. The list is never
     * null.
     */
    private ArrayList<String> productsBlackList;
    /**
     * Set just before a search request is sent, read by updateDataFilters and getTotalResults,
     * then cleared at the end of updateDataFilters, so it is true only while handling the response
     * to a request made here.
     */
    private boolean searchFilterChanged;
    /**
     * The last non-null listing data. Both getRefinementsFlash and getMoreRefinements read its
     * custom URL parameter, so a response must have been handled before either is called.
     */
    private ProductsListingData plpResponse;
    //Request
    private String searchString;
    /**
     * The value "others" makes the request send empty category and refinement options.
     */
    private String categoryId = "";
    /**
     * Category id reported by the last response. clearFilters keeps categoryId only when this is
     * non-empty.
     */
    private String initialCaregoryId = "";
    /**
     * Selected refinement ids joined with "~", for example "a~b~c", sent as the request's
     * refinement options.
     */
    private String filtersId = "";
    private String sortId = "";
    private String sellerId;
    private String pageCategories;
    private String LISTA = "Lista";
    private String MOSAICO = "Mosaico";
    private String PRODUCTOS_SOSTENIBLES = "Productos sostenibles";
    private String VER_PRODUCTOS_SOSTENIBLES = "Ver productos sostenibles";
    /**
     * refinementsDepartments is never read or written outside this declaration.
     */
    private ArrayList<String> refinementsDepartments = new ArrayList<>();
    /**
     * When true, the search string is sent as is, even if empty. When false, it is sent only if
     * non-empty, and refinement-only requests omit it.
     */
    private boolean isSearchTyped = false;
    /**
     * A one-shot flag. The next successful response sends a search event and then clears it.
     */
    private boolean searchBeaconFlag = false;
    private MainActivity main;
    //TRACKING
    private String catSelected = "";
    /**
     * Ids of the currently selected refinements. It is rebuilt from each response and edited by
     * updateFiltersActive, and it is the source of filtersId.
     */
    private List<String> filterListId;
    /**
     * Entries of the form "category:value", for example "Marca:Sony". They are used to build the
     * tracked filter names.
     */
    private List<String> filterListCatTitle;
    /**
     * Distinct filter category names that have at least one entry in filterListCatTitle.
     */
    private List<String> filterListCat;
    /**
     * Text the user typed, used only in tracking labels. searchString is what requests carry.
     */
    private String searchStringTyped;
    /**
     * The selected refinements found in the last response, deduplicated by refinement id, and
     * handed to the listing fragment.
     */
    private List<Refinement> filterApplied;

    /**
     * A null blacklist becomes an empty list so contingencyProducts can loop over it. main stays
     * null unless the current activity is a MainActivity at construction time.
     */
    public BrowseFiltersPresenter(ArrayList<String> productsBlackList, BrowseFiltersView view) {
        this.view = view;
        this.productsBlackList = productsBlackList != null ? productsBlackList : new ArrayList<>();
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            this.main = (MainActivity) AppContext.getInstance().getCurrentActivity();
        }
    }

    /**
     * Builds and sends a full search (page 1, 40 items) from the stored state. The response
     * arrives in onSuccessResponse below.
     */
    private void getSearchAndFilters() {
        // When a flash filter is selected, its refinement is joined to filtersId with "~", or
        // becomes filtersId if that is empty, before the request is built.
        if (BrowseFiltersFragment.flashSelected) {
            if (filtersId.equalsIgnoreCase("")) filtersId = BrowseFiltersFragment.refinementsFlashFilter;
            else filtersId += "~" + BrowseFiltersFragment.refinementsFlashFilter;
        }

        SearchParams searchParams = new SearchParams();

        if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore))
            searchParams.setNearByStore(SelectedStore.getInstance().idNearbyStore);
        if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore))
            searchParams.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);

        searchParams.setForcePlp(true);
        searchParams.setSortOption("");
        // A null sortId falls back to an empty sort option.
        if (sortId != null) searchParams.setSortOption(sortId);
        else searchParams.setSortOption("");
        // For the "others" category, both refinements and category are sent empty, so the search
        // is unfiltered apart from the search string.
        if (categoryId.equalsIgnoreCase("others")) {
            searchParams.setRefinementOptions("");
            searchParams.setCategoryId("");
        } else {
            searchParams.setRefinementOptions(filtersId);
            searchParams.setCategoryId(categoryId);
        }
        searchParams.setPageNumber(1);
        // A typed search sends searchString unconditionally. Otherwise only a non-empty string is
        // sent.
        if (!isSearchTyped) {
            if (searchString != null && !searchString.isEmpty())
                searchParams.setSearchString(searchString);
        } else searchParams.setSearchString(searchString);
        searchParams.setNumberOfItemsperPage(40);
        searchParams.setSellerId(sellerId);
        searchParams.setPageCategories(pageCategories);
        if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore))
            searchParams.setNearByStore(SelectedStore.getInstance().idNearbyStore);
        if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore))
            searchParams.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);
        // Must be set before the request so the response handling knows the change came from here.
        searchFilterChanged = true;
        WebServicesManager.getInstance().requestSearch(this, searchParams);
    }

    /**
     * Asks only for refinements under the current state, with no page size and the search string
     * sent only for typed searches. The first returned group goes to the view as the flash filter,
     * and errors are ignored. plpResponse must already be set.
     */
    protected void getRefinementsFlash() {

        SearchParams searchParams = new SearchParams();

        if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore))
            searchParams.setNearByStore(SelectedStore.getInstance().idNearbyStore);
        if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore))
            searchParams.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);

        searchParams.setForcePlp(true);
        searchParams.setSortOption("");
        if (sortId != null) searchParams.setSortOption(sortId);
        else searchParams.setSortOption("");
        if (categoryId.equalsIgnoreCase("others")) {
            searchParams.setRefinementOptions("");
            searchParams.setCategoryId("");
        } else {
            searchParams.setRefinementOptions(filtersId);
            searchParams.setCategoryId(categoryId);
        }
        searchParams.setPageNumber(1);
        if (isSearchTyped) searchParams.setSearchString(searchString);
        searchParams.setSellerId(sellerId);
        searchParams.setPageCategories(pageCategories);

        // Replays the custom URL parameter of the last response, using empty strings for a missing
        // key or value.
        if (plpResponse.getCustomUrlParam() != null) {
            searchParams.setCustomUrlParamKey(plpResponse.getCustomUrlParam().getKey() != null ? plpResponse.getCustomUrlParam().getKey() : "");
            searchParams.setCustomUrlParamValue(plpResponse.getCustomUrlParam().getValue() != null ? plpResponse.getCustomUrlParam().getValue() : "");
        }

        WebServicesManager.getInstance().getRefinements(
                new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseDTO) {
                        SearchDto plpObject = (SearchDto) responseDTO;
                        if (plpObject.getPlpResults() != null && plpObject.getPlpResults().getRefinementGroups() != null &&
                                plpObject.getPlpResults().getRefinementGroups().size() > 0 && plpObject.getPlpResults().getRefinementGroups() != null) {
                            view.setFlashFilter(plpObject.getPlpResults().getRefinementGroups().get(0));
                        }
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto errorResponseDTO) {
                    }
                }, searchParams);
    }

    /**
     * Drops all selected refinements and searches again. The category is kept when the last
     * response reported one, and cleared otherwise.
     */
    public void clearFilters() {
        initializeFilters();
        if (initialCaregoryId.isEmpty()) categoryId = "";
        getSearchAndFilters();
    }

    /**
     * Resets the tracking lists and the refinement string without sending a request.
     */
    public void clearFiltersApplied() {
        filterListId = new ArrayList<>();
        filterListCatTitle = new ArrayList<>();
        filterListCat = new ArrayList<>();
        filtersId = "";
    }

    /**
     * Switching category discards selected refinements, marks the change for category tracking,
     * and searches again.
     */
    public void updateCategory(String category) {
        this.categoryId = category;
        catSelected = "Categorías";
        initializeFilters();
        getSearchAndFilters();
    }

    /**
     * Handles a full search response in a fixed order. First the one-shot search beacon, then the
     * filter rebuild, then the listing refresh. refreshPlpFragment must come after
     * updateDataFilters, because that call is what rebuilds filterApplied.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseDTO) {
        if (responseDTO.isSuccessful()) {
            SearchDto productsListingData = (SearchDto) responseDTO;
            // Runs once per setOnSearchBeaconFlag call, and only when the response carries a
            // state. The flag is cleared before tracking so later responses do not repeat the
            // event.
            if (searchBeaconFlag && productsListingData.getPlpResults() != null && productsListingData.getPlpResults().getPlpState() != null) {
                searchBeaconFlag = false;
                GroupByTagger.getInstance().trackSearchEvent(AutoSearchEvent.Origin.SEARCH,
                        productsListingData.getPlpResults().getPlpState().getId(),
                        productsListingData.getPlpResults().getPlpState().getArea());

                // A non-empty attribution token is saved under the key "searchAttributionToken" in
                // a private preferences file of the same name, replacing any earlier token.
                if (productsListingData.getPlpResults().getMetadata() != null &&
                        productsListingData.getPlpResults().getMetadata().getSearchAttributionToken() != null &&
                        !productsListingData.getPlpResults().getMetadata().getSearchAttributionToken().isEmpty()) {
                    SharedPreferences prefs = AppContext.getInstance().getContext().getSharedPreferences("searchAttributionToken", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("searchAttributionToken", productsListingData.getPlpResults().getMetadata().getSearchAttributionToken());
                    editor.apply();
                }
            }

            view.reloadFiltersInAdapter(updateDataFilters(productsListingData.getPlpResults()));
            view.refreshPlpFragment(productsListingData.getPlpResults(), filterApplied);

            // Filter tracking is asked for only when a filter or category change set catSelected.
            if (!catSelected.isEmpty()) view.trackingFilters(productsListingData);
        }
    }

    /**
     * Sends the PLP filter event only when the response has a non-empty current and ancestor
     * navigation, and a filter category or category pick is pending. searchQueryTxt must not be
     * null, since isEmpty is called on it.
     */
    public void sendTrackingFilters(SearchDto searchDto, String searchQueryTxt) {
        if (searchDto != null && searchDto.getPlpResults() != null &&
                searchDto.getPlpResults().getNavigation() != null &&
                searchDto.getPlpResults().getNavigation().getCurrent() != null &&
                searchDto.getPlpResults().getNavigation().getAncester() != null &&
                !searchDto.getPlpResults().getNavigation().getAncester().isEmpty() &&
                !searchDto.getPlpResults().getNavigation().getCurrent().isEmpty() &&
                searchDto.getPlpResults().getNavigation().getCurrent().get(0) != null &&
                (filterListCat != null && filterListCat.size() > 0 || !catSelected.isEmpty())) {
            // The first label is built in three cases. If a typed search exists it is "Búsqueda: "
            // plus that text. Otherwise, if searchQueryTxt is empty, it is "Categoría: " plus the
            // last ancestor's label for a category pick, or the current label for anything else.
            // In the remaining case it is "Búsqueda: " plus searchQueryTxt.
            TrackingManager.getInstance().trackingFilterPLP(
                    searchStringTyped != null && !searchStringTyped.isEmpty() ?
                            "Búsqueda: " + searchStringTyped
                            : searchQueryTxt.isEmpty() ? "Categoría: " + (
                            catSelected.equalsIgnoreCase("categorías") && searchDto.getPlpResults().getNavigation().getAncester().size() > 0 ?
                                    searchDto.getPlpResults().getNavigation().getAncester().get(searchDto.getPlpResults().getNavigation().getAncester().size() - 1).getLabel() :
                                    searchDto.getPlpResults().getNavigation().getCurrent().get(0).getLabel())
                            : "Búsqueda: " + searchQueryTxt,
                    searchStringTyped != null && !searchStringTyped.isEmpty() && categoryId.isEmpty() ? "" : getBreadcrumb(searchDto),
                    catSelected,
                    formatFilters(catSelected, searchDto.getPlpResults().getNavigation().getCurrent().get(0).getLabel()));

            // Clearing catSelected stops onSuccessResponse from asking for tracking again until a
            // new filter or category change sets it.
            catSelected = "";
        }
    }

    /**
     * Joins ancestor labels and the current label with "/". For ancestors "Electrónica" and "TV"
     * and current "Pantallas", the result is "Electrónica/TV/Pantallas". For a category pick, the
     * current label is left out and the trailing slash is removed, giving "Electrónica/TV". With
     * no usable navigation, or an empty breadcrumb on a category pick, it returns "".
     */
    public String getBreadcrumb(SearchDto responseDTO) {
        if (responseDTO != null && responseDTO.getPlpResults() != null && responseDTO.getPlpResults().getNavigation() != null) {
            StringBuilder breadCrumb = getStringBuilder(responseDTO);
            if (catSelected.equalsIgnoreCase("categorías")) {
                if (breadCrumb.length() > 0) {
                    if (breadCrumb.charAt(breadCrumb.length() - 1) == '/') {
                        return breadCrumb.substring(0, breadCrumb.length() - 1);
                    } else {
                        return breadCrumb.toString();
                    }
                }
            } else {
                return breadCrumb.toString();
            }
        }

        return "";
    }

    @NonNull
    private StringBuilder getStringBuilder(SearchDto responseDTO) {
        StringBuilder result = new StringBuilder();

        List<Refinement> ancester = responseDTO.getPlpResults().getNavigation().getAncester();

        if (ancester != null) {
            for (Refinement refinement : ancester) {
                if (refinement != null && refinement.getLabel() != null) {
                    result.append(refinement.getLabel());
                    result.append("/");
                }
            }
        }

        List<Refinement> current = responseDTO.getPlpResults().getNavigation().getCurrent();

        if (!catSelected.equalsIgnoreCase("categorías")) {
            if (current != null && !current.isEmpty() && current.get(0) != null) {
                result.append(current.get(0).getLabel());
            }
        }

        return result;
    }

    /**
     * For filter changes, this collects the values of catName from filterListCatTitle, joined with
     * "_". With ["Marca:Sony", "Marca:LG", "Color:Rojo"] and "Marca", it yields "Sony_LG". For a
     * category pick it returns the current category label instead. replaceFirst treats catName as
     * a regular expression.
     */
    private String formatFilters(String catName, String currentCategoryLabel) {
        StringBuilder filters = new StringBuilder();

        if (!catSelected.equalsIgnoreCase("categorías")) {
            for (String filter : filterListCatTitle) {
                if (filter.startsWith(catName)) {
                    filters.append(filter.replaceFirst(catName, "").replace(":", ""));
                    filters.append("_");
                }
            }

            // Cuts the final "_". An empty builder is returned as "".
            return filters.substring(0, filters.length() > 0 ? filters.length() - 1 : filters.length());
        }

        return filters.append(currentCategoryLabel).toString();
    }

    /**
     * After the base controller handles the error, the view shows the status error description.
     * The error DTO and its status must therefore be non-null.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto errorResponseDTO) {
        super.onErrorResponse(operation, errorResponseDTO);
        view.showAlert(errorResponseDTO.getStatus().getErrorDescription());
    }

    /**
     * Builds the single-choice "department.navigation" group. It lists ancestors (skipped when
     * isSearchString is true), then a new selected entry for the current category, then its
     * children. filtersApplied ends up as the original search term, or the current label when
     * there is no search term.
     */
    private RefinementGroup buildDepartments(ProductsListingData productsListingData, Boolean isSearchString) {

        if (productsListingData == null)
            return new RefinementGroup();

        DepartmentNavigation departmentNavigation = productsListingData.getNavigation();
        RefinementGroup refinementGroup = new RefinementGroup();
        refinementGroup.setDimensionName("department.navigation");
        refinementGroup.setMultiSelect(false);
        List<Refinement> refinements = new ArrayList<>();

        // The search term takes priority over the current category label as the group's
        // applied-filter text.
        String filtersApplied = productsListingData.getPlpState() != null && productsListingData.getPlpState().getOriginalSearchTerm() != null ? productsListingData.getPlpState().getOriginalSearchTerm() : "";

        if (!isSearchString) {
            if (departmentNavigation.getAncester() != null && !departmentNavigation.getAncester().isEmpty()) {
                for (Refinement ancester : departmentNavigation.getAncester()) {
                    ancester.setSelected(false);
                    ancester.setLevelCategory("category.ancester");
                    refinements.add(ancester);
                }
            }
            if (!TextUtils.isEmpty(productsListingData.getLabel())) {
                refinementGroup.setName(productsListingData.getLabel());
            }
        }

        // The current entry is added only when the first current refinement has a non-empty label
        // and a category id. It is a new object, so the response's own current refinement is left
        // as it is.
        if (departmentNavigation.getCurrent() != null && departmentNavigation.getCurrent().get(0) != null && departmentNavigation.getCurrent().get(0).getLabel() != null && !departmentNavigation.getCurrent().get(0).getLabel().isEmpty() && departmentNavigation.getCurrent().get(0).getCategoryId() != null) {
            Refinement current = new Refinement();
            current.setLevelCategory("category.current");
            current.setSelected(true);
            current.setLabel(departmentNavigation.getCurrent().get(0).getLabel());
            current.setCategoryId(departmentNavigation.getCurrent().get(0).getCategoryId());
            refinements.add(current);
            refinementGroup.setFiltersApplied(departmentNavigation.getCurrent().get(0).getLabel());
            if (filtersApplied.isEmpty())
                filtersApplied = departmentNavigation.getCurrent().get(0).getLabel();
        }
        if (departmentNavigation.getChild() != null && !departmentNavigation.getChild().isEmpty()) {
            for (Refinement child : departmentNavigation.getChild()) {
                // Children with an empty category id are skipped.
                if (!child.getCategoryId().isEmpty()) {
                    // A child whose id matches the current category is added as selected. The
                    // current entry's category id is then set to "divider", which marks it instead
                    // of a second link to the same category.
                    if (!departmentNavigation.getCurrent().get(0).getCategoryId().equalsIgnoreCase(child.getCategoryId())) {
                        child.setSelected(false);
                        child.setLevelCategory("category.child");
                        refinements.add(child);
                    } else {
                        for (int i = 0; i < refinements.size(); i++) {
                            if (refinements.get(i).getLevelCategory().equalsIgnoreCase("category.current")) {
                                refinements.get(i).setCategoryId("divider");
                                break;
                            }
                        }
                        child.setSelected(true);
                        child.setLevelCategory("category.child");
                        refinements.add(child);
                    }
                }
            }
        }
        // With no applied text, the response's first group, if it is "product.category", has each
        // of its refinements marked unselected and tagged "category.child". That group is not
        // added to this department group.
        if (filtersApplied.isEmpty() && productsListingData.getRefinementGroups() != null && !productsListingData.getRefinementGroups().isEmpty() && productsListingData.getRefinementGroups().get(0) != null) {
            if (productsListingData.getRefinementGroups().get(0).getDimensionName() != null && productsListingData.getRefinementGroups().get(0).getDimensionName().equalsIgnoreCase("product.category")) {
                for (Refinement child : productsListingData.getRefinementGroups().get(0).getRefinement()) {
                    if (departmentNavigation.getCurrent().get(0).getCategoryId().equalsIgnoreCase(child.getCategoryId())) {
                        child.setSelected(false);
                        child.setLevelCategory("category.child");
                    } else {
                        child.setSelected(false);
                        child.setLevelCategory("category.child");
                    }
                }
            }
        }

        refinementGroup.setRefinement(refinements);
        refinementGroup.setFiltersApplied(filtersApplied);
        return refinementGroup;
    }

    /**
     * Build a list of filters with data responsed at API request
     *
     * @param data // Product listing data of the response
     */
    public List<RefinementGroup> updateDataFilters(final ProductsListingData data) {
        // filterApplied is replaced at the start, so it is never null after this method, even when
        // data is null.
        filterApplied = new ArrayList<>();
        List<RefinementGroup> mListFilters = new ArrayList<>();
        boolean showDepartmentFilter = false;
        if (data != null) {
            plpResponse = data;
            List<String> ids = new ArrayList<String>();
            if (data.getPlpState() != null) {
                // The response's state overwrites the request fields. A missing search term keeps
                // the old searchString, while missing sort or category become "".
                searchString = data.getPlpState().getOriginalSearchTerm() != null ? data.getPlpState().getOriginalSearchTerm() : searchString;
                sortId = data.getPlpState().getCurrentSortOption() != null ? data.getPlpState().getCurrentSortOption() : "";
                categoryId = data.getPlpState().getCategoryId() != null ? data.getPlpState().getCategoryId() : "";
                this.initialCaregoryId = categoryId;
                // Counts records after blacklisted products are removed. This changes the
                // response's record list itself.
                getTotalResults(data.getPlpState(), contingencyProducts(data.getRecords()).size());
            }
            sellerId = data.getSellerId() != null ? data.getSellerId() : "";

            // pageCategories holds the label only on pages without a search term. With a search
            // term it becomes "". A missing label leaves the old value.
            if (data.getLabel() != null && !data.getLabel().isEmpty()) {
                if (data.getPlpState() != null && (data.getPlpState().getOriginalSearchTerm() == null || data.getPlpState().getOriginalSearchTerm().isEmpty())) {
                    pageCategories = data.getLabel();
                } else {
                    pageCategories = "";
                }
            }

            // The department group is added when the current navigation entry has a non-empty
            // category id.
            if (data.getNavigation() != null && data.getNavigation().getCurrent() != null && !data.getNavigation().getCurrent().isEmpty() && data.getNavigation().getCurrent().size() > 0 && data.getNavigation().getCurrent().get(0) != null && data.getNavigation().getCurrent().get(0).getCategoryId() != null && !data.getNavigation().getCurrent().get(0).getCategoryId().isEmpty()) {
                mListFilters.add(buildDepartments(data, false));
            }

            // searchTxt is the response's category id, or "" when state or id is missing.
            String searchTxt = data.getPlpState() != null ? !TextUtils.isEmpty(data.getPlpState().getCategoryId()) ? data.getPlpState().getCategoryId() : "" : "";

            // With no category in the state, a non-empty search with current navigation also gets
            // a department group.
            if (TextUtils.isEmpty(searchTxt)) {
                if (!TextUtils.isEmpty(searchString) && data.getNavigation() != null && data.getNavigation().getCurrent() != null && !data.getNavigation().getCurrent().isEmpty()) {
                    mListFilters.add(buildDepartments(data, false));
                }
            }

            if (data.getRefinementGroups() != null && !data.getRefinementGroups().isEmpty()) {
                // Moves the first "Category" group to the front before building the list.
                data.setRefinementGroups(departmentsInFirstPosition(data.getRefinementGroups()));

                for (RefinementGroup item : data.getRefinementGroups()) {

                    // "Category" groups are skipped here. Department and product-category groups
                    // are not listed, but they turn on the department filter flag.
                    if (!item.getDimensionName().equals("Category")) {
                        if (!item.getDimensionName().equals("department.navigation") &&
                                !item.getDimensionName().equals("product.category")) {
                            // Store-availability groups are listed only when the Firebase express
                            // PLP flag is on. Their selections are still collected below either
                            // way.
                            if ((!item.getDimensionName().equals("geoStoreIds")) || FirebaseManager.getInstance().getIsExpressPLP()) {
                                mListFilters.add(item);
                            }

                            String filtersApplied = "";
                            for (Refinement subItem : item.getRefinement()) {

                                // "moreFilters" entries are placeholders and are never counted as
                                // applied.
                                if (subItem.getSelected() && !subItem.getRefinementId().equals("moreFilters")) {
                                    // ********* Get items selected for filtered ******************
                                    ids.add(subItem.getRefinementId());
                                    filterApplied.add(subItem);
                                    // The sustainable group shows fixed text. Other groups show
                                    // their selected labels joined with ", ", for example "Sony,
                                    // LG".
                                    if (item.getDimensionName().equals("isSustainable")) {
                                        filtersApplied = VER_PRODUCTOS_SOSTENIBLES;
                                    } else {
                                        if (filtersApplied.isEmpty()) {
                                            filtersApplied = subItem.getLabel();
                                        } else {
                                            filtersApplied = filtersApplied + ", " + subItem.getLabel();
                                        }
                                    }
                                }
                            }

                            item.setFiltersApplied(filtersApplied);

                        } else {
                            showDepartmentFilter = true;
                        }
                    }
                }
                // The selected ids from the response replace filterListId, so local edits are
                // reset to what the server applied. filterListId is kept when the response has no
                // refinement groups.
                filterListId = ids;
            }
            // Selected navigation tiles count as applied filters too. Their ids are added to
            // filterListId without duplicates.
            if (data.getTilesNavigation() != null && !data.getTilesNavigation().isEmpty()) {
                if (filterListId == null) filterListId = new ArrayList<>();
                for (TileNavigation item : data.getTilesNavigation()) {
                    if (item.isSelected()) {
                        Refinement itemRefinement = new Refinement();
                        itemRefinement.setLabel(item.getValue());
                        itemRefinement.setRefinementId(item.getRefinementId());
                        itemRefinement.setSelected(item.isSelected());
                        filterApplied.add(itemRefinement);
                        if (!filterListId.contains(item.getRefinementId())) {
                            filterListId.add(item.getRefinementId());
                        }
                    }
                }
            }
            // Keeps the first refinement for each refinement id. Collectors.toMap builds a
            // HashMap, so the original order is not kept.
            if (filterApplied != null && !filterApplied.isEmpty()) {
                List<Refinement> uniqueRefinements = filterApplied.stream()
                        .collect(Collectors.toMap(Refinement::getRefinementId, refinement -> refinement, (first, second) -> first))
                        .values()
                        .stream().collect(Collectors.toList());
                filterApplied.clear();
                filterApplied.addAll(uniqueRefinements);
            }
        }


        // Runs again for every non-null response, so the view's total also updates when the state
        // is missing.
        if (data != null) getTotalResults(data.getPlpState(), contingencyProducts(data.getRecords()).size());
        // The clear-filters label is enabled when filters are applied or the response follows a
        // request made here.
        view.disableCleanFiltersLabel(filterApplied.isEmpty() && !searchFilterChanged ? false : true, showDepartmentFilter);
        // Reset last, so only the response to a request sent here is treated as a filter change.
        searchFilterChanged = false;
        return mListFilters;
    }

    /**
     * Add or delete selected filters to send request with this data
     */
    public void updateFiltersActive(String refinementId, boolean isChecked, String categoryFilter, String filterValue) {
        //Reset catlist and trackingIds
        if (filterListCatTitle == null || filterListId == null) {
            filterListId = new ArrayList<>();
            filterListCatTitle = new ArrayList<>();
            filterListCat = new ArrayList<>();
        }
        filtersId = "";
        catSelected = categoryFilter;
        // With ids ["a","b"], checking "c" appends it and gives "a~b~c". Unchecking "a" in a
        // non-department category gives "b".
        if (filterListId != null && !filterListId.isEmpty()) {
            List<String> newList = new ArrayList<>();
            if (!isChecked) {
                // Removes the "category:value" entry. If no other entry of the category remains,
                // the category is dropped and catSelected is cleared.
                filterListCatTitle.remove(categoryFilter + ":" + filterValue);
                boolean found = false;
                for (String item : filterListCatTitle) {
                    if (item.startsWith(categoryFilter) && !item.endsWith(filterValue)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    filterListCat.remove(categoryFilter);
                    catSelected = "";
                }
            } else {
                filterListId.add(refinementId);
                filterListCatTitle.add(categoryFilter + ":" + filterValue);
                if (!filterListCat.contains(categoryFilter)) {
                    filterListCat.add(categoryFilter);
                }
            }

            for (String item : filterListId) {
                // For the toggled id, the inner test reduces to "unchecked". An unchecked id is
                // kept only for the department category, whose name comes from the current
                // fragment's resources, so a current fragment must exist. A checked id is always
                // kept.
                if (item.equalsIgnoreCase(refinementId)) {
                    if (!item.equalsIgnoreCase(refinementId) || !isChecked) {
                        if (categoryFilter.equals(AppContext.getInstance().getCurrentFragment().getString(R.string.departamentos)) && !isChecked) {
                            newList.add(item);
                            if (filtersId.isEmpty()) {
                                filtersId = item;
                            } else {
                                filtersId += "~" + item;
                            }
                        }
                    } else {
                        newList.add(item);
                        if (filtersId.isEmpty()) {
                            filtersId = item;
                        } else {
                            filtersId += "~" + item;
                        }
                    }
                } else {
                    newList.add(item);
                    if (filtersId.isEmpty()) {
                        filtersId = item;
                    } else {
                        filtersId += "~" + item;
                    }
                }

            }
            filterListId = newList;
        } else {
            // With no tracked ids, only a check starts new lists. An unchecked toggle leaves
            // filtersId empty and searches with no refinements.
            if (isChecked) {
                filterListId = new ArrayList<>();
                filterListCatTitle = new ArrayList<>();
                filterListCat = new ArrayList<>();
                filtersId = filtersId.isEmpty() ? refinementId : filtersId + "~" + refinementId;
                filterListId.add(refinementId);
                filterListCatTitle.add(categoryFilter + ":" + filterValue);

                if (!filterListCat.contains(categoryFilter)) {
                    filterListCat.add(categoryFilter);
                }
            }
        }

        getSearchAndFilters();
    }

    /**
     * Add or delete selected filters to send request with this data
     */
    public void updateFiltersActive(String refinementId, boolean isChecked, String categoryFilter, String filterValue, String categoryIdEvent) {
        this.categoryId = categoryIdEvent;
        updateFiltersActive(refinementId, isChecked, categoryFilter, filterValue);
    }

    /**
     * Moves the first "Category" group to the front, followed by every non-"Category" group in
     * order. Any further "Category" groups are dropped. If the first group is already "Category",
     * or none exists, the list is returned unchanged.
     */
    private List<RefinementGroup> departmentsInFirstPosition(List<RefinementGroup> list) {
        List<RefinementGroup> newList = new ArrayList<>();
        int positionDepartment = 0;
        for (RefinementGroup item : list) {
            if (!item.getDimensionName().equals("Category")) {
                positionDepartment++;
            } else if (positionDepartment != 0) {
                // positionDepartment equals the index of this first "Category" group, because
                // every earlier group added one to it.
                newList.add(list.get(positionDepartment));
                for (RefinementGroup itemOld : list) {
                    if (!itemOld.getDimensionName().equals("Category")) {
                        newList.add(itemOld);
                    }
                }
                return newList;
            } else {
                return list;
            }
        }
        return list;
    }

    /**
     * Unlike updateCategory, this keeps the selected refinements while switching category.
     */
    public void updateCategoryActive(String categoryPicked) {
        this.categoryId = categoryPicked;
        catSelected = "Categorías";
        getSearchAndFilters();
    }

    /**
     * Uses the server total when it exceeds one page. For example, a total of 120 with 40 per page
     * gives 120. Otherwise it uses the filtered record count, so a total of 30 with 40 per page
     * and 2 blacklisted products out of 30 gives 28.
     */
    private void getTotalResults(PlpState plpStates, int productsSize) {
        Integer totalResults;
        if (plpStates != null && plpStates.getTotalNumRecs() != null && plpStates.getRecsPerPage() != null && plpStates.getTotalNumRecs() > plpStates.getRecsPerPage()) {
            totalResults = plpStates.getTotalNumRecs();
        } else {
            totalResults = productsSize;
        }

        view.setTotalResults(totalResults, searchFilterChanged);
    }

    /**
     * Removes blacklisted product ids, compared ignoring case, from the given list and returns
     * that same list. A null or empty list returns a new empty list instead. The loop walks a
     * copy, so removing from the original does not disturb it.
     */
    private List<PlpRecord> contingencyProducts(List<PlpRecord> records) {
        //todo Analizar si se puede quitar esto
        List<PlpRecord> updatedList = new ArrayList<>();
        if (records == null || records.isEmpty()) return updatedList;

        updatedList.addAll(records);

        for (PlpRecord product : updatedList) {
            for (String productId : productsBlackList) {
                if (productId.equalsIgnoreCase(product.getProductId())) {
                    records.remove(product);
                }
            }
        }

        return records;
    }

    /**
     * Turns refinement groups into view models. It drops "Seller" when MainActivity reports a
     * marketplace offer, and drops "geoStoreIds" unless the store is enabled. The view is told the
     * index of the last group whose dimension matches groupName, or -1 when none does.
     */
    public ArrayList<FiltersModel> setGroupFilter(List<RefinementGroup> dataFilter, String groupName, boolean isViewMode) {

        int indexOpen = -1;
        ArrayList<FiltersModel> moreFilters = new ArrayList<>();
        for (int i = 0; i < dataFilter.size(); i++) {
            if (dataFilter.get(i).getDimensionName().equals(groupName)) {
                indexOpen = i;
            }
            // Each sustainable refinement whose label is not "false" is relabelled with the
            // display text.
            if (dataFilter.get(i).getDimensionName().equals("isSustainable")) {
                for (int j = 0; j < dataFilter.get(i).getRefinement().size(); j++) {
                    if (!dataFilter.get(i).getRefinement().get(j).getLabel().equals("false"))
                        dataFilter.get(i).getRefinement().get(j).setLabel(VER_PRODUCTOS_SOSTENIBLES);
                }
            }
            FiltersModel filtersData = new FiltersModel(dataFilter.get(i).getName(), dataFilter.get(i).getRefinement(), dataFilter.get(i).getDimensionName(), dataFilter.get(i).getFiltersApplied());
            // Both branches dereference main, so the presenter must have been created while a
            // MainActivity was current.
            if (SelectedStore.getInstance().isEnable) {
                if ((!main.isOfferMKP() || !dataFilter.get(i).getDimensionName().equals("Seller")))
                    moreFilters.add(filtersData);
            } else if ((!main.isOfferMKP() || !dataFilter.get(i).getDimensionName().equals("Seller")) && !dataFilter.get(i).getDimensionName().equals("geoStoreIds")) {
                moreFilters.add(filtersData);
            }
        }

        // The view-mode group has two entries, Mosaico and Lista. Exactly one is selected, and
        // each shows the number of records in the last response.
        ArrayList<Refinement> viewMode = new ArrayList<>();

        Refinement vistaMosaico = new Refinement();
        vistaMosaico.setLabel(MOSAICO);
        vistaMosaico.setRefinementId(MOSAICO);
        vistaMosaico.setSelected(isViewMode);
        if (plpResponse != null && plpResponse.getRecords() != null) vistaMosaico.setCount(plpResponse.getRecords().size());
        Refinement vistaLista = new Refinement();
        vistaLista.setLabel(LISTA);
        vistaLista.setRefinementId(LISTA);
        vistaLista.setSelected(!isViewMode);
        if (plpResponse != null && plpResponse.getRecords() != null) vistaLista.setCount(plpResponse.getRecords().size());

        viewMode.add(vistaMosaico);
        viewMode.add(vistaLista);

        // The view mode group is offered only when the store is enabled.
        if (SelectedStore.getInstance().isEnable)
            moreFilters.add(new FiltersModel(Utilities.getString(R.string.view_mode), viewMode, "", isViewMode ? MOSAICO : LISTA));

        view.setIndexOpen(indexOpen);

        return moreFilters;
    }

    /**
     * Clears refinements but not filterListCatTitle or filterListCat, so tracking text for earlier
     * picks can remain.
     */
    public void initializeFilters() {
        filterApplied = new ArrayList<>();
        filterListId = new ArrayList<>();
        filtersId = "";
    }

    /**
     * Sets the search string sent in requests. updateDataFilters overwrites it whenever a response
     * carries a search term.
     */
    public void setFilter(String searchTyped) {
        this.searchString = searchTyped;
    }

    public void setFilterTyped(String searchTyped) {
        this.searchStringTyped = searchTyped;
    }

    public void setSearchTyped(boolean searchTyped) {
        this.isSearchTyped = searchTyped;
    }

    /**
     * Asks for the refinements of one dimension under the current state. A non-empty group list is
     * passed to view.setMoreFilters, and errors are ignored. Store ids and page size are not sent,
     * and plpResponse must already be set.
     */
    public void getMoreRefinements(String group) {

        SearchParams searchParams = new SearchParams();
        searchParams.setSortOption("");
        if (sortId != null) searchParams.setSortOption(sortId);
        else searchParams.setSortOption("");
        if (categoryId.equalsIgnoreCase("others")) {
            searchParams.setRefinementOptions("");
            searchParams.setCategoryId("");
        } else {
            searchParams.setRefinementOptions(filtersId);
            searchParams.setCategoryId(categoryId);
        }
        searchParams.setPageNumber(1);
        if (isSearchTyped) searchParams.setSearchString(searchString);
        searchParams.setDimensionName(group);
        searchParams.setSellerId(sellerId);
        searchParams.setPageCategories(pageCategories);

        if (plpResponse.getCustomUrlParam() != null) {
            searchParams.setCustomUrlParamKey(plpResponse.getCustomUrlParam().getKey() != null ? plpResponse.getCustomUrlParam().getKey() : "");
            searchParams.setCustomUrlParamValue(plpResponse.getCustomUrlParam().getValue() != null ? plpResponse.getCustomUrlParam().getValue() : "");
        }

        WebServicesManager.getInstance().getRefinements(
                new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseDTO) {
                        SearchDto plpObject = (SearchDto) responseDTO;

                        if (plpObject.getPlpResults() != null && plpObject.getPlpResults().getRefinementGroups() != null &&
                                plpObject.getPlpResults().getRefinementGroups().size() > 0 && plpObject.getPlpResults().getRefinementGroups() != null) {
                            view.setMoreFilters(plpObject);
                        }
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto errorResponseDTO) {

                    }
                }, searchParams);
    }

    /**
     * Marks each refinement selected when its id is in filterListId, then replaces the group's
     * list with clones, selected entries first. For example, [x, y, z] with only y active becomes
     * [y, x, z]. The same group object is returned, and filterListId must not be null.
     */
    public RefinementGroup validateFiltersActive(RefinementGroup newRefinementGroup) throws CloneNotSupportedException {
        for (int i = 0; i < newRefinementGroup.getRefinement().size(); i++) {
            boolean isActive = filterListId.contains(newRefinementGroup.getRefinement().get(i).getRefinementId());
            newRefinementGroup.getRefinement().get(i).setSelected(isActive);
        }
        ArrayList<Refinement> refinements = new ArrayList<>();
        ArrayList<Refinement> refinementsSelected = new ArrayList<>();
        Refinement newRefinement;
        for (Refinement item : newRefinementGroup.getRefinement()) {
            if (item.getSelected()) {
                newRefinement = (Refinement) item.clone();
                refinementsSelected.add(newRefinement);
            } else {
                newRefinement = (Refinement) item.clone();
                refinements.add(newRefinement);
            }
        }
        newRefinementGroup.setRefinement(new ArrayList<>());
        newRefinementGroup.getRefinement().addAll(refinementsSelected);
        newRefinementGroup.getRefinement().addAll(refinements);

        return newRefinementGroup;
    }

    /**
     * Arms the one-shot search event sent with the next successful response.
     */
    public void setOnSearchBeaconFlag() {
        searchBeaconFlag = true;
    }

    /**
     * Returns the live list, which the next updateDataFilters or initializeFilters call replaces.
     */
    public List<Refinement> getFilterApplied() {
        return filterApplied;
    }
}
