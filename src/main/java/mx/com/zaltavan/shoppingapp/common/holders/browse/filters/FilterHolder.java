/*
 * Header row of one filter group in the expandable filter list. setValues shows the group's title
 * and applied-filter summary and stores the dimension name as the title's tag. A tap asks the
 * group click listener for a decision, reports expand or collapse to the adapter callback under
 * that tag, and swaps the title's icons. Taps do nothing until setOnGroupClickListener supplies a
 * listener, and setValues must run before the first tap because onClick reads the tag.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse.filters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersAdapter;
import mx.com.zaltavan.shoppingapp.browse.filters.model.FiltersModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.listeners.OnGroupClickListener;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.models.ExpandableGroup;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.GroupViewHolder;

public class FilterHolder extends GroupViewHolder {

    private TextView filterName;
    private TextView filtersApplied;

    /**
     * Supplied through setOnGroupClickListener and null until then, which makes onClick do
     * nothing.
     */
    private OnGroupClickListener listener;
    private BrowseFiltersAdapter.onClickFilterType onClickFilterType;
    private Context context;


    public FilterHolder(@NonNull View itemView, BrowseFiltersAdapter.onClickFilterType onClickListener) {
        super(itemView);
        initView(itemView);
        itemView.setOnClickListener(this);
        this.onClickFilterType = onClickListener;
        context = itemView.getContext();
    }

    private void initView(View itemView) {
        filterName = itemView.findViewById(R.id.text_name_filter_type);
        filtersApplied = itemView.findViewById(R.id.text_name_selected_filter_type);
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            // A false result from onGroupClick takes the expand path; true takes the collapse
            // path.
            if(!listener.onGroupClick(getAdapterPosition())){
                onClickFilterType.onClickExpand(filterName.getTag().toString(), true);
                // Expanding also clears the previous search stored in AppContext.
                AppContext.getInstance().setPrevSearch("");
                expand();
            }else{
                onClickFilterType.onClickExpand(filterName.getTag().toString(), false);
                collapse();
            }
        }
    }

    @Override
    public void setOnGroupClickListener(OnGroupClickListener listenerSyn) {
        listener = listenerSyn;
    }

    public void setValues(ExpandableGroup group, boolean isExpand) {
        if(group instanceof FiltersModel){
            filterName.setTag(((FiltersModel) group).getDimensionName());
            // The "geoStoreIds" group gets an empty title, and the icon methods below use that
            // empty text to pick the flash icon.
            if(((FiltersModel) group).getDimensionName().equalsIgnoreCase("geoStoreIds")){
                filterName.setText("");
            } else {
                // The "department.navigation" dimension shows the departments string resource
                // instead of the group title.
                filterName.setText(((FiltersModel) group).getDimensionName().equalsIgnoreCase("department.navigation") ? context.getString(R.string.plp_filters_departments) : group.getTitle());
            }
            // The applied-filter summary is shown only when non-empty and hidden otherwise, which
            // resets recycled rows.
            if(!TextUtils.isEmpty(((FiltersModel) group).getFiltersApplied())){
                String filtersAp = ((FiltersModel) group).getFiltersApplied();
                filtersApplied.setText(filtersAp);
                filtersApplied.setVisibility(View.VISIBLE);
            }else{
                filtersApplied.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    /**
     * Sets compound drawables without any animation. The left icon is chosen from the title text:
     * flash when empty, the sustainable icon when it equals the sustainable string, otherwise
     * none. The disclosure arrow sits on the right.
     */
    private void animateExpand() {
        if(filterName.getText().toString().isEmpty()){
            filterName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flash, 0, R.drawable.ic_disclosure_arrow, 0);
        }else if(filterName.getText().equals(context.getString(R.string.plp_filters_sustainable))){
            filterName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sustainable, 0, R.drawable.ic_disclosure_arrow, 0);
        }else{
            filterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_disclosure_arrow, 0);
        }
    }

    /**
     * Same left-icon choice as animateExpand, with the collapse arrow on the right.
     */
    private void animateCollapse() {
        if(filterName.getText().toString().isEmpty()){
            filterName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flash, 0, R.drawable.ic_disclosure_arrow_collapse, 0);
        }else if(filterName.getText().equals(context.getString(R.string.plp_filters_sustainable))){
            filterName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sustainable, 0, R.drawable.ic_disclosure_arrow_collapse, 0);
        }else{
            filterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_disclosure_arrow_collapse, 0);
        }
    }
}
