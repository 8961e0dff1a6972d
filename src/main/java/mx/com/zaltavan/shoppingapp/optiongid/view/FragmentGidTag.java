/*
 * Shows all tag-style variants in a grid, for the expanded tag view. onCreate reads the variants,
 * the item width and the column count from the arguments, and onCreateView inflates the grid.
 * onViewCreated then calls rechargeData, which builds a new adapter and grid layout from those
 * values. The listener must be set before the view is created, because rechargeData hands the
 * current listener to the adapter at that moment.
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
import mx.com.zaltavan.shoppingapp.adapters.OptionGidTagAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;

public class FragmentGidTag extends BaseFragment implements TabStacker.TabStackInterface {
    private View view = null;
    private Context context;
    private OptionGidInterface listener;
    private OptionGidTagAdapter rvTagAdapter;
    private VariantsObj variants = null;
    private RecyclerView recyclerView;
    private int width = 0;
    private int columns;

    public OptionGidInterface getListener() {
        return listener;
    }

    public void setListener(OptionGidInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        variants = (VariantsObj) getArguments().getSerializable("data");
        // Both values default to 0 when their key is missing. GridLayoutManager rejects a span
        // count below 1, so "columns" must be supplied.
        width = getArguments().getInt("width", 0);
        columns = getArguments().getInt("columns", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.show_all_tag, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // The adapter and layout use the application-wide context from AppContext, not the
        // container's.
        context = AppContext.getInstance().getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rechargeData();
    }

    /**
     * Each call replaces the adapter and the layout manager, rebuilding the grid from the fields
     * read in onCreate.
     */
    public void rechargeData() {

        rvTagAdapter = new OptionGidTagAdapter(context, variants, getListener(), 0);
        rvTagAdapter.setWidth(width);

        GridLayoutManager glm = new GridLayoutManager(context, columns);
        recyclerView.setLayoutManager(glm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(rvTagAdapter);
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
