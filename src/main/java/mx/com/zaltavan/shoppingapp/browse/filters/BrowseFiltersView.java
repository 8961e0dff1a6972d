/*
 * Declares what a filter screen must offer its callers: setting up, clearing and reloading filters
 * from refinement groups, opening a group by index, and applying and tracking search results. It
 * also covers refreshing the product list with data and a refinement path, showing totals and
 * alerts, and handling flash filters. It holds no state of its own.
 */
package mx.com.zaltavan.shoppingapp.browse.filters;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsListingData;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.RefinementGroup;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SearchDto;

public interface BrowseFiltersView {

    void initFilter();

    void showAlert(String message);

    void clearFiltersApplied();

    void reloadFiltersInAdapter(List<RefinementGroup> facets);

    void setIndexOpen(int index);

    void setMoreFilters(SearchDto dto);

    void updateFilterFromPlp(String dimesionName, boolean isCategory, String urlPath,
                             String dimesionValue, String category);

    void trackingFilters(SearchDto dto);

    void refreshPlpFragment(ProductsListingData data, List<Refinement> path);

    void setTotalResults(int totalItems, boolean isSearch);

    void clearMoreFiltersFromPlpFragment();

    void disableCleanFiltersLabel(boolean isEmpty, boolean isFromSearch);

    void setFlashFilter(RefinementGroup flashFilterGroup);

    void setAllFlashSelected(boolean select);
}
