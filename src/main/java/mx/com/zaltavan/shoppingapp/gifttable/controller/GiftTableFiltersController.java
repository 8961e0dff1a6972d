/*
 * Drives the gift-registry filter list of departments and the mayor and minus price flags. The
 * constructor takes the active filter list, which is edited in place, and the full department
 * list, which is used for reset. reloadViews binds a new adapter whose callbacks do three things:
 * toggle a department in or out of the active list, restore every department, or flip one price
 * flag. After each callback the adapter's flags are copied back here, so callers read the result
 * through the getters.
 */
package mx.com.zaltavan.shoppingapp.gifttable.controller;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrDepartment;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.gifttable.model.GifTableFiltersListener;
import mx.com.zaltavan.shoppingapp.gifttable.model.GiftTableFiltersAdapter;

public class GiftTableFiltersController extends BaseController {

    /**
     * Because this list is edited in place, the list the caller passed in sees every toggle and
     * reset.
     */
    private List<GrDepartment> departmentsFilters = null;
    private List<GrDepartment> departmentsAll = null;
    private Context context = null;
    private RecyclerView tabla = null;
    private RecyclerView.LayoutManager mLayoutManager = null;
    private Boolean isMinus;
    private Boolean isMayor;

    public GiftTableFiltersController(List<GrDepartment> departmentsFilters, List<GrDepartment> departmentsAll, Context context) {
        this.departmentsFilters = departmentsFilters;
        this.departmentsAll = departmentsAll;
        this.context = context;
    }

    public void setTabla(RecyclerView tabla) {
        this.tabla = tabla;
    }

    /**
     * Requires setTabla first. The controller's stored flags are pushed into each new adapter, so
     * a rebuilt list shows the earlier price choice.
     */
    public void reloadViews() {
        if (mLayoutManager != null)
            mLayoutManager = null;

        tabla.setHasFixedSize(true);
        tabla.setNestedScrollingEnabled(false);
        mLayoutManager = new LinearLayoutManager(context);
        tabla.setLayoutManager(mLayoutManager);
        GiftTableFiltersAdapter adapter = new GiftTableFiltersAdapter(departmentsFilters, departmentsAll);

        adapter.setMayor(isMayor);
        adapter.setMinus(isMinus);
        adapter.setListener(new GifTableFiltersListener() {
            @Override
            public void listenerFilter(GrDepartment dept) {
                // Departments are matched by name, not by object identity. The first match is
                // removed; otherwise the tapped department is appended. For example, with filters
                // [A, B], tapping B leaves [A], and tapping B again gives [A, B].
                int index = 0;
                boolean isInList = false;
                for (int i = 0; i < departmentsFilters.size(); i++) {
                    if (departmentsFilters.get(i).getDepartmentName().equals(dept.getDepartmentName())) {
                        index = i;
                        isInList = true;
                        break;
                    }
                }
                if (isInList) {
                    departmentsFilters.remove(index);

                } else {
                    departmentsFilters.add(dept);
                }
                // Copies the adapter's flags back, so getMinus and getMayor match the adapter
                // after every callback.
                setMinus(adapter.getMinus());
                setMayor(adapter.getMayor());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void listenerReset() {
                adapter.setMayor(false);
                adapter.setMinus(false);
                // The list is cleared and refilled rather than reassigned, so the shared list
                // object stays the same one the caller holds.
                departmentsFilters.clear();
                departmentsFilters.addAll(departmentsAll);
                setMinus(adapter.getMinus());
                setMayor(adapter.getMayor());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void listenerPrice(int where) {
                // where == 1 toggles mayor and any other value toggles minus. The other flag is
                // set to false, so after this callback at most one flag is true.
                if (where == 1) {
                    adapter.setMayor(!adapter.getMayor());
                    adapter.setMinus(false);
                } else {
                    adapter.setMinus(!adapter.getMinus());
                    adapter.setMayor(false);
                }

                setMinus(adapter.getMinus());
                setMayor(adapter.getMayor());
                adapter.notifyDataSetChanged();
            }
        });
        tabla.setAdapter(adapter);
    }

    public void setMinus(Boolean minus) {
        this.isMinus = minus;
    }

    public void setMayor(Boolean mayor) {
        this.isMayor = mayor;
    }

    public List<GrDepartment> getDepartmentsFilters() {
        return departmentsFilters;
    }

    public Boolean getMinus() {
        return isMinus;
    }

    public Boolean getMayor() {
        return isMayor;
    }
}
