/*
 * Shows every color variant of a product in a grid, for the expanded color view. The variants
 * arrive as the serializable "data" argument. Only when their type is "color" does onCreateView
 * build a grid and attach a color adapter; the column count comes from
 * OptionVariantsFragment.calculateNoOfColumns. Picks made in the adapter go to the listener given
 * to setListener. The TabStacker hooks hand back the inflated view and otherwise do nothing.
 */
package mx.com.zaltavan.shoppingapp.optiongid.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.OptionGidColorAdapterForGV;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;
import mx.com.zaltavan.shoppingapp.optiongid.newviewvariants.OptionVariantsFragment;

public class FragmentGidColor extends BaseFragment implements TabStacker.TabStackInterface {
    private View view = null;
    private Context context;
    private OptionGidColorAdapterForGV optionGidColorAdapterForGV;
    private VariantsObj variants = null;
    private RecyclerView recyclerView = null;
    private OptionGidInterface listener;

    public FragmentGidColor() {
    }

    /**
     * Arguments should come this way, because onCreateView reads "data" from them and a fragment
     * with no arguments would fail there.
     */
    public static FragmentGidColor newInstance(Bundle bundle) {
        FragmentGidColor fgb = new FragmentGidColor();
        fgb.setArguments(bundle);
        return fgb;
    }

    public void setListener(OptionGidInterface listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.show_all_color, container, false);
        context = container.getContext();

        recyclerView = view.findViewById(R.id.recycler_view_gid);

        variants = (VariantsObj) getArguments().getSerializable("data");

        if (variants != null) {
            // A missing object or any other type leaves the grid with no adapter.
            if (variants.getType().equals("color")) {
                recyclerView.setVisibility(View.VISIBLE);
                int mNoOfColumns = OptionVariantsFragment.calculateNoOfColumns(getActivity(), OptionVariantsFragment.MAX_COLUMN_PER_PAGE_COLOR_SIZE);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mNoOfColumns);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(gridLayoutManager);
                // The adapter gets a wrapper rather than the listener itself, so the listener is
                // read at tap time. An exception from it, including a call on a null listener, is
                // printed instead of escaping the tap.
                optionGidColorAdapterForGV = new OptionGidColorAdapterForGV(getContext(), variants, new OptionGidInterface() {
                    @Override
                    public void optionGidUpdateAdapter(String type, VariantsObjDetail objDetail) {
                        try {
                            FragmentGidColor.this.listener.optionGidUpdateAdapter(type, objDetail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                recyclerView.setAdapter(optionGidColorAdapterForGV);
            }
        }

        return view;
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }
}
