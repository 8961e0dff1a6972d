/*
 * A modal screen where the user picks departments and a price order for a gift table. onCreate
 * reads the current filters, all departments and both price flags from the intent, then gives them
 * and the RecyclerView to GiftTableFiltersController to draw. Close ends with RESULT_CANCELED.
 * Accept builds the final department list, sorts each chosen department's SKUs by price when a
 * flag is set, and returns the list with both flags as RESULT_OK. The bundle keys match those
 * GiftTableDetailFragment sends and reads.
 */
package mx.com.zaltavan.shoppingapp.gifttable.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrDepartment;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrSku;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.gifttable.controller.GiftTableFiltersController;

public class GiftTableFiltersActivity extends BaseActivity {

    private List<GrDepartment> departmentsFilters = null;
    private List<GrDepartment> departmentsAll = null;
    private GiftTableFiltersController controller;

    /**
     * Left empty: this screen has no bag animation.
     */
    @Override
    public void bagAnimationUpdate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Both price orders start off when the intent has no extras.
        boolean isMinus = false;
        boolean isMayor = false;
        if (bundle != null) {
            this.departmentsFilters = bundle.getParcelableArrayList("GiftTableFilters");
            this.departmentsAll = bundle.getParcelableArrayList("GiftTableAll");
            isMinus = bundle.getBoolean("GiftTableMinus");
            isMayor = bundle.getBoolean("GiftTableMayor");
        }

        setContentView(R.layout.activity_gift_table_filters);

        LinearLayout btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(closeModal);
        Button btnAcept = findViewById(R.id.btnAcept);
        btnAcept.setOnClickListener(aceptModal);
        RecyclerView tabla = findViewById(R.id.tableFilters);

        // The controller works on these lists, and on accept it supplies the user's current
        // selection.
        this.controller = new GiftTableFiltersController(this.departmentsFilters, this.departmentsAll, this);
        this.controller.setMayor(isMayor);
        this.controller.setMinus(isMinus);
        this.controller.setTabla(tabla);

        this.controller.reloadViews();
    }

    View.OnClickListener closeModal = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both finishing the screen and the closing animation go through the activity
            // AppContext reports as current.
            setResult(RESULT_CANCELED, null);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_out);
        }
    };

    View.OnClickListener aceptModal = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Bundle returnBundle = new Bundle();
            List<GrDepartment> resultFilters;
            List<GrDepartment> finalFilters = new ArrayList<>();
            GrDepartment departmentFilter;
            GrDepartment departmentAll;
            boolean isIn;

            // Takes the selection as the controller holds it after the user's changes.
            resultFilters = controller.getDepartmentsFilters();

            // Loops over departmentsAll so the result follows the event's department order, not
            // the order of selection. For all = [A, B, C] and selection = [C, A], the result is
            // [A, C]; each department appears once because of the break.
            for (int i = 0; i < departmentsAll.size(); i++) {
                departmentAll = departmentsAll.get(i);
                isIn = false;

                for (int j = 0; j < resultFilters.size(); j++) {
                    departmentFilter = resultFilters.get(j);
                    if (departmentFilter.getDepartmentName().equals(departmentAll.getDepartmentName())) {
                        isIn = true;
                        // Ascending order is checked first, so if both flags are true the SKUs are
                        // sorted from lowest price.
                        if (controller.getMinus()) {
                            List<GrSku> skus = departmentFilter.getGrSkus();
                            // Compares prices parsed as floats, so "2" sorts before "10.5", unlike
                            // a text sort. A price that does not parse throws
                            // NumberFormatException.
                            Collections.sort(skus, (grSku, otherSku) -> {
                                if (Float.parseFloat(grSku.getPrice()) > Float.parseFloat(otherSku.getPrice())) {
                                    return 1;
                                } else if (Float.parseFloat(grSku.getPrice()) < Float.parseFloat(otherSku.getPrice())) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            });
                            // Collections.sort reorders the list in place, and the same list is
                            // stored back on the department.
                            departmentFilter.setGrSkus(skus);
                        } else if (controller.getMayor()) {
                            List<GrSku> skus = departmentFilter.getGrSkus();
                            // The comparisons are reversed here, which puts the highest price
                            // first.
                            Collections.sort(skus, (grSku, otherSku) -> {
                                if (Float.parseFloat(grSku.getPrice()) < Float.parseFloat(otherSku.getPrice())) {
                                    return 1;
                                } else if (Float.parseFloat(grSku.getPrice()) > Float.parseFloat(otherSku.getPrice())) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            });
                            departmentFilter.setGrSkus(skus);
                        }
                        // Adds the selection's object, which carries the sorted SKUs, rather than
                        // the entry from departmentsAll.
                        finalFilters.add(departmentFilter);
                        break;
                    }
                }
            }

            // Same keys that GiftTableDetailFragment reads in its result callback.
            returnBundle.putParcelableArrayList("GiftTableFilters", (ArrayList<? extends Parcelable>) finalFilters);
            returnBundle.putBoolean("GiftTableMayor", controller.getMayor());
            returnBundle.putBoolean("GiftTableMinus", controller.getMinus());

            Intent returnintent = new Intent();
            returnintent.putExtras(returnBundle);
            // Only this path returns RESULT_OK; closing gives RESULT_CANCELED, which the caller
            // ignores.
            setResult(RESULT_OK, returnintent);
            AppContext.getInstance().getCurrentActivity().finish();
            AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_out);

        }
    };
}
