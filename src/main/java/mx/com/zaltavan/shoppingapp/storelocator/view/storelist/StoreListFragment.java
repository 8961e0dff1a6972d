/*
 * Lists the stores of one state, whose id and name arrive as the "stateId" and "stateName"
 * arguments. A StoreListController is asked to load the stores and returns them through
 * showStoreModelList, which keeps the full list and shows it. The filter button opens
 * StoreLocatorFilterActivity with request code 10101. Its result limits the rows to one store
 * type, or to all stores for "*". Each filter is applied to the full loaded list, not to the rows
 * shown before.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.storelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.storelocator.controller.StoreListController;
import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;
import mx.com.zaltavan.shoppingapp.storelocator.view.BaseStoreLocatorFragment;
import mx.com.zaltavan.shoppingapp.storelocator.view.filter.StoreLocatorFilterActivity;

public class StoreListFragment extends BaseStoreLocatorFragment implements StoreListView, TabStacker.TabStackInterface {

    private RecyclerView storeListRecyclerView;
    private StoreListController controller;
    private List<StoreModel> storeModelList;
    private StoreAdapter storeAdapter;
    private View view;
    /**
     * True only while a specific store type is selected; onResume then puts filteredList back into
     * the adapter.
     */
    private boolean filter = false;
    private List<StoreModel> filteredList;
    /**
     * The last store type chosen, sent to the filter screen as its "storeType" extra; "*" means no
     * filter.
     */
    private String filterStoreTypeExtra = "*";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        controller = new StoreListController(this);
        Bundle bundle = getArguments();
        String stateAbbreviation = bundle.getString("stateId");
        String stateName = bundle.getString("stateName");
        TextView stateNameHeaderTextView = view.findViewById(R.id.txt_state_name);
        stateNameHeaderTextView.setText(stateName);

        Button filterButton = view.findViewById(R.id.btn_launch_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen is started on AppContext's current activity rather than on
                // this fragment, so onActivityResult below runs only if that activity passes the
                // result on.
                Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(),
                        StoreLocatorFilterActivity.class);
                intent.putExtra("storeType", filterStoreTypeExtra);
                AppContext.getInstance().getCurrentActivity()
                        .startActivityForResult(intent, 10101);
                AppContext.getInstance().getCurrentActivity()
                        .overridePendingTransition(R.anim.push_up_in, R.anim.hold);
            }
        });
        storeListRecyclerView = view.findViewById(R.id.stores_recycler_view);
        // The list starts empty; rows appear once the controller calls showStoreModelList.
        storeAdapter = new StoreAdapter(null);
        storeListRecyclerView.setAdapter(storeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        storeListRecyclerView.setLayoutManager(layoutManager);
        Utilities.setDividerItem(storeListRecyclerView, layoutManager);
        // Loading starts only after the adapter is attached, so showStoreModelList always finds
        // storeAdapter set, even if the controller answers at once.
        controller.loadStores(stateAbbreviation, stateName);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Objects.toString(data);
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10101){
            if(resultCode == Activity.RESULT_OK) {
                String storeTypeParam = data.getStringExtra("storeType");
                // The choice is remembered even when no stores have loaded yet; the filtering
                // below is then skipped.
                filterStoreTypeExtra = storeTypeParam;
                if(storeTypeParam != null && storeModelList != null){
                    // "*" restores the full list. Any other value keeps only stores whose type
                    // matches it without regard to case, so "outlet" keeps stores of type
                    // "OUTLET".
                    if(storeTypeParam.equalsIgnoreCase("*")){
                        filter = false;
                        filteredList = storeModelList;
                    }else {
                        filter = true;
                        filteredList = new ArrayList<>();
                        for(StoreModel store : storeModelList){
                            if(store.getStoreType().equalsIgnoreCase(storeTypeParam)){
                                filteredList.add(store);
                            }
                        }
                    }
                    storeAdapter.setStoreModelList(filteredList);
                    storeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on resume so a filtered view is still in place when the user comes back to
        // this screen. Without a filter, the adapter already holds the full list.
        if(filter) {
            storeAdapter.setStoreModelList(filteredList);
            storeAdapter.notifyDataSetChanged();
        }
        // Sets the shared header to the select-store title each time the fragment resumes.
        interactionListener.initCustomHeader(true, true, false, false, true,
                getString(R.string.store_locator_select_store_title), false);
    }

    @Override
    public void showStoreModelList(List<StoreModel> storeModelList) {
        // Shows the full list; an active filter is not reapplied here, only on the next onResume.
        this.storeModelList = storeModelList;
        storeAdapter.setStoreModelList(storeModelList);
        storeAdapter.notifyDataSetChanged();
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle outState) {
        // Returns the retained layout for TabStacker; no state is written to the bundle.
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstanceState) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain txt_state_name, btn_launch_filter and stores_recycler_view,
        // which onCreateView looks up.
        return R.layout.fragment_store_locator_stores;
    }
}
