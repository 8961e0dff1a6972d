/*
 * Shows the list of states for the store locator. onCreateView hides the bottom navigation and
 * sets up a RecyclerView with an empty StatesAdapter, a linear layout manager and dividers. It
 * then asks a StateListController bound to this view to load the states. The controller reports
 * back through the StateListView methods, and showStateModelList hands the loaded list to the
 * adapter and refreshes every row.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.statesoption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.storelocator.controller.StateListController;
import mx.com.zaltavan.shoppingapp.storelocator.model.StateModel;
import mx.com.zaltavan.shoppingapp.storelocator.view.BaseStoreLocatorFragment;

public class StateListFragment extends BaseStoreLocatorFragment implements StateListView, TabStacker.TabStackInterface {
    private View view;
    private RecyclerView stateRecyclerView;
    private StatesAdapter statesAdapter;
    private StateListController controller;
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the header shows the select-state title again after coming back
        // from a store list.
        interactionListener.initCustomHeader(true, true, false,
                false, true, getString(R.string.store_locator_select_state_title), false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        showBottomNavigation(false);
        view = super.onCreateView(inflater, container, savedInstanceState);


        // The controller receives this fragment as its StateListView.
        controller = new StateListController(this);
        stateRecyclerView = view.findViewById(R.id.states_recycler_view);
        // Passing null makes the adapter start with an empty list, so the RecyclerView can render
        // before data arrives.
        statesAdapter = new StatesAdapter(null);
        stateRecyclerView.setAdapter(statesAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        stateRecyclerView.setLayoutManager(mLayoutManager);
        Utilities.setDividerItem(stateRecyclerView, mLayoutManager);
        // Called last, so the adapter and layout manager are in place when results reach
        // showStateModelList.
        controller.loadStates();
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_store_locator_states;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle outState) {

    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        return view;
    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void showStateModelList(List<StateModel> stateModelList) {
        // The adapter keeps the passed list itself, and notifyDataSetChanged rebinds every visible
        // row.
        statesAdapter.setStateModelList(stateModelList);
        statesAdapter.notifyDataSetChanged();
    }
}
