/*
 * Groups a list of search refinements under a title for an expandable list, and carries a
 * dimension name and a filters-applied string with the group.
 */
package mx.com.zaltavan.shoppingapp.browse.filters.model;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.models.ExpandableGroup;

public class FiltersModel extends ExpandableGroup<Refinement> {
    private String dimensionName;
    private String filtersApplied;

    public FiltersModel(String title, List<Refinement> items, String dimensionName, String filtersApplied) {
        super(title, items);
        this.dimensionName = dimensionName;
        this.filtersApplied = filtersApplied;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public String getFiltersApplied() {
        // A null filters-applied value is returned as an empty string, so callers never get null
        // here.
        if (filtersApplied!=null)
            return filtersApplied;
        return "";
    }
}
