/*
 * Binds one store-pickup or delivery-address filter row: a label, an icon, a reference line read
 * from the shared SelectedStore singleton, a result count and a checkbox. setGeoValues does all
 * the binding and attaches the click handlers, so it must run on each bind before the row can
 * react to taps. Both the row and the checkbox report through sendListenerId, which reads the
 * checkbox state at click time.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse.filters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;

import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.filters.BrowseFiltersAdapter;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.utils.customviews.expandablerecyclerview.viewholders.ChildViewHolder;

public class GeoStoreFilterHolder extends ChildViewHolder {

    private TextView geoNameFilter;
    private TextView geoReferenceFilter;
    private TextView resultGeoFilter;
    private CheckBox checkGeoFilter;
    private ImageView iconGeoFilter;
    private ConstraintLayout geoView;
    private View viewbottomdivider;
    /**
     * Kept from the item view for the drawable and string lookups in setGeoValues.
     */
    private Context context;

    public GeoStoreFilterHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        initView(itemView);
    }

    private void initView(View itemView){
        geoView = itemView.findViewById(R.id.constraint_geo_filter_item);
        geoNameFilter = itemView.findViewById(R.id.text_geo_store_option);
        iconGeoFilter = itemView.findViewById(R.id.view_icon_filter);
        geoReferenceFilter = itemView.findViewById(R.id.text_geo_reference);
        resultGeoFilter = itemView.findViewById(R.id.text_results_geo_store_filter_item);
        checkGeoFilter = itemView.findViewById(R.id.check_geo_store_filter_item);
        viewbottomdivider = itemView.findViewById(R.id.viewbottomdivider);
    }

    public void setGeoValues(final Refinement geoFilter, final String filterSelected, final String searchApplied, final BrowseFiltersAdapter.onClickFilterType listener, int position, int total) {
        geoView.setVisibility(View.VISIBLE);
        // The divider shows only under the last row: with total 4, only position 3 shows it.
        viewbottomdivider.setVisibility((total - 1) == position ? View.VISIBLE : View.GONE);
        // A null label falls back to empty text, so the row never keeps a previous item's label.
        geoNameFilter.setText(geoFilter.getLabel() !=null ? geoFilter.getLabel() : "");
        // Only the exact label "Recoge Express" gets the clock icon and the selected store's name;
        // every other label gets the flag icon and the saved address name.
        if("Recoge Express".equals(geoFilter.getLabel())) {
            iconGeoFilter.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_clock_green));
            geoReferenceFilter.setText(SelectedStore.getInstance().storeName);
        } else {
            iconGeoFilter.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_flag_green));
            geoReferenceFilter.setText(SelectedStore.getInstance().addressName);
        }
        resultGeoFilter.setText(context.getString(R.string.pdp_result_option_filter,geoFilter.getCount())); //Cantidad de resultados (count)
        // Reset from the refinement on every bind, because a recycled holder keeps the last row's
        // check state.
        checkGeoFilter.setChecked(geoFilter.getSelected());
        // A tap on the row flips the checkbox first, so sendListenerId reads the new state.
        geoView.setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                setSelected(!checkGeoFilter.isChecked());
                sendListenerId(listener, geoFilter.getRefinementId(),filterSelected, searchApplied, geoFilter.getLabel(), geoFilter.getCount());
            } finally {
                Callback.onClick_exit();
            }
        });
        // The checkbox toggles itself before this handler runs, so no setSelected call is needed
        // here.
        checkGeoFilter.setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                sendListenerId(listener, geoFilter.getRefinementId(),filterSelected, searchApplied, geoFilter.getLabel(), geoFilter.getCount());
            } finally {
                Callback.onClick_exit();
            }
        });
    }

    public void setSelected(boolean isSelected){
        checkGeoFilter.setChecked(isSelected);
    }

    /**
     * The flag passed on is the checkbox's current state, so callers must toggle it before calling
     * this.
     */
    private void sendListenerId(BrowseFiltersAdapter.onClickFilterType listener, String filterId, String filterApplied, String searchApplied, String label, int count) {
        listener.onClickFilterSelected(filterId, checkGeoFilter.isChecked(), filterApplied, searchApplied, label, count);
    }
}
