/*
 * Drives an expandable filter list where each group is a FiltersModel and each child is a
 * Refinement. getChildViewType maps the group's dimension name, and for departments each
 * refinement's level category, to a view-type constant. onCreateChildViewHolder picks the holder
 * class and layout for that constant, and onBindChildViewHolder fills the holder with the
 * refinement, group title, click listener, child index and group size. Department rows also get a
 * flag derived from category counts and the list of ancestor and current refinements. Expanding a
 * group collapses other expanded groups of type 2, and lockItems locks discount and price rows on
 * the next bind.
 */
package mx.com.zaltavan.shoppingapp.browse.filters;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.model.FiltersModel;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.ColorFilterHolder;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.DepartmentFilterHolder;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.FilterHolder;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.GeoStoreFilterHolder;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.NewDepartmentFilterHolder;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.OptionFilterDiscountHolder;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.OptionFilterHolder;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.RatingFilterHolder;
import mx.com.zaltavan.shoppingapp.common.holders.browse.filters.SearchFilterHolder;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.models.ExpandableGroup;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.ChildViewHolder;

public class BrowseFiltersAdapter extends MultiTypeExpandableRecyclerViewAdapter<FilterHolder, ChildViewHolder> {

    private String category = "";
    private onClickFilterType listener;
    /**
     * When true, discount and price rows get lockView after they are bound; it is changed only
     * through lockItems.
     */
    private boolean blockItem = false;

    /**
     * Child view types and the single group type (CATEGORY_OPTION_TYPE) share one number space, so
     * each value must stay distinct.
     */
    private static final int COLOR_TYPE = 0;
    private static final int RATING_TYPE = 1;
    private static final int CATEGORY_OPTION_TYPE = 2;
    private static final int OPTION_TYPE = 4;
    private static final int ANCESTER_TYPE = 5;
    private static final int CURRENT_PARENT_TYPE = 6;
    private static final int CHILD_OPTION_TYPE = 7;
    private static final int DEPARTMENT_LV0_TYPE = 10;
    private static final int DEPARTMENT_LV1_TYPE = 11;
    private static final int DEPARTMENT_LV2_TYPE = 12;
    private static final int DISCOUNT_TYPE = 8;
    private static final int SEARCH_TYPE = 15;
    private static final int GEO_STORE_TYPE = 9;
    private static final int PRICE_TYPE = 14;
    private static final int SUSTAINABLE_TYPE = 13;

    public BrowseFiltersAdapter(List<? extends ExpandableGroup> groups, BrowseFiltersAdapter.onClickFilterType listener) {
        super(groups);
        this.listener = listener;
    }

    /**
     * The group is cast to FiltersModel, so every group given to this adapter must be one. In the
     * department case each child needs a non-null level category: "category.ancester" gives
     * ANCESTER_TYPE (5), "category.current" gives CURRENT_PARENT_TYPE (6), and anything else gives
     * CHILD_OPTION_TYPE (7).
     */
    @Override
    public int getChildViewType(int flatPosition, ExpandableGroup group, int childIndex) {

        FiltersModel currentProduct = (FiltersModel) group;

        switch (currentProduct.getDimensionName()) {
            case "department.navigation":
                return ((Refinement) currentProduct.getItems().get(childIndex)).getLevelCategory().equalsIgnoreCase("category.ancester") ? ANCESTER_TYPE :
                        (((Refinement) currentProduct.getItems().get(childIndex))
                        .getLevelCategory().equalsIgnoreCase("category.current") ? CURRENT_PARENT_TYPE : CHILD_OPTION_TYPE);
            case "geoStoreIds":
                return GEO_STORE_TYPE;
            case "variants.normalizedColor":
                return COLOR_TYPE;
            case "variants.prices.discountPercentage":
                return DISCOUNT_TYPE;
            case "Rating":
                return RATING_TYPE;
            case "variants.prices.sortPrice":
                return PRICE_TYPE;
            case "isSustainable":
                return SUSTAINABLE_TYPE;
            // For "brand" only the first child (index 0) becomes SEARCH_TYPE and is bound to a
            // SearchFilterHolder; children 1 and up are plain OPTION_TYPE rows.
            case "brand":
                if (currentProduct.getDimensionName().equalsIgnoreCase("brand") && childIndex < 1) {
                    return SEARCH_TYPE;
                } else {
                    return OPTION_TYPE;
                }
            // These listed dimensions and any unknown dimension name all fall through to
            // OPTION_TYPE.
            case "product.firstLevelCategory":
            case "dynamicFacet_Fit":
            case "Author":
            case "Seller":
            case "sku.size":
            case "Price":
            case "product.brand":
            case "dynamicFacet_Producto":
            case "dynamicFacet_Género":
            default:
                return OPTION_TYPE;
        }
    }

    @Override
    public FilterHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Every group uses the same holder and layout, and each holder is given the click
        // listener.
        return new FilterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_filter_type, parent, false), listener);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Discount and price share one holder; the three department types share
        // DepartmentFilterHolder, and the LV types use NewDepartmentFilterHolder with the same
        // layout. Every other type, including OPTION_TYPE and SUSTAINABLE_TYPE, gets
        // OptionFilterHolder.
        switch (viewType) {
            case COLOR_TYPE:
                return new ColorFilterHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_color_option_filter_item, parent, false));
            case RATING_TYPE:
                return new RatingFilterHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_rating_option_filter_item, parent, false));
            case DISCOUNT_TYPE:
            case PRICE_TYPE:
                return new OptionFilterDiscountHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_option_filter_discount_item, parent, false));
            case ANCESTER_TYPE:
            case CURRENT_PARENT_TYPE:
            case CHILD_OPTION_TYPE:
                return new DepartmentFilterHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_department_filter_item, parent, false));
            case DEPARTMENT_LV0_TYPE:
            case DEPARTMENT_LV1_TYPE:
            case DEPARTMENT_LV2_TYPE:
                return new NewDepartmentFilterHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_department_filter_item, parent, false));
            case GEO_STORE_TYPE:
                return new GeoStoreFilterHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_geo_store_option_filter_item, parent, false));
            case SEARCH_TYPE:
                return new SearchFilterHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_option_filter_search, parent, false));
            default:
                return new OptionFilterHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_option_filter_item, parent, false));
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        boolean isIndexCurrent = false;

        ArrayList<Refinement> subPathList = new ArrayList<>();
        int currentIndex = 0, childIndexLevel = 0;

        FiltersModel currentFilter = (FiltersModel)group;
        String dimensionName = currentFilter.getDimensionName();
        String title = currentFilter.getTitle();

        // Walks all of the group's items, not just this child, on every bind. For example, items
        // [ancester, current, child, child] give currentIndex 1, childIndexLevel 2 and subPathList
        // [ancester, current], in list order.
        if(currentFilter.getItems() != null){
            for (Refinement refinement :  currentFilter.getItems()){
                if(refinement.getLevelCategory() != null && refinement.getLevelCategory().equalsIgnoreCase("category.current"))
                    currentIndex++;
                else if(refinement.getLevelCategory() != null && refinement.getLevelCategory().equalsIgnoreCase("category.child"))
                    childIndexLevel++;

                if ((refinement.getLevelCategory() != null && !refinement.getLevelCategory().isEmpty()) &&
                        (refinement.getLevelCategory().equalsIgnoreCase("category.ancester") || refinement.getLevelCategory().equalsIgnoreCase("category.current")))
                    subPathList.add(refinement);
            }
        }
        final int groupCount  = group.getItemCount();

        FiltersModel currenModel = (FiltersModel)group;
        // From here the items list must be non-null and filtersApplied must be non-null, since the
        // child is fetched and isEmpty is called without checks.
        Refinement currenRefinement = currenModel.getItems().get(childIndex);
        String filtersApplied = currenModel.getFiltersApplied();

        // Filters applied without current or child categories, or only "other departments" listed
        if (currentIndex == 0 && childIndexLevel == 0 && !filtersApplied.isEmpty())
            isIndexCurrent = true;
        else if (!currenModel.getItems().isEmpty() && currenModel.getItems().get(0) != null
                && currenModel.getItems().get(0).getLabel() != null
                && currenModel.getItems().get(0).getLabel().equalsIgnoreCase("Otros departamentos")
                && !filtersApplied.isEmpty())
            isIndexCurrent = true;

        // The branch follows getItemViewType for this flat position, so the cast matches the
        // holder that onCreateChildViewHolder built for the same type. The default branch sits
        // mid-switch but still catches only unmatched types, such as OPTION_TYPE and
        // SUSTAINABLE_TYPE.
        switch (getItemViewType(flatPosition)) {
            case COLOR_TYPE:
                ((ColorFilterHolder) holder).setColorValues(currenRefinement, dimensionName, title, listener,childIndex, groupCount);
                break;
            case RATING_TYPE:
                ((RatingFilterHolder) holder).setRatingValues(currenRefinement, dimensionName, title, listener,childIndex, groupCount);
                break;
            case DISCOUNT_TYPE:
            case PRICE_TYPE:
                ((OptionFilterDiscountHolder) holder).setRegularFilter(currenRefinement, dimensionName, title,listener,  childIndex,groupCount);
                // Only discount and price rows respond to lockItems.
                if (blockItem) ((OptionFilterDiscountHolder) holder).lockView();
                break;
            case GEO_STORE_TYPE:
                ((GeoStoreFilterHolder) holder).setGeoValues(currenRefinement, dimensionName, title,listener,  childIndex,groupCount);
                break;
            case CHILD_OPTION_TYPE:
                ((DepartmentFilterHolder) holder).setDepartmentFilterChild("", currenRefinement,dimensionName,listener,
                        childIndex,groupCount,isIndexCurrent,filtersApplied,subPathList);
                break;
            case ANCESTER_TYPE:
                ((DepartmentFilterHolder) holder).setDepartmentFilterAncester("", currenRefinement,dimensionName, listener,
                        childIndex,groupCount,isIndexCurrent,filtersApplied,subPathList);
                break;
            case CURRENT_PARENT_TYPE:
                ((DepartmentFilterHolder) holder).setDepartmentFilterCurrent("",  currenRefinement,dimensionName,listener,
                        childIndex,groupCount,isIndexCurrent,filtersApplied,subPathList);
                break;
            default:
                ((OptionFilterHolder) holder).setRegularFilter(currenRefinement, dimensionName, title,listener, childIndex,groupCount,false);
                break;
            case DEPARTMENT_LV0_TYPE:
                ((NewDepartmentFilterHolder) holder).setDepartmentFilterAncester("",currenRefinement, dimensionName, listener ,childIndex,groupCount,isIndexCurrent,filtersApplied,subPathList,title);
                break;
            case DEPARTMENT_LV1_TYPE:
                ((NewDepartmentFilterHolder) holder).setDepartmentFilterCurrent("",currenRefinement,dimensionName,listener,childIndex,groupCount,isIndexCurrent,filtersApplied,subPathList,title);
                break;
            case DEPARTMENT_LV2_TYPE:
                ((NewDepartmentFilterHolder) holder).setDepartmentFilterChild("",currenRefinement,dimensionName,listener,childIndex,groupCount,isIndexCurrent,filtersApplied,subPathList,title);
                break;
            case SEARCH_TYPE:
                ((SearchFilterHolder) holder).setData(group,listener, childIndex);
                break;
        }
    }

    @Override
    public void onBindGroupViewHolder(FilterHolder holder, int flatPosition, ExpandableGroup group) {
        // The group holder is told whether its group is currently expanded, so it can render that
        // state.
        holder.setValues(group, isGroupExpanded(flatPosition));
    }

    /**
     * Callbacks that the holders invoke: a filter selection passes the dimension, a category flag,
     * URL path, value, category and position; an expand passes the dimension and category flag; a
     * category selection passes the dimension and path.
     */
    public interface onClickFilterType {
        void onClickFilterSelected(String dimesionName,boolean isCategory,String urlPath, String dimesionValue , String category, int pos);
        void onClickExpand(String dimesionName, boolean isCategory);
        void onClickCategorySelected(String dimesionName, String urlPath);
    }

    /**
     * After the base class expands the group, flat positions are scanned from last to first. Any
     * position of view type 2 that is expanded and is not expandedGroupIndex - 1 is toggled
     * closed, and the whole list is refreshed after each toggle.
     */
    @Override
    public void onGroupExpanded(int expandedGroupIndex, int flatExpandedPosition) {
        super.onGroupExpanded(expandedGroupIndex, flatExpandedPosition);

        for (int i = getItemCount()-1; i >=0 ; i--) {
            boolean isOk = i <= getItemCount();

            if(isOk){
                boolean isChile = i != (expandedGroupIndex - 1);
                int type = getItemViewType(i);
                boolean isThisGroup = type == 2;

                if (isChile && isThisGroup) {
                    boolean isExpanded = isGroupExpanded(i);

                    if(isExpanded){
                        toggleGroup(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Index values at or beyond the number of groups are ignored; other values go to onGroupClick.
     */
    public void setIndexOpen (int index){
        if(index< expandableList.groups.size())
            onGroupClick(index);
    }

    @Override
    public boolean isChild(int viewType) {
        // Lists every child constant plus the value 3, which has no named constant in this class.
        return viewType == COLOR_TYPE || viewType == DISCOUNT_TYPE || viewType == RATING_TYPE || viewType == 3 ||
                viewType == DEPARTMENT_LV0_TYPE || viewType == OPTION_TYPE || viewType == CATEGORY_OPTION_TYPE ||
                viewType == ANCESTER_TYPE || viewType == CURRENT_PARENT_TYPE || viewType == CHILD_OPTION_TYPE ||
                viewType == GEO_STORE_TYPE || viewType == DEPARTMENT_LV1_TYPE || viewType == DEPARTMENT_LV2_TYPE ||
                viewType == PRICE_TYPE || viewType == SUSTAINABLE_TYPE || viewType == SEARCH_TYPE;
    }

    @Override
    public boolean isGroup(int viewType) {
        // Only CATEGORY_OPTION_TYPE counts as a group; onGroupExpanded relies on the same value 2.
        return viewType == CATEGORY_OPTION_TYPE;
    }

    public void lockItems (boolean isLocked){
        // Refreshes every row so that the visible discount and price rows are bound again with the
        // new flag.
        this.blockItem = isLocked;
        notifyDataSetChanged();
    }
}
