/*
 * Builds the gift table filter screen as one RecyclerView list: a price header, two price-order
 * rows, a category header, then one row per department. The constructor fills listComplete with
 * one view-type code per position, and getItemViewType, getItemCount and onBindViewHolder all read
 * that list. Price rows pick their drawable from isMayor and isMinus. Department rows show a check
 * when their name matches an entry in departmentsFilters. Taps go to the listener given through
 * setListener, so setListener, setMayor and setMinus must be called before rows are bound or
 * tapped.
 */
package mx.com.zaltavan.shoppingapp.gifttable.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrDepartment;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class GiftTableFiltersAdapter extends RecyclerView.Adapter {

    private GifTableFiltersListener listener;

    private List<GrDepartment> departmentsFilters;
    private List<GrDepartment> departmentsAll;

    /**
     * Read while the price rows bind; a null Boolean here would throw when it is unboxed in the
     * if.
     */
    private Boolean isMinus;
    private Boolean isMayor;

    /**
     * Holds one view-type code per adapter position, and its size is the item count: 4 plus the
     * number of departments. With 3 departments it is [0, 2, 2, 1, 3, 3, 3].
     */
    private List<Integer> listComplete;

    /**
     * These values are both the RecyclerView view types and the entries stored in listComplete.
     */
    private int SECTION_INFO_HEADER_PRICE = 0;
    private int SECTION_INFO_HEADER_FILTER = 1;
    private int SECTION_ELEMENT_PRICE = 2;
    private int SECTION_ELEMENT_FILTER = 3;


    /**
     * The row layout is fixed here, because the department count is read only once; later changes
     * to departmentsAll do not add or remove rows.
     */
    public GiftTableFiltersAdapter(List<GrDepartment> departmentsF, List<GrDepartment> departmentsA) {
        this.departmentsFilters = departmentsF;
        this.departmentsAll = departmentsA;
        this.listComplete = new ArrayList<>();
        this.listComplete.add(this.SECTION_INFO_HEADER_PRICE);
        this.listComplete.add(this.SECTION_ELEMENT_PRICE);
        this.listComplete.add(this.SECTION_ELEMENT_PRICE);
        this.listComplete.add(this.SECTION_INFO_HEADER_FILTER);
        for (int i = 0; i < this.departmentsAll.size(); i++) {
            this.listComplete.add(this.SECTION_ELEMENT_FILTER);
        }
    }

    public void setListener(GifTableFiltersListener _lis) {
        this.listener = _lis;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both header types share one layout and both element types share another; binding tells
        // them apart. Any other type returns null, but listComplete never holds one.
        if (viewType == this.SECTION_INFO_HEADER_FILTER || viewType == this.SECTION_INFO_HEADER_PRICE) {
            View theView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_gt_filters_header, parent, false);
            return new ViewHeader(theView);
        } else if (viewType == this.SECTION_ELEMENT_FILTER || viewType == this.SECTION_ELEMENT_PRICE) {
            View theView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_gt_filters_element, parent, false);
            return new ViewElement(theView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the type from listComplete for this position rather than from the holder.
        int type = this.listComplete.get(position);
        if (type == this.SECTION_INFO_HEADER_PRICE) {
            ViewHeader holderInfo = (ViewHeader) holder;
            // Holders are recycled between the two header rows, so both branches set the reset
            // button's visibility.
            holderInfo.btnRestablecer.setVisibility(View.VISIBLE);
            holderInfo.btnRestablecer.setOnClickListener(view -> listener.listenerReset());
            holderInfo.tvTittle.setText(R.string.order_by_price);
        } else if (type == this.SECTION_INFO_HEADER_FILTER) {
            ViewHeader holderInfo = (ViewHeader) holder;
            holderInfo.btnRestablecer.setVisibility(View.GONE);
            holderInfo.tvTittle.setText(R.string.order_by_category);
        } else if (type == this.SECTION_ELEMENT_PRICE) {
            ViewElement holderInfo = (ViewElement) holder;
            // Relies on the order built in the constructor: position 1 is the higher-price row and
            // position 2 is the lower-price row.
            if (position == 1) {
                holderInfo.tvTittle.setText(R.string.mayor_precio);
                if (this.isMayor) {
                    holderInfo.image.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
                } else {
                    holderInfo.image.setImageDrawable(Utilities.getDrawable(R.drawable.ic_elipse_rosa));
                }
            } else {
                holderInfo.tvTittle.setText(R.string.menor_precio);
                if (this.isMinus) {
                    holderInfo.image.setImageDrawable(Utilities.getDrawable(R.drawable.ic_circulo_elipse));
                } else {
                    holderInfo.image.setImageDrawable(Utilities.getDrawable(R.drawable.ic_elipse_rosa));
                }
            }
            // The listener gets the position, 1 or 2, and uses it to tell which price order was
            // tapped.
            holderInfo.linear.setOnClickListener(view -> listener.listenerPrice(position));
        } else if (type == this.SECTION_ELEMENT_FILTER) {
            ViewElement holderInfo = (ViewElement) holder;
            // Subtracts the four fixed rows above the departments, so position 4 maps to index 0
            // of departmentsAll.
            GrDepartment departmentAll = this.departmentsAll.get(position - 4);
            holderInfo.tvTittle.setText(departmentAll.getDepartmentName());
            boolean found = false;
            // Matches by department name, not by object, and stops at the first match.
            for (int i = 0; i < this.departmentsFilters.size(); i++) {
                GrDepartment departmentFilter = this.departmentsFilters.get(i);
                if (departmentAll.getDepartmentName().equals(departmentFilter.getDepartmentName())) {
                    holderInfo.image.setImageDrawable(Utilities.getDrawable(R.drawable.check_lleno));
                    found = true;
                    break;
                }
            }
            // Set explicitly because a recycled holder may still show the check from a previous
            // row.
            if (!found) {
                holderInfo.image.setImageDrawable(Utilities.getDrawable(R.drawable.marco));
            }
            // Passes the department object from departmentsAll, not the matching filter entry.
            holderInfo.linear.setOnClickListener(view -> listener.listenerFilter(departmentAll));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return this.listComplete.get(position);
    }

    @Override
    public int getItemCount() {
        return this.listComplete.size();
    }

    public static class ViewHeader extends RecyclerView.ViewHolder {
        public View view;
        public TextView tvTittle;
        public Button btnRestablecer;

        public ViewHeader(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            this.tvTittle = this.view.findViewById(R.id.cell_gt_filter_header_tittle);
            this.btnRestablecer = this.view.findViewById(R.id.cell_gt_filter_header_button);


        }
    }

    public static class ViewElement extends RecyclerView.ViewHolder {
        public View view;
        public LinearLayout linear;
        public TextView tvTittle;
        public ImageView image;

        public ViewElement(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            this.tvTittle = this.view.findViewById(R.id.cell_gt_filter_tittle);
            this.image = this.view.findViewById(R.id.cell_gt_filter_image);
            this.linear = this.view.findViewById(R.id.cell_gt_filter);
        }
    }

    public void setMinus(Boolean minus) {
        this.isMinus = minus;
    }

    public void setMayor(Boolean mayor) {
        this.isMayor = mayor;
    }

    public Boolean getMinus() {
        return isMinus;
    }

    public Boolean getMayor() {
        return isMayor;
    }

}
